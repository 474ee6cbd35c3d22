package inputmethod

import android.view.inputmethod.EditorInfo
import androidx.annotation.RequiresApi

/** The EditorInfo calls of API 30 and 35, as androidx.core's EditorInfoCompat makes them. */
@RequiresApi(30)
object EditorInfoApi30 {
    @JvmStatic
    fun setSurroundingText(editorInfo: EditorInfo, text: CharSequence?) {
        editorInfo.setInitialSurroundingText(text ?: "")
    }
}

@RequiresApi(35)
object EditorInfoApi35 {
    @JvmStatic
    fun setStylusHandwritingEnabled(editorInfo: EditorInfo, enabled: Boolean) {
        editorInfo.setStylusHandwritingEnabled(enabled)
    }
}
