// Types the library copies in app.vallevex.MultiPurposeHandler name (no job reaches them): only the members called.
package g0

import android.graphics.Matrix

object y_2 {
    /** Resets the 4x4 matrix to identity. */
    @JvmStatic
    fun d(matrix: FloatArray) {
        for (i in 0 until 16) matrix[i] = if (i % 5 == 0) 1f else 0f
    }

    /** Sets the translation of the 4x4 matrix. */
    @JvmStatic
    fun f(matrix: FloatArray, x: Float, y: Float) {
        matrix[12] += x
        matrix[13] += y
    }
}

object l_2 {
    /** Copies a 3x3 Matrix into a 4x4 one. */
    @JvmStatic
    fun q(source: Matrix, target: FloatArray) {
        val values = FloatArray(9)
        source.getValues(values)
        y_2.d(target)
        target[0] = values[0]; target[4] = values[1]; target[12] = values[2]
        target[1] = values[3]; target[5] = values[4]; target[13] = values[5]
        target[3] = values[6]; target[7] = values[7]; target[15] = values[8]
    }
}
