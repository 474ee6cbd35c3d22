/*
 * Resolves one binding per instance. The group and index fixed at construction pick a branch in
 * get(), which builds the object from the component's providers and create* helpers. Group 0
 * produces the application-wide services (database, Firebase clients, SharedPreferences,
 * repositories, stores) and relies on the wrappers AppComponent puts around these providers for
 * sharing; any other group produces a new view model per call. Unknown indices throw
 * AssertionError carrying the index. Because results are returned as Any, the type each branch
 * builds must match the cast its readers apply.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth
import dagger.internal.Preconditions.checkNotNullFromProvides
import com.google.firebase.storage.FirebaseStorage
import com.cyrotia.data.local.database.api.TRDataBase
import app.common.ProfileMapper
import app.core.TripDayCalculator
import app.data.LocalDataSource
import app.data.UserDataSource
import app.family.AddFamilyMemberViewModel
import app.firebase.core.FirebaseHolder
import app.firebase.database.DatabaseComponent
import app.firebase.database.DatabaseSetupException
import app.firebase.database.RealtimeDatabase
import app.firebase.database.url.UrlParser
import app.home.MainViewModel
import app.inject.InstanceProvider
import app.keyvalue.KeyValueStore
import app.login.LoginViewModel
import app.mapping.CountryMapper
import app.mapping.TripMapper
import paywall.PaywallViewModel
import app.prefs.PreferencesStore
import app.presentation.screens.CountryDetailViewModel
import profile.ProfileViewModel
import app.register.RegisterViewModel
import app.repository.AuthManager
import app.country.repository.CountryRepository
import app.repository.ProfileRepository
import app.country.repository.SubscriptionManager
import app.country.repository.TripSyncRepository
import app.room.factory.DatabaseBuilders
import app.session.LogoutManager
import app.session.SessionStore
import app.statistics.StatisticsProvider
import app.support.UserStatistics
import app.time.DateRangeProvider
import app.travel.AddTravelViewModel
import app.travels.photo.RePhotoViewModel
import app.trips.TripsViewModel
import app.ui.PermissionHelper
import app.deeplink.DeeplinkHandler
import data.UserRepository
import presentation.travels.TravelsViewModel
import velbero.apply.VelbeRoApplyViewModel
import app.ui.util.AppResources

/**
 * Creates the binding selected by [index]. Group 0 holds the application-wide bindings,
 * any other group the view models.
 */
class SwitchingProvider(
    val component: AppComponent,
    val index: Int,
    val group: Int
) : InstanceProvider {
    /**
     * get() does no caching of its own: two calls on the same instance build two objects, so
     * sharing depends on the wrapper the component puts around the provider.
     */
    override fun get(): Any {
        return when (group) {
            0 -> when (index) {
                // Hands this provider to ScopedFactory; AppComponent uses index 0 of group 0 only
                // behind the LazySingleProvider of scopedContent.
                0 -> ScopedFactory(this)
                // Readers take this result as LocalDataSource through component.localDataSource,
                // so TripSyncRepository must stay assignable to it. The trip DAO, UserDataSource
                // and SessionStore come from shared bindings, while the database access and the
                // two preference stores are new objects.
                1 -> {
                    val database = component.database.get() as TRDataBase
                    val tripDao = database.tripDao()
                    checkNotNullFromProvides(tripDao)
                    TripSyncRepository(
                        tripDao,
                        component.createDatabaseAccess(),
                        component.createPrefsCache(),
                        component.createPreferencesStore(),
                        component.firebaseStorage.get() as FirebaseStorage,
                        TripMapper(25),
                        component.userDataSource.get() as UserDataSource,
                        component.sessionStore.get() as SessionStore
                    )
                }
                // The migration flags and TRDataBase.callback must be set on the builder before
                // build(), the call that produces the TRDataBase.
                2 -> {
                    val context = component.contextModule.context
                    checkNotNullFromProvides(context)
                    val builder = DatabaseBuilders.create(
                        context,
                        TRDataBase::class.java,
                        "CyroTia"
                    )
                    builder.migrationRequired = false
                    builder.dropOnMigration = true
                    builder.addCallback(TRDataBase.callback)
                    builder.build() as TRDataBase
                }
                3 -> {
                    val instance = FirebaseHolder.getInstance()
                    instance.checkNotDeleted()
                    var databaseUrl = instance.options.databaseUrl
                    if (databaseUrl == null) {
                        instance.checkNotDeleted()
                        if (instance.options.projectId == null) {
                            throw DatabaseSetupException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
                        }
                        instance.checkNotDeleted()
                        databaseUrl = "https://" + instance.options.projectId + "-default-rtdb.firebaseio.com"
                    }
                    // The URL checks and the component lookup run under the RealtimeDatabase class
                    // lock, so concurrent callers go through them one at a time.
                    synchronized(RealtimeDatabase::class.java) {
                        if (TextUtils.isEmpty(databaseUrl)) {
                            throw DatabaseSetupException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
                        }
                        val databaseComponent = instance.getComponent(DatabaseComponent::class.java)
                        Preconditions.checkNotNull(databaseComponent, "Firebase Database component is not present.")
                        // Only a root URL is accepted: any URL whose parsed path is not empty
                        // throws instead of opening a database.
                        val parsedUrl = UrlParser.parse(databaseUrl)
                        if (!parsedUrl.path.isEmpty()) {
                            throw DatabaseSetupException(
                                "Specified Database URL '" + databaseUrl +
                                    "' is invalid. It should point to the root of a Firebase Database but it includes a path: " +
                                    parsedUrl.path.toString()
                            )
                        }
                        // The value of the synchronized block is this database, which becomes the
                        // binding's result.
                        databaseComponent.getDatabase(parsedUrl.repoInfo)
                    }
                }
                4 -> { // android.content.SharedPreferences
                    val context = component.contextModule.context
                    checkNotNullFromProvides(context)
                    // Every PreferencesStore and KeyValueStore
                    // built from this binding reads this one "preferences" file.
                    context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                }
                // Default FirebaseStorage instance; TripSyncRepository receives its storage from
                // this binding.
                5 -> FirebaseStorage.getInstance()
                // Readers take this as UserDataSource through component.userDataSource. It
                // combines a new DatabaseAccess and prefs cache, a PreferencesStore built with 1,
                // the trip DAO of the shared database, and the shared session and logout bindings.
                6 -> {
                    val databaseAccess = component.createDatabaseAccess()
                    val prefsCache = component.createPrefsCache()
                    val sharedPrefs = PreferencesStore(component.sharedPreferences.get() as SharedPreferences, 1)
                    val appDb = component.database.get() as TRDataBase
                    val tripDao = appDb.tripDao()
                    checkNotNullFromProvides(tripDao)
                    SubscriptionManager(
                        databaseAccess,
                        prefsCache,
                        sharedPrefs,
                        tripDao,
                        component.sessionStore.get() as SessionStore,
                        component.logoutManager.get() as LogoutManager
                    )
                }
                // Plain new objects; whether readers share one instance depends on the wrapper
                // AppComponent puts around indices 7 and 8.
                7 -> SessionStore()
                8 -> LogoutManager()
                // Readers cast this to StatisticsProvider through settingsStore. It combines a
                // PreferencesStore built with 0, the prefs cache, a DatabaseAccess and the
                // Context.
                9 -> {
                    val sharedPrefs = PreferencesStore(component.sharedPreferences.get() as SharedPreferences, 0)
                    val prefsCache = component.createPrefsCache()
                    val databaseAccess = component.createDatabaseAccess()
                    val context = component.contextModule.context
                    checkNotNullFromProvides(context)
                    UserStatistics(sharedPrefs, prefsCache, databaseAccess, context)
                }
                // CountryRepository, read through component.repository by many view models and by
                // each residency check. Two distinct DatabaseAccess objects wrap the one
                // RealtimeDatabase, and the country DAO comes from the shared TRDataBase.
                10 -> {
                    val prefsCache = component.createPrefsCache()
                    val sharedPrefs = PreferencesStore(component.sharedPreferences.get() as SharedPreferences, 1)
                    val preferencesStore = component.createPreferencesStore()
                    val databaseAccess = component.createDatabaseAccess()
                    val secondDatabaseAccess = component.createDatabaseAccess()
                    val appDb = component.database.get() as TRDataBase
                    val countryDao = appDb.countryDao()
                    checkNotNullFromProvides(countryDao)
                    CountryRepository(
                        prefsCache,
                        sharedPrefs,
                        preferencesStore,
                        databaseAccess,
                        secondDatabaseAccess,
                        countryDao,
                        CountryMapper(25)
                    )
                }
                // Wraps the Context's Resources; view models receive it through resourceProvider.
                12 -> {
                    val context = component.contextModule.context
                    checkNotNullFromProvides(context)
                    val resources: Resources = context.resources
                    AppResources(resources)
                }
                // AuthManager gets four stores over the same SharedPreferences, built with 2, 1, 3
                // and 4, plus the default FirebaseAuth and the shared logout and session bindings.
                13 -> {
                    val prefsCache = component.createPrefsCache()
                    val sharedPrefs = PreferencesStore(component.sharedPreferences.get() as SharedPreferences, 1)
                    val keyValueStore = KeyValueStore(component.sharedPreferences.get() as SharedPreferences, 3)
                    val preferencesStore = component.createPreferencesStore()
                    val databaseAccess = component.createDatabaseAccess()
                    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
                    AuthManager(
                        prefsCache,
                        sharedPrefs,
                        keyValueStore,
                        preferencesStore,
                        databaseAccess,
                        firebaseAuth,
                        component.logoutManager.get() as LogoutManager,
                        component.sessionStore.get() as SessionStore
                    )
                }
                // Builds ProfileRepository from a new DatabaseAccess and the profile DAO of the
                // shared database; NewsViewModel reads it through profileRepository.
                14 -> {
                    val databaseAccess = component.createDatabaseAccess()
                    val appDb = component.database.get() as TRDataBase
                    val profileDao = appDb.profileDao()
                    checkNotNullFromProvides(profileDao)
                    ProfileRepository(databaseAccess, profileDao, ProfileMapper(29))
                }
                // Exposed to callers through AppComponent.fragmentDependencies().
                15 -> DeeplinkHandler()
                else -> throw AssertionError(index)
            }
            else -> {
                // View models are built anew on every call, with no caching here. Each gets the
                // shared bindings, plus its own AuthRepository where it needs one, since
                // createAuthRepository() builds a new one per call. Indices follow the map in
                // AppComponent.viewModelProviders().
                val viewModel: ViewModel = when (index) {
                    0 -> MainViewModel(
                        component.settingsStore.get() as StatisticsProvider,
                        component.localDataStore(),
                        component.createAuthRepository(),
                        component.repository.get() as CountryRepository,
                        component.authManager.get() as AuthManager,
                        component.resourceProvider.get() as AppResources,
                        component.userDataSource.get() as UserDataSource,
                        component.localDataSource.get() as LocalDataSource
                    )
                    // TripsViewModel receives all five residency checks, each built with its own
                    // DateRangeProvider and TripDayCalculator, plus one more DateRangeProvider and
                    // TripDayCalculator.
                    2 -> TripsViewModel(
                        component.localDataSource.get() as LocalDataSource,
                        component.repository.get() as CountryRepository,
                        component.authManager.get() as AuthManager,
                        component.createAuthRepository(),
                        component.userDataSource.get() as UserDataSource,
                        component.profileRepository.get() as ProfileRepository,
                        AppComponent.createFifteenDaysToResidenceCheck(component),
                        AppComponent.createResidenceCheck(component),
                        AppComponent.createMonthToResidenceCheck(component),
                        AppComponent.createThreeMonthsCheck(component),
                        AppComponent.createMoreDaysThanWantedCheck(component),
                        DateRangeProvider(),
                        TripDayCalculator(),
                        component.resourceProvider.get() as AppResources
                    )
                    3 -> ProfileViewModel(
                        component.resourceProvider.get() as AppResources,
                        component.createAuthRepository(),
                        component.authManager.get() as AuthManager
                    )
                    5 -> AddTravelViewModel(
                        component.repository.get() as CountryRepository,
                        component.localDataSource.get() as LocalDataSource,
                        component.userDataSource.get() as UserDataSource,
                        component.resourceProvider.get() as AppResources,
                        component.settingsStore.get() as StatisticsProvider
                    )
                    6 -> CountryDetailViewModel(component.repository.get() as CountryRepository)
                    // Takes the same eight dependencies in the same order as MainViewModel.
                    7 -> LoginViewModel(
                        component.settingsStore.get() as StatisticsProvider,
                        component.localDataStore(),
                        component.createAuthRepository(),
                        component.repository.get() as CountryRepository,
                        component.authManager.get() as AuthManager,
                        component.resourceProvider.get() as AppResources,
                        component.userDataSource.get() as UserDataSource,
                        component.localDataSource.get() as LocalDataSource
                    )
                    8 -> RegisterViewModel(
                        component.resourceProvider.get() as AppResources,
                        component.createAuthRepository()
                    )
                    // The Context is checked for null before PermissionHelper is built, as in the
                    // group 0 branches.
                    9 -> {
                        val resources = component.resourceProvider.get() as AppResources
                        val authRepository = component.createAuthRepository()
                        val authManager = component.authManager.get() as AuthManager
                        val context = component.contextModule.context
                        checkNotNullFromProvides(context)
                        AddFamilyMemberViewModel(
                            resources,
                            authRepository,
                            authManager,
                            PermissionHelper(context),
                            component.sessionStore.get() as app.subscription.SubscriptionEventManager
                        )
                    }
                    11 -> RePhotoViewModel()
                    12 -> {
                        val resources = component.resourceProvider.get() as AppResources
                        PaywallViewModel(
                            component.userDataSource.get() as UserDataSource,
                            resources,
                        )
                    }
                    // UserRepository gets two separate PreferencesStore objects, both built with 2
                    // over the same SharedPreferences.
                    17 -> TravelsViewModel(
                        component.createAuthRepository(),
                        component.localDataSource.get() as LocalDataSource,
                        component.repository.get() as CountryRepository,
                        UserRepository(component.createPrefsCache(), component.createPrefsCache()),
                        component.userDataSource.get() as UserDataSource
                    )
                    18 -> VelbeRoApplyViewModel(
                        component.createAuthRepository(),
                        component.settingsStore.get() as StatisticsProvider,
                        component.authManager.get() as AuthManager
                    )
                    19 -> countryselect.CountrySelectViewModel(component.repository.get() as CountryRepository)
                    20 -> countries.CountriesViewModel(component.repository.get() as CountryRepository)
                    21 -> com.cyrotia.presentation.news.NewsViewModel(component.profileRepository.get() as ProfileRepository)
                    22 -> promo.PromoViewModel()
                    23 -> app.appupdate.AppUpdateViewModel()
                    else -> throw AssertionError(index)
                }
                // Typing the when as ViewModel makes the compiler check that each branch builds a
                // ViewModel before the result is returned as Any.
                viewModel
            }
        }
    }
}
