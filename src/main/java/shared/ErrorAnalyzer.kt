package shared

import android.util.Log

/** Stand-in for the Facebook SDK's error analyzer: it logs the error. */
object ErrorAnalyzer {
    @JvmStatic
    fun analyze(e: Throwable?) {
        Log.w("ErrorAnalyzer", "error reported", e)
    }
}
