/*
 * A function reference object, reported as i_2's createSegment, that builds a new SemaphoreSegment
 * from an id and the previous segment, passing 0 as the third argument. The companion field a
 * holds a ready-made instance of it.
 */
package a9

import kotlin.jvm.internal.FunctionReferenceImpl

class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Long, SemaphoreSegment?) -> Any? {

    override operator fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        // touched so that i_2 is initialised before the segment is made
        i_2.a
        return SemaphoreSegment(
            id,
            prev,
            0
        )
    }

    companion object {
        @JvmField
        val a = f_2(
            2,
            i_2::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }
}
