package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: bindingClass's static bind(View) binds the fragment's view on first
 * use, and the binding is dropped when that view is destroyed, so a new view gets a new binding.
 */
class ViewBindingDelegate<T : ViewBinding>(fragment: Fragment, bindingClass: KClass<T>) :
    ReadOnlyProperty<Fragment, T> {

    private val bind = bindingClass.java.getMethod("bind", View::class.java)
    private var binding: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner -> if (owner == null) binding = null }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        binding?.let { if (it.root === view) return it }
        @Suppress("UNCHECKED_CAST")
        return (bind.invoke(null, view) as T).also { binding = it }
    }
}

typealias BindingProperty<T> = ViewBindingDelegate<T>
