package app.mvi

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [effect] to [viewModel]'s effect channel; passed as a launch block or called directly.
 * [completion] is the continuation slot of the compiled lambda and is not used.
 */
class EffectEmitterJob(
    private val viewModel: BaseViewModel<*, *>,
    private val effect: UiEffect,
    @Suppress("unused") private val completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() = viewModel.submitEffect(effect)
}
