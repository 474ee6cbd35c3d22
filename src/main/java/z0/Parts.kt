// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package z0

import android.view.View

interface d0_2 {
    fun d(tips: View, vec: FloatArray)
}

object M_2 {
    /** Multiplies the 4x4 matrix [vec] by [matrix] in place. */
    @JvmStatic
    fun p(vec: FloatArray, matrix: FloatArray) {
        val result = FloatArray(16)
        for (row in 0 until 4) for (col in 0 until 4) {
            result[row * 4 + col] = (0 until 4).sumOf { (vec[row * 4 + it] * matrix[it * 4 + col]).toDouble() }.toFloat()
        }
        result.copyInto(vec)
    }
}
