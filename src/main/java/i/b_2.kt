package i

import android.content.DialogInterface

/** The parts of a message dialog set before it is shown: its dismiss listener and message. */
class b_2 {
    var k: DialogInterface.OnDismissListener? = null
    var f: CharSequence? = null
}
