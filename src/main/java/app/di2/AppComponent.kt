/*
 * Holds the application's dependency graph. Each shared binding is a provider field built in init
 * around a SwitchingProvider that calls back into this component, and screens get their view
 * models from a class-keyed map of SwitchingProviders that are not wrapped. SwitchingProvider
 * reads the other fields and the create* helpers only when its get() runs, so a binding's
 * dependencies are resolved on demand rather than in init. The create* helpers and the companion
 * factories build a new object on every call, combining shared bindings such as SharedPreferences,
 * the Realtime Database and the repositories with fresh helpers. Bindings come back as Any and are
 * cast by their readers.
 */
package app.di2

import android.content.SharedPreferences

import com.google.firebase.auth.FirebaseAuth
import dagger.internal.Preconditions.checkNotNullFromProvides

import auth.AuthRepository
import app.context.ContextModule
import app.core.AppModule
import app.core.TripDayCalculator
import app.data.LocalDataSource
import app.residency.DayLimitCalculator
import app.residency.PeriodUseCase
import app.firebase.database.RealtimeDatabase
import app.hilt.EntryPointContract
import app.hilt.generated.GeneratedComponentContract
import app.hilt.manager.RetainedComponentContract
import app.hilt.manager.ServiceComponentContract
import app.inject.CachedProvider
import app.inject.InstanceProvider
import app.inject.LazySingleProvider
import app.login.LoginViewModel
import app.presentation.screens.CountryDetailViewModel
import app.register.RegisterViewModel
import app.family.AddFamilyMemberViewModel
import app.home.MainViewModel
import app.travel.AddTravelViewModel
import app.travels.photo.RePhotoViewModel
import app.trips.TripsViewModel
import app.vallevex.LocalDataStore
import app.vallevex.MultiPurposeHandler
import paywall.PaywallViewModel
import presentation.travels.TravelsViewModel
import profile.ProfileViewModel
import velbero.apply.VelbeRoApplyViewModel
import app.keyvalue.KeyValueStore
import app.prefs.PreferencesStore
import app.remote.DatabaseAccess
import app.country.repository.CountryRepository
import app.session.LogoutManager
import app.time.DateRangeProvider

/**
 * Application-wide dependency graph; every binding is served by a [SwitchingProvider].
 */
class AppComponent(appModule: AppModule, contextModule: ContextModule, tripDayCalculator: TripDayCalculator) :
    AppComponentContract, EntryPointContract, RetainedComponentContract, ServiceComponentContract, GeneratedComponentContract {

    /**
     * Alias of this, handed to every SwitchingProvider so each can read the component's fields and
     * helpers when it is asked for a value.
     */
    val self: AppComponent = this

    val appModule: AppModule = appModule
    /**
     * Source of the Context for the database, SharedPreferences, resources and AuthRepository;
     * each reader checks it with checkNotNullFromProvides before use.
     */
    val contextModule: ContextModule = contextModule

    /**
     * Bindings are typed only as InstanceProvider, and readers cast get() to the class they
     * expect, so a type mismatch shows up as a ClassCastException at the read rather than at
     * compile time.
     */
    val database: InstanceProvider
    val firebaseDatabase: InstanceProvider
    val sharedPreferences: InstanceProvider
    val firebaseStorage: InstanceProvider
    val sessionStore: InstanceProvider
    val logoutManager: InstanceProvider
    val userDataSource: InstanceProvider
    val localDataSource: InstanceProvider
    val settingsStore: InstanceProvider
    val repository: InstanceProvider
    val scopedContent: InstanceProvider
    val resourceProvider: InstanceProvider
    val authManager: InstanceProvider
    val profileRepository: InstanceProvider
    @JvmField
    val fragmentDependenciesProvider: InstanceProvider

    /**
     * Indices match SwitchingProvider group 0. For example, userDataSource (6) yields a
     * SubscriptionManager, localDataSource (1) a TripSyncRepository, settingsStore (9) a
     * UserStatistics and repository (10) a CountryRepository. The assignment order here is free
     * because no provider calls get() during init.
     */
    init {
        database = CachedProvider.of(SwitchingProvider(self, 2, 0))
        firebaseDatabase = CachedProvider.of(SwitchingProvider(self, 3, 0))
        sharedPreferences = CachedProvider.of(SwitchingProvider(self, 4, 0))
        firebaseStorage = CachedProvider.of(SwitchingProvider(self, 5, 0))
        sessionStore = CachedProvider.of(SwitchingProvider(self, 7, 0))
        logoutManager = CachedProvider.of(SwitchingProvider(self, 8, 0))
        userDataSource = CachedProvider.of(SwitchingProvider(self, 6, 0))
        localDataSource = CachedProvider.of(SwitchingProvider(self, 1, 0))
        settingsStore = CachedProvider.of(SwitchingProvider(self, 9, 0))
        repository = CachedProvider.of(SwitchingProvider(self, 10, 0))

        // Unlike the others, this binding is a LazySingleProvider that starts at the UNINITIALIZED
        // marker; its delegate, index 0, returns a ScopedFactory holding that SwitchingProvider.
        scopedContent = LazySingleProvider().apply {
            this.instance = LazySingleProvider.UNINITIALIZED
            this.delegate = SwitchingProvider(self, 0, 0)
        }

        resourceProvider = CachedProvider.of(SwitchingProvider(self, 12, 0))
        authManager = CachedProvider.of(SwitchingProvider(self, 13, 0))
        profileRepository = CachedProvider.of(SwitchingProvider(self, 14, 0))
        fragmentDependenciesProvider = CachedProvider.of(SwitchingProvider(self, 15, 0))
    }

    /**
     * Returns the provider, not the instance, so the DeeplinkHandler of index 15 is built only
     * when the caller first calls get().
     */
    override fun fragmentDependencies(): InstanceProvider = fragmentDependenciesProvider

    /** The statistics binding, which the push service reads as its settings. */
    val appSettingsStore: InstanceProvider get() = settingsStore

    /**
     * The screens' view models by class, each built anew by group 1. A view model written later
     * gets its index in SwitchingProvider and its line here.
     */
    override fun viewModelProviders(): Map<Class<*>, InstanceProvider> = mapOf(
        MainViewModel::class.java to SwitchingProvider(self, 0, 1),
        TripsViewModel::class.java to SwitchingProvider(self, 2, 1),
        ProfileViewModel::class.java to SwitchingProvider(self, 3, 1),
        AddTravelViewModel::class.java to SwitchingProvider(self, 5, 1),
        CountryDetailViewModel::class.java to SwitchingProvider(self, 6, 1),
        LoginViewModel::class.java to SwitchingProvider(self, 7, 1),
        RegisterViewModel::class.java to SwitchingProvider(self, 8, 1),
        AddFamilyMemberViewModel::class.java to SwitchingProvider(self, 9, 1),
        RePhotoViewModel::class.java to SwitchingProvider(self, 11, 1),
        PaywallViewModel::class.java to SwitchingProvider(self, 12, 1),
        TravelsViewModel::class.java to SwitchingProvider(self, 17, 1),
        VelbeRoApplyViewModel::class.java to SwitchingProvider(self, 18, 1),
        countryselect.CountrySelectViewModel::class.java to SwitchingProvider(self, 19, 1),
        countries.CountriesViewModel::class.java to SwitchingProvider(self, 20, 1),
        com.cyrotia.presentation.news.NewsViewModel::class.java to SwitchingProvider(self, 21, 1),
        promo.PromoViewModel::class.java to SwitchingProvider(self, 22, 1),
        app.appupdate.AppUpdateViewModel::class.java to SwitchingProvider(self, 23, 1),
    )

    /**
     * Same as authRepository(): each call builds a new AuthRepository through
     * createAuthRepository().
     */
    fun createSessionContext(): AuthRepository = createAuthRepository()

    fun authRepository(): AuthRepository = createAuthRepository()

    /**
     * Each call wraps the Realtime Database binding in a new DatabaseAccess, which is returned
     * here as a MultiPurposeHandler.
     */
    fun multiPurposeHandler(): MultiPurposeHandler = createDatabaseAccess()

    /**
     * Builds a new LocalDataStore on every call, reading the single SharedPreferences binding of
     * index 4.
     */
    fun localDataStore(): LocalDataStore = LocalDataStore(sharedPreferences.get() as SharedPreferences)

    /**
     * Builds a new AuthRepository per call from the Context, the default FirebaseAuth, two stores
     * over the shared SharedPreferences and the logout manager binding. The two database fields
     * get separate DatabaseAccess objects that still share one RealtimeDatabase.
     */
    fun createAuthRepository(): AuthRepository {
        val context = contextModule.context
        checkNotNullFromProvides(context)
        val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

        return AuthRepository().apply {
            this.context = context
            this.firebaseAuth = firebaseAuth
            this.prefsCache = createPrefsCache()
            this.preferencesStore = createPreferencesStore()
            this.databaseAccess = createDatabaseAccess()
            this.secondDatabaseAccess = createDatabaseAccess()
            this.logoutManager = self.logoutManager.get() as LogoutManager
        }
    }

    /**
     * Callers get a new wrapper each time; only the RealtimeDatabase behind it comes from the
     * provider of index 3.
     */
    fun createDatabaseAccess(): DatabaseAccess {
        return DatabaseAccess(firebaseDatabase.get() as RealtimeDatabase)
    }

    /**
     * KeyValueStore over the shared preferences file, built with 4. AuthRepository, AuthManager,
     * CountryRepository and TripSyncRepository all take their preferencesStore from here.
     */
    fun createPreferencesStore(): KeyValueStore {
        return KeyValueStore(sharedPreferences.get() as SharedPreferences, 4)
    }

    /**
     * PreferencesStore built with 2. Other bindings construct PreferencesStore directly with 0 or
     * 1 alongside this one, all over the same SharedPreferences.
     */
    fun createPrefsCache(): PreferencesStore {
        return PreferencesStore(sharedPreferences.get() as SharedPreferences, 2)
    }

    /**
     * These factories pick a variant through the first constructor argument (0, 1 or 2).
     * createMonthToResidenceCheck uses the constructor without it. Each call builds a new check
     * with a new calculator and date provider.
     */
    companion object {
        /**
         * Variant 0 of DayLimitCalculator, built from the shared country repository and local data
         * source; TripsViewModel receives it along with the other four checks.
         */
        @JvmStatic
        fun createMoreDaysThanWantedCheck(component: AppComponent): DayLimitCalculator {
            val repository = component.repository.get() as CountryRepository
            val localDataSource = component.localDataSource.get() as LocalDataSource
            val tripDayCalculator = TripDayCalculator()
            val dateRangeProvider = DateRangeProvider()
            return DayLimitCalculator(0, dateRangeProvider, repository, tripDayCalculator, localDataSource)
        }

        /**
         * Variant 0 of PeriodUseCase, with a fresh DateRangeProvider and TripDayCalculator.
         */
        @JvmStatic
        fun createResidenceCheck(component: AppComponent): PeriodUseCase {
            val repository = component.repository.get() as CountryRepository
            val localDataSource = component.localDataSource.get() as LocalDataSource
            val dateRangeProvider = DateRangeProvider()
            val tripDayCalculator = TripDayCalculator()
            return PeriodUseCase(0, dateRangeProvider, repository, tripDayCalculator, localDataSource)
        }

        /**
         * Arguments follow the four-parameter constructor's order: repository and local data
         * source come before the date provider and calculator.
         */
        @JvmStatic
        fun createMonthToResidenceCheck(component: AppComponent): DayLimitCalculator {
            return DayLimitCalculator(
                component.repository.get() as CountryRepository,
                component.localDataSource.get() as LocalDataSource,
                DateRangeProvider(),
                TripDayCalculator()
            )
        }

        /**
         * Variant 1 of PeriodUseCase; createResidenceCheck uses 0 with otherwise identical inputs.
         */
        @JvmStatic
        fun createFifteenDaysToResidenceCheck(component: AppComponent): PeriodUseCase {
            val repository = component.repository.get() as CountryRepository
            val localDataSource = component.localDataSource.get() as LocalDataSource
            val dateRangeProvider = DateRangeProvider()
            val tripDayCalculator = TripDayCalculator()
            return PeriodUseCase(1, dateRangeProvider, repository, tripDayCalculator, localDataSource)
        }

        /**
         * Variant 2 of DayLimitCalculator; createMoreDaysThanWantedCheck builds variant 0 from the
         * same inputs.
         */
        @JvmStatic
        fun createThreeMonthsCheck(component: AppComponent): DayLimitCalculator {
            val repository = component.repository.get() as CountryRepository
            val localDataSource = component.localDataSource.get() as LocalDataSource
            val tripDayCalculator = TripDayCalculator()
            val dateRangeProvider = DateRangeProvider()
            return DayLimitCalculator(2, dateRangeProvider, repository, tripDayCalculator, localDataSource)
        }
    }
}
