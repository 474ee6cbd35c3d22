// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package z4

import android.os.Bundle
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class b_2 {
    fun a(data: Bundle?): Task<Any?> = Tasks.forResult(data)
}

object i_2 {
    @JvmField
    val c: Executor = TaskExecutors.MAIN_THREAD
}

object d_2 {
    @JvmField
    val d = SuccessContinuation<Any?, Any?> { Tasks.forResult(it) }
}
