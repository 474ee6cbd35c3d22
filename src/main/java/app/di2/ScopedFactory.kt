/*
 * Creates TravelWorker instances for WorkManager's Hilt integration. Each dependency is pulled
 * from the component that the given SwitchingProvider holds when create runs.
 */
package app.di2

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import app.data.LocalDataSource
import app.data.UserDataSource
import app.statistics.StatisticsProvider
import com.cyrotia.TravelWorker
import permissions.PermissionChecker
import residency.ArrivalComponent
import residency.FifteenDaysUseCase

/** Builds TravelWorker with its bindings from the graph (the worker's assisted factory). */
class ScopedFactory(private val provider: SwitchingProvider) : WorkerAssistedFactory<TravelWorker> {
    override fun create(context: Context, params: WorkerParameters): TravelWorker {
        // The component is read on every call, so each worker takes its bindings from the graph
        // the provider holds at that moment.
        val component = provider.component
        // Arguments follow TravelWorker's constructor order. The provider results are typed Any
        // and cast here, so a binding of another type throws ClassCastException. The residence
        // checks come from AppComponent's create methods, and the permission checker is built on
        // the context module's context.
        return TravelWorker(
            context,
            params,
            component.localDataSource.get() as LocalDataSource,
            component.userDataSource.get() as UserDataSource,
            component.settingsStore.get() as StatisticsProvider,
            AppComponent.createResidenceCheck(component) as ArrivalComponent,
            AppComponent.createFifteenDaysToResidenceCheck(component) as FifteenDaysUseCase,
            AppComponent.createMonthToResidenceCheck(component),
            AppComponent.createThreeMonthsCheck(component),
            AppComponent.createMoreDaysThanWantedCheck(component),
            PermissionChecker(component.contextModule.context)
        )
    }
}
