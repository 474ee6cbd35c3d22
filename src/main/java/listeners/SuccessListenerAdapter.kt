package listeners

import com.google.android.gms.tasks.OnSuccessListener

/** Calls [callback] with the result of a task that succeeded. */
class SuccessListenerAdapter(private val callback: (Any?) -> Any?, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
