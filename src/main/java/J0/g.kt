package J0

import androidx.compose.runtime.Composer

/** The content that app.screens.ComponentScreen draws (a restart copy in app.arrival.DispatchFunction; no job reaches it). */
interface g {
    fun a(composer: Composer, changed: Int)
}
