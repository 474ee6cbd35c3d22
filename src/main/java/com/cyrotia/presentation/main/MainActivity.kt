/*
 * Hosts the app's navigation: it inflates the layout, wires the action bar and bottom navigation
 * to one NavController, picks the start screen from stored preferences and passes incoming intents
 * and the handler's deeplink flow on to that controller. It also schedules a periodic background
 * worker and starts country detection when coarse location is already granted. Lifecycle, calendar
 * and destination changes are forwarded to MainViewModel as events. The destination listener is
 * added on start and removed on stop, while resume and pause each send their own event.
 */
package com.cyrotia.presentation.main

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.hilt.entryPoint
import app.hilt.viewModelFactory
import calendar.getCalendarMonthYear
import com.google.android.gms.location.LocationServices
import com.cyrotia.R
import com.cyrotia.TravelWorker
import com.cyrotia.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeeplinkHandler
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Unique work name; enqueueing under the same name lets WorkManager find a schedule set by
         * an earlier launch.
         */
        private const val WORK_IS_CURRENT_COUNTRY_NAME = "check_current_country_work"
    }

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler
    private lateinit var binding: ActivityMainBinding

    private val viewModel: MainViewModel by viewModels()

    /** Its view model comes from the application graph, as the screens' do. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory(super.defaultViewModelProviderFactory)

    /**
     * Looked up on each access, so it works only after setContentView has placed the nav host
     * fragment; onCreate reads it after inflation, and onStart and onStop read it later.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        deeplinkHandler = entryPoint().fragmentDependencies().get() as DeeplinkHandler
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = navController
        // These four destinations count as top level, so the action bar shows no up arrow on them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(R.id.location, R.id.travel, R.id.alerts, R.id.setting)
        )
        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.navView.setupWithNavController(navController)

        // The graph is inflated here so its start destination can be chosen before setGraph. With
        // onboarding finished and open_app_count at 2 or more, the travels list opens first. On a
        // first launch, where an absent count reads as 0, or while onboarding is still in
        // progress, the location screen opens instead.
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        // Стартовый экран зависит от онбординга и количества запусков приложения
        navGraph.setStartDestination(
            if (!viewModel.prefsUC.isOnBoardingProgress() &&
                viewModel.prefsRepository.prefsStorage.sharedPreferences.getInt("open_app_count", 0) > 1
            ) R.id.travelsFragment else R.id.location
        )
        navController.setGraph(navGraph, null)

        // The intent that launched the activity goes to the handler here, and onResume passes the
        // current intent to it again.
        intent?.let { deeplinkHandler.handle(it) }

        // Инициализируем WorkManager
        WorkManager.getInstance(this).also { workManager ->
            // Создаем WorkRequest, который будет запускаться каждые 6 часов
            val checkIsCurrentCountryWorkRequest = PeriodicWorkRequestBuilder<TravelWorker>(6, TimeUnit.HOURS)
                .build()

            // An existing schedule is not replaced, so the six-hour period is not restarted on
            // each launch.
            workManager.enqueueUniquePeriodicWork(
                WORK_IS_CURRENT_COUNTRY_NAME,
                ExistingPeriodicWorkPolicy.KEEP, // Если работа уже запланирована, оставить ее
                checkIsCurrentCountryWorkRequest
            )
        }

        // Country detection runs only if coarse location is already granted. No permission is
        // requested here, so without it this step is skipped.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val geocoder = Geocoder(this, Locale.getDefault())
            val locationClient = LocationServices.getFusedLocationProviderClient(this)
            // The coroutine is bound to the activity's lifecycle scope and is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch {
                viewModel.detectCurrentCountry(locationClient, geocoder)
            }
        }

        lifecycleScope.launch {
            // Collected for the activity's lifetime; each non-null value is handed to the
            // controller and null values are ignored.
            deeplinkHandler.getFlowDeeplink().collect { intentEntity ->
                if (intentEntity != null)
                    navController.handleDeepLink(intentEntity)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        intent?.let { intent ->
            deeplinkHandler.handle(intent)
        }
        viewModel.onEvent(MainEvent.OnResume)
        // The current calendar month and year are sent on every resume, so the view model gets
        // them again after the app returns from the background.
        viewModel.onEvent(MainEvent.CalendarMonthYearChanged(getCalendarMonthYear(this@MainActivity)))
    }

    /** Added at each start and removed at each stop, so it is registered once. */
    private val destinationListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        viewModel.onEvent(MainEvent.DestinationChanged(destination.id))
    }

    override fun onStart() {
        super.onStart()
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onStop() {
        super.onStop()
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onEvent(MainEvent.OnPause)
    }

    /**
     * When the activity is already running, a new intent arrives here instead of in onCreate and
     * goes straight to the handler.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deeplinkHandler.handle(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar up button acts as a back press; the item is still passed to the
            // superclass, and its result is returned.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
