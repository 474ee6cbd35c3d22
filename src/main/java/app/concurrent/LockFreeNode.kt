/*
 * A doubly linked node whose links change only through atomic field updaters, with no locks. A
 * Removed marker in next reads as no successor. remove() finds the nearest live neighbours, points
 * them at each other, and retries if either was removed meanwhile.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LockFreeNode(prev: LinkedSegment?) {
    private companion object {
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_next")
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_prev")
    }

    @Volatile private var _next: Any? = null
    @Volatile private var _prev: Any? = prev

    fun clearPrev() { prevUpdater.lazySet(this, null) }

    fun getNext(): LockFreeNode? {
        val res = nextUpdater.get(this)
        return if (res === Removed) null else res as LockFreeNode?
    }

    abstract fun isRemoved(): Boolean

    fun remove() {
        // A node with no successor, the tail, stays linked.
        if (getNext() == null) return
        retry@while (true) {
            var prev: LockFreeNode? = prevUpdater.get(this) as LockFreeNode?
            // find non-removed predecessor
            while (prev != null && prev.isRemoved()) {
                prev = prevUpdater.get(prev) as LockFreeNode?
            }
            // find non-removed successor
            var next = getNext()!!
            while (next.isRemoved()) next = next.getNext() ?: break
            // link successor back to predecessor, unless its prev was already cleared
            while (true) {
                val current = prevUpdater.get(next)
                // A cleared prev stays null; otherwise it is swung to the live predecessor.
                if (prevUpdater.compareAndSet(next, current, if (current == null) null else prev)) break
            }
            if (prev != null) nextUpdater.set(prev, next)
            // Retry when a neighbour was removed during the relink; a removed tail is accepted.
            if (next.isRemoved() && next.getNext() != null || prev?.isRemoved() == true) continue@retry
            return
        }
    }

}
