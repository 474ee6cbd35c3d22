package app.family

import L.p1_2
import L.q1_2
import L.r1
import L.x0_2
import paywall.ButtonState
import paywall.Content
import app.offer.Loading
import app.theme.ButtonContentColor
import app.theme.ButtonSubtitleColor
import com.cyrotia.R

/**
 * Composable bodies picked by kind: 0 for the add-member button, 1 for a price button, any other
 * kind for a plain text label; state is cast per kind.
 */
class ButtonContent(private val state: Any?, private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = Z.m_2.a
        when (kind) {
            0 -> {
                p1 as z.O_2
                val composer = p2 as N.o_2
                val changed = (p3 as Number).toInt()
                // The skip branch needs bits 0x11 of changed to equal exactly 16, that is 0x10 set
                // and 0x01 clear, and composer.x() true.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val measurePolicy = z.n_2.d(Z.c_2.e, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Z.a_2.c(composer, modifier)
                    val constructor = y0.i_2.b
                    composer.V()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.f0()
                    }
                    N.b_2.u(y0.i_2.e, composer, measurePolicy)
                    N.b_2.u(y0.i_2.d, composer, localMap)
                    val setHash = y0.i_2.f
                    // The hash step runs when O_3 is set or the stored value differs from
                    // compositeKeyHash.
                    if (composer.O_3 || composer.H() != compositeKeyHash) {
                        q0.a_2.o(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    N.b_2.u(y0.i_2.c, composer, materialized)
                    // The optional loading indicator sits in its own group, opened with key
                    // 818192974 and closed right after.
                    composer.S(818192974)
                    val chunk = state as NoFamilyState
                    if (chunk.isAddFamilyMemberLoading) {
                        x0_2.a(androidx.compose.foundation.layout.c_2.h(modifier, 24f), ButtonContentColor, 3f, 0L, 0, composer, 438, 24)
                    }
                    composer.p(false)
                    val text = N5.b_2.I(R.string.add_family_member, composer)
                    val style = (composer.k(r1.b) as q1_2).j
                    // the label stays in place but is hidden while loading
                    p1_2.b(text, P3.y_2.e(androidx.compose.foundation.layout.b_2.e(modifier, 8f), if (chunk.isAddFamilyMemberLoading) 0f else 1f), ButtonContentColor, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65528)
                    // Closes the node started at V(); every path through the else branch must
                    // reach it.
                    composer.p(true)
                }
            }
            1 -> {
                p1 as z.O_2
                val composer = p2 as N.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val state = state as ButtonState
                    // Loading is matched with ==; every other state must be Content.
                    if (state == Loading) {
                        composer.S(1300866463)
                        x0_2.a(null, ButtonContentColor, 0f, 0L, 0, composer, 48, 29)
                        composer.p(false)
                    } else {
                        // Any other ButtonState closes its group before throwing, leaving the
                        // group structure balanced.
                        if (state !is Content) {
                            composer.S(873247034)
                            composer.p(false)
                            throw E0.e_2()
                        }
                        composer.S(1301040404)
                        val verticalAlignment = Z.c_2.z
                        // The 8f padding matches the label padding of the other two kinds.
                        val rowModifier = androidx.compose.foundation.layout.b_2.e(modifier, 8f)
                        val horizontalArrangement = z.j.a
                        val rowPolicy = z.q_2.a(verticalAlignment, composer, 48)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val materialized = Z.a_2.c(composer, rowModifier)
                        val constructor = y0.i_2.b
                        composer.V()
                        if (composer.O_3) {
                            composer.l(constructor)
                        } else {
                            composer.f0()
                        }
                        N.b_2.u(y0.i_2.e, composer, rowPolicy)
                        N.b_2.u(y0.i_2.d, composer, localMap)
                        val setHash = y0.i_2.f
                        if (composer.O_3 || composer.H() != compositeKeyHash) {
                            q0.a_2.o(compositeKeyHash, composer, compositeKeyHash, setHash)
                        }
                        N.b_2.u(y0.i_2.c, composer, materialized)
                        val typography = r1.b
                        val priceStyle = (composer.k(typography) as q1_2).b
                        // Price above description, separated by a 4f spacer, both inside a row
                        // padded by 8f.
                        p1_2.b(state.price, null, ButtonContentColor, 0L, N0.t_2.t, 0L, null, 0L, 0, false, 0, 0, null, priceStyle, composer, 196992, 0,
                            65498)
                        z.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 4f))
                        val descriptionStyle = (composer.k(typography) as q1_2).j
                        p1_2.b(state.description, null, ButtonSubtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 384, 0, 65530)
                        // Two closes: the row node, then the group opened with key 1301040404.
                        composer.p(true)
                        composer.p(false)
                    }
                }
            }
            else -> {
                p1 as z.O_2
                val composer = p2 as N.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val measurePolicy = z.n_2.d(Z.c_2.e, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Z.a_2.c(composer, modifier)
                    val constructor = y0.i_2.b
                    composer.V()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.f0()
                    }
                    N.b_2.u(y0.i_2.e, composer, measurePolicy)
                    N.b_2.u(y0.i_2.d, composer, localMap)
                    val setHash = y0.i_2.f
                    if (composer.O_3 || composer.H() != compositeKeyHash) {
                        q0.a_2.o(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    N.b_2.u(y0.i_2.c, composer, materialized)
                    val style = (composer.k(r1.b) as q1_2).j
                    val textModifier = androidx.compose.foundation.layout.b_2.e(modifier, 8f)
                    // A non-String state fails the cast here.
                    p1_2.b(state as String, textModifier, ButtonContentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 432, 0,
                        65528)
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
