// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package O1

import android.text.SpannableStringBuilder

interface p_2 {
    fun a(): Any?
}

class A_2(text: CharSequence) : SpannableStringBuilder(text)

class x_2(@JvmField val c: Int)

class y_2(val span: x_2)
