// h6.u0_2: kotlinx-coroutines-play-services' Task await under its obfuscated name.
package h6

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

object u0_2 {
    suspend fun <T> d(task: Task<T>): T = task.await()
}
