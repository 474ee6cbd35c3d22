package app.concurrent

import kotlin.coroutines.CoroutineContext

/** The thread-context element of kotlinx-coroutines, which the copied fold functions name. */
typealias ThreadLocalElement<T> = kotlinx.coroutines.ThreadContextElement<T>

/** Stand-in for kotlinx-coroutines' internal ThreadState: the values saved per element. */
class ThreadState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField
    val values: Array<Any?> = arrayOfNulls(size)

    @JvmField
    val elements: Array<ThreadLocalElement<Any?>?> = arrayOfNulls(size)

    @JvmField
    var index: Int = 0
}

/** The node type that LockFreeNode links to. */
typealias LinkedSegment = LockFreeNode

/** Marker stored as the next link of a removed node. */
object Removed
