package a9

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

/**
 * Stand-ins for the kotlinx-coroutines internals that the copied mutex and semaphore lambdas
 * (b_2, f_2, g) name: MutexImpl (d_2), its owner-holding continuation (c_2), SemaphoreKt (i_2) and
 * SemaphoreSegment. Nothing in the app builds them.
 */
class d_2(private val mutex: Mutex) {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun g(owner: Any?) = mutex.unlock(owner)

    companion object {
        @JvmField
        val t: AtomicReferenceFieldUpdater<d_2, Any> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}

class c_2(@JvmField val owner: Any?)

object i_2 {
    @JvmField
    val a: Int = Runtime.getRuntime().availableProcessors()
}

class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, pointers: Int) {
    @JvmField
    var cleanedAndPointers: Int = pointers
}
