package time

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits startCount down to 0, waiting for the interval after each value.
internal fun CountdownEmitter(
    startCount: Int,
    interval: Duration
): suspend FlowCollector<Int>.() -> Unit = {
    for (count in startCount downTo 0) {
        emit(count)
        // The delay also follows the final 0, so the flow completes one interval later. A negative
        // startCount emits nothing.
        delay(interval)
    }
}
