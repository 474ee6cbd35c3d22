/*
 * Builds the apply screen as a scrollable column over a dark vertical gradient. The column holds a
 * logo with a close button, a title, a rounded card of bullet points and a disclaimer, and the
 * apply button is pinned over the bottom. Two rotated accent-colored rectangles, drawn by
 * strokedCanvas through StrokedCanvasDraw, sit behind the title and the card as decoration.
 * applyDialog holds no logic and forwards both clicks to its callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package velbero.apply

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.cyrotia.R
import app.util.UiHelpers
import ui.theme.AppColors

object VelbeRoScreens {

    /**
     * Shared with StrokedCanvasDraw and used as the apply button background, so changing it
     * recolors both.
     */
    val accentColor = Color(0xFFB6F2EA)
    val surfaceColor = Color(0xFFF6F6F6)
    val gradientTopColor = Color(0xFF2B2B2B)
    val gradientBottomColor = Color(0xFF5C5C5C)

    /**
     * Same row as bulletText, but it takes an AnnotatedString so parts of an item can carry their
     * own span styles.
     */
    @Composable
    fun bulletItem(text: AnnotatedString) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 6.dp)
        ) {

            // The bullet has a minimum width of 16dp, so item texts line up in one column whatever
            // the width of the bullet glyph.
            Text("•", color = AppColors.textDark, modifier = Modifier.defaultMinSize(minWidth = 16.dp), fontWeight = FontWeight.t, style = LocalTypography.current.j)
            Text(text, style = LocalTypography.current.j, color = AppColors.textDark)
        }
    }
    @Composable
    fun bulletText(s: String) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 6.dp)
        ) {
            Text("•", color = AppColors.textDark, modifier = Modifier.defaultMinSize(minWidth = 16.dp), fontWeight = FontWeight.t, style = LocalTypography.current.j)
            Text(s, style = LocalTypography.current.j, color = AppColors.textDark)
        }
    }

    @Composable
    fun applyDialog(
        onClickApply: () -> Unit,
        onClickClose: () -> Unit
    ) {
        // Gives the status bar the gradient's top color so it looks continuous with the screen.
        UiHelpers.StatusBarColor(gradientTopColor)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(gradientTopColor, gradientBottomColor)))
        ) {
            // Only the column scrolls. The Button is a later child of the same Box, so it stays
            // pinned at the bottom and draws over the scrolled content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Логотип
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.ic_kp_pay_logo),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp)
                    )
                    // Aligned to the top end of the full-width box, so the close button sits
                    // opposite the logo.
                    IconButton(
                        onClick = onClickClose,
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }

                Spacer(Modifier.height(64.dp))

                // Заголовок
                Box {
                    // Drawn before the Text, so the shape sits behind the title. It is aligned to
                    // the box's bottom start and shifted 75dp left, so 75dp of its 110dp-wide area
                    // lies past the box's left edge.
                    strokedCanvas(
                        60f,
                        Modifier.size(110.dp, 45.dp).offset(x = (-75).dp, y = 0.dp).align(Alignment.BottomStart)
                    )
                    Text(
                        text = stringResource(R.string.apply_title), style = LocalTypography.current.b, color = AppColors.textLight,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                    )
                }

                Spacer(Modifier.height(64.dp))

                Box {
                    // Aligned to the bottom end and shifted 45dp right and 20dp down, so it hangs
                    // past the box's right and bottom edges behind the card's lower right corner;
                    // drawn first, it stays under the card.
                    strokedCanvas(
                        155f,
                        Modifier.size(110.dp, 55.dp).offset(x = 45.dp, y = 20.dp).align(Alignment.BottomEnd)
                    )
                    // Modifier order matters here. The outer 16dp padding leaves a margin, clip
                    // rounds the corners before the background is painted so a RectangleShape
                    // background still looks rounded, and the inner 24dp vertical padding falls
                    // inside the painted area.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(surfaceColor, RectangleShape)
                            .padding(vertical = 24.dp)
                    ) {
                        // Подзаголовок
                        Text(
                            text = stringResource(R.string.apply_subtitle), style = LocalTypography.current.c, color = AppColors.textDark,
                            fontWeight = FontWeight.t,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                        )

                        Spacer(Modifier.height(16.dp))

                        // Пункты списка
                        bulletText(stringResource(R.string.apply_bullet_1))
                        bulletText(stringResource(R.string.apply_bullet_2))
                        bulletText(stringResource(R.string.apply_bullet_3))
                        bulletText(stringResource(R.string.apply_bullet_4))

                        // Последний пункт: вторая часть выделена жирным
                        val partnerText = buildAnnotatedString {
                            append(stringResource(R.string.apply_partner_prefix))
                            append(" ")
                            withStyle(SpanStyle(fontWeight = FontWeight.t)) {
                                append(stringResource(R.string.apply_partner_highlight))
                            }
                        }
                        bulletItem(partnerText)
                    }
                }

                Spacer(Modifier.height(64.dp))

                // Дисклеймер
                Text(
                    text = stringResource(R.string.apply_disclaimer), style = LocalTypography.current.i, color = AppColors.textLight,
                    fontWeight = FontWeight.t,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                )

                // 112dp matches the button's least height, 24dp padding above, 64dp minimum height
                // and 24dp below, so the disclaimer can scroll clear of the pinned button.
                Spacer(Modifier.height(112.dp))
            }

            // Кнопка Apply
            Button(
                onClick = onClickApply,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(24.dp)
                    .defaultMinSize(minHeight = 64.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = accentColor,
                    contentColor = AppColors.textDark
                )
            ) {
                ApplyButtonLabel()
            }
        }
    }

    @Composable
    fun strokedCanvas(strokeWidth: Float, modifier: Modifier) {
        // remember has no key, so the StrokedCanvasDraw created on the first composition at a call
        // site keeps its angle afterwards; both calls in applyDialog pass constants. Reusing one
        // instance keeps the same onDraw object across recompositions.
        val onDraw = remember { StrokedCanvasDraw(strokeWidth) }

        androidx.compose.foundation.Canvas(
            modifier = modifier,
            onDraw = onDraw
        )
    }
}
