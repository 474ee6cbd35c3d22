// taskawait.awaitTask: kotlinx-coroutines-play-services' Task await in the form AuthRepository calls it.
package taskawait

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

suspend fun awaitTask(task: Task<*>): Any? = task.await()
