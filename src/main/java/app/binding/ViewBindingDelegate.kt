/*
 * Gives the generic viewbinding.ViewBindingDelegate its name under app.binding.
 */
package app.binding

typealias ViewBindingDelegate<T> = viewbinding.ViewBindingDelegate<T>
