package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** The view model that keeps a navigation back stack's ViewModelStores, by entry id. */
class AppViewModel : ViewModel() {
    val stores: MutableMap<String, ViewModelStore> = HashMap()

    override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}

object AppViewModelFactory {
    @JvmField
    val instance: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AppViewModel() as T
    }
}
