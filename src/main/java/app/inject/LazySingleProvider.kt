package app.inject

/**
 * Keeps the first instance [delegate] gives (Dagger's SingleCheck); the delegate is dropped then.
 */
class LazySingleProvider : InstanceProvider {
    var instance: Any? = UNINITIALIZED
    var delegate: InstanceProvider? = null

    override fun get(): Any {
        if (instance === UNINITIALIZED) {
            instance = delegate!!.get()
            delegate = null
        }
        return instance!!
    }

    companion object {
        val UNINITIALIZED = Any()
    }
}
