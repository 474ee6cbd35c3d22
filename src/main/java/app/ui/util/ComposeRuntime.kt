@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.util

/** Compose runtime types under the names the ui.layout copies use. */
typealias Composer = androidx.compose.runtime.Composer

typealias CompositionContext = androidx.compose.runtime.CompositionContext

typealias ScopeUpdate = androidx.compose.runtime.ScopeUpdateScope

object ComposerDefaults {
    @JvmField
    val EMPTY: Any? = androidx.compose.runtime.Composer.Empty
}

/** The composition context of the current group, as rememberCompositionContext builds it. */
fun rememberContext(composer: Composer): CompositionContext = composer.buildContext()

/** Applies [setter] with [value] to the current node when the value changed. */
@Suppress("UNCHECKED_CAST")
fun setNodeValue(setter: Any?, composer: Composer, value: Any?) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, setter as Function2<Any?, Any?, Unit>)
    }
}

/** Runs [effect] after the composition is applied. */
fun sideEffect(effect: () -> Unit, composer: Composer) = composer.recordSideEffect(effect)
