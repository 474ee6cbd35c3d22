// Types the library copies in auth.AuthRepository name (no job reaches them): only the members called.
package keys

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import metadata.KeyValueMap

class KeyHolder(val owner: Any, val isInternal: Boolean) {
    val current = AtomicMarkableReference<Any?>(KeyValueMap(), false)
    val pendingTask = AtomicReference<Any?>(null)
}
