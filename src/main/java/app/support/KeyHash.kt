package app.support

import androidx.compose.runtime.Composer

/** Remembers the compound key hash and applies it to the current node. */
@Suppress("UNCHECKED_CAST")
fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Any?) {
    composer.updateRememberedValue(hash)
    composer.apply(value, setter as Function2<Any?, Int, Unit>)
}
