package app.inject

/** A binding of the application graph: Dagger's provider. */
typealias InstanceProvider = dagger.internal.Provider<Any>
