package G8

import androidx.compose.runtime.Composer

/** The content that app.compose.ActionContent draws (a restart copy in app.arrival.DispatchFunction; no job reaches it). */
interface b_2 {
    fun a(composer: Composer, changed: Int)
}
