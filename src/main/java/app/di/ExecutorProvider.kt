/*
 * Supplies coroutine dispatchers built from qualified executors in a scope. Each instance holds an
 * index that selects one of four executor qualifiers. provide fetches the Executor bound under
 * that qualifier and adapts it with asCoroutineDispatcher. The companion offers one shared
 * instance per index, so callers choose a dispatcher kind by picking a field rather than a number.
 */
package app.di

import app.components.Provider
import app.components.Qualified
import app.concurrent.BlockingExecutorQualifier
import app.concurrent.CpuExecutorQualifier
import app.concurrent.IoExecutorQualifier
import app.concurrent.UiExecutorQualifier
import app.container.Scope
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(
    @JvmField
    val index: Int
) : Provider {

    // Looks up the executor bound under this index's qualifier and wraps it as a dispatcher.
    override fun provide(scope: Scope): Any {
        // Index 3, and any value outside 0 to 3, falls to the else branch and gets the blocking
        // executor.
        return when (index) {
            uiExecutorIndex -> scope.get(
                Qualified(UiExecutorQualifier::class.java, Executor::class.java)
            ).asCoroutineDispatcher()
            cpuExecutorIndex -> scope.get(
                Qualified(CpuExecutorQualifier::class.java, Executor::class.java)
            ).asCoroutineDispatcher()
            ioExecutorIndex -> scope.get(
                Qualified(IoExecutorQualifier::class.java, Executor::class.java)
            ).asCoroutineDispatcher()
            else -> scope.get(
                Qualified(BlockingExecutorQualifier::class.java, Executor::class.java)
            ).asCoroutineDispatcher()
        }
    }

    /**
     * These private constants are the only indices that the shared providers use.
     */
    companion object {
        private const val uiExecutorIndex = 0

        private const val cpuExecutorIndex: Int = 1

        private const val ioExecutorIndex: Int = 2

        private const val blockingExecutorIndex: Int = 3

        @JvmField
        val cpuExecutor: Provider = ExecutorProvider(
            index = cpuExecutorIndex
        )

        @JvmField
        val ioExecutor: Provider = ExecutorProvider(
            index = ioExecutorIndex
        )

        @JvmField
        val uiExecutor: Provider = ExecutorProvider(
            index = uiExecutorIndex
        )

        @JvmField
        val blockingExecutor: Provider = ExecutorProvider(
            index = blockingExecutorIndex
        )
    }
}
