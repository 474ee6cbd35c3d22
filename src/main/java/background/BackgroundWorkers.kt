// Types the library copies in auth.AuthRepository name (no job reaches them): only the members called.
package background

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackgroundWorkers(val queue: ExecutorService = Executors.newSingleThreadExecutor())
