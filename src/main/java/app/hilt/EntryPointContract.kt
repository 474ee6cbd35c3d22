package app.hilt

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.inject.InstanceProvider
import injection.GeneratedComponentOwner

/** What screens read from the application graph. */
interface EntryPointContract {
    /** The deeplink handler the screens share. */
    fun fragmentDependencies(): InstanceProvider

    /** A provider for each screen's view model, by the view model's class. */
    fun viewModelProviders(): Map<Class<*>, InstanceProvider>
}

fun Context.entryPoint(): EntryPointContract =
    (applicationContext as GeneratedComponentOwner).getComponent() as EntryPointContract

/** Builds the view models the graph provides; any other goes to [delegate]. */
fun Context.viewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
    val providers = entryPoint().viewModelProviders()
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            providers[modelClass]?.let { modelClass.cast(it.get())!! } ?: delegate.create(modelClass, extras)
    }
}
