// continuations.TaskContinuation: Firebase Auth's step after a fresh ID token; the kind AuthRepository builds (23) sends the user's verification mail (stand-in in stubs/).
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult

class TaskContinuation(private val user: FirebaseUser, kind: Int) : Continuation<GetTokenResult, Task<Void>> {
    override fun then(task: Task<GetTokenResult>): Task<Void> =
        task.exception?.let { Tasks.forException(it) } ?: user.sendEmailVerification()
}
