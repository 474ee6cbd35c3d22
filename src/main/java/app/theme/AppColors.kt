package app.theme

import androidx.compose.ui.graphics.Color

/** The app's colours as packed Compose colour values, for the compiled lambdas. */
object AppColors {
    @JvmField
    val primary: Long = Color(0xFF0288D1).value.toLong()

    @JvmField
    val surface: Long = Color(0xFF212121).value.toLong()

    @JvmField
    val background: Long = Color(0xFF0288D1).value.toLong()
}

/** Label colour on the app's buttons. */
val ButtonContentColor = Color(0xFF212121)

/** Second line under a button's label. */
val ButtonSubtitleColor = Color(0xFF616161)

/** Text of the profile's text buttons. */
val ButtonTextColor = Color(0xFF0277BD)

/** Behind the screens' content. */
val ScreenBackground = Color(0xFFFFFFFF)
