/*
 * Holds two shared content lambdas for a reset dialog's buttons. Each takes an ignored first
 * argument, a composer and a changed mask. Both follow the same path: a mask check may end with
 * only composer.B(). Otherwise they load a string from StringResources and build a size, a weight,
 * a colour, a style and a family from AppFonts.primary. They hand all of these to t1_2.b with a
 * modifier that paints a rounded rectangle behind the text. The two differ only in label,
 * rectangle colour, the b0_2.r weight call and key numbers. As vals of an object, each lambda is
 * one instance shared by every caller.
 */
package dialogs

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import j1.s1_2
import j1.u1_2
import j2.b0_2
import p0.j0_2
import p0.t1_2
import r0.m_2
import r0.p_2
import resources.AppFonts
import app.di.StringResources
import ui.textSize
import z.m0_2

object ResetDialogLambdas {
    /**
     * Content for the reset button. The key 1909595680 given to z0.c_2.c is repeated as the first
     * argument of p_2.S below, so change both together.
     */
    val resetButtonContent: (m0_2, m_2, Int) -> Unit =
        z0.c_2.c(1909595680, false) {
                _: m0_2,
                composer: m_2,
                changed: Int,
            ->
            if (((changed and 0x51) == 16) && composer.t()) {
                // Reached only when changed masked with 0x51 equals 16 and composer.t() is true.
                // For example, changed = 16 gives 16 and 0x51 = 16, so it can take this path,
                // while changed = 17 gives 17 and goes on to the else branch that builds the text.
                composer.B()
            } else {
                // The p_2.R() at the end sits under the same p_2.G() check as this p_2.S call, so
                // keep both guards in place when moving code between them.
                if (p_2.G()) {
                    p_2.S(
                        1909595680,
                        changed,
                        -1,
                        "com.valmeno.digitaltasbeeh.common.component.dialog.ComposableSingletons\$ResetDialogKt.lambda-1.<anonymous> (ResetDialog.kt:108)",
                    )
                }
                val text = b2.g_2.b(StringResources.resetLabel, composer, 0)
                val fontSize = textSize(
                    14,
                    composer,
                    6,
                )
                val fontWeight = b0_2.r.a()
                val textColor = s1_2.b.h()
                val textStyle =
                    j0_2.a
                        .c(composer, j0_2.b)
                        .k()
                val fontFamily =
                    j2.m_2.a(j2.q_2.b(AppFonts.primary, b0_2.r.f(), 0, 0, 12, null))
                t1_2.b(
                    text,
                    androidx.compose.foundation.layout.o_2.h(
                        Modifier.drawBehind {
                            // Drawn behind the text, so this filled rectangle with a 16 by 16
                            // cornerRadius lies under the label; only the colour value differs
                            // from the one in cancelButtonContent.
                            drawRoundRect(
                                color = u1_2.d(4294510358L),
                                cornerRadius = i1.b_2.a(16.0f, 16.0f),
                            )
                        },
                        r2.i_2.h(10),
                    ),
                    textColor,
                    fontSize,
                    null,
                    fontWeight,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    196992,
                    0,
                    65424,
                )
                if (p_2.G()) {
                    p_2.R()
                }
            }
        }

    /**
     * Same shape as resetButtonContent, but with the cancel label, b0_2.r.b() instead of
     * b0_2.r.a() for the weight, a different rectangle colour and its own key -2092682103, which
     * is again repeated in p_2.S.
     */
    val cancelButtonContent: (m0_2, m_2, Int) -> Unit =
        z0.c_2.c(-2092682103, false) { _: m0_2, composer: m_2, changed: Int ->
            if (((changed and 0x51) == 16) && composer.t()) {
                composer.B()
            } else {
                if (p_2.G()) {
                    p_2.S(
                        -2092682103,
                        changed,
                        -1,
                        "com.valmeno.digitaltasbeeh.common.component.dialog.ComposableSingletons\$ResetDialogKt.lambda-2.<anonymous> (ResetDialog.kt:130)",
                    )
                }
                val text = b2.g_2.b(StringResources.cancelLabel, composer, 0)
                val fontSize = textSize(
                    14,
                    composer,
                    6,
                )
                val fontWeight = b0_2.r.b()
                val textColor = s1_2.b.h()
                val fontFamily =
                    j2.m_2.a(j2.q_2.b(AppFonts.primary, b0_2.r.f(), 0, 0, 12, null))
                val textStyle =
                    j0_2.a
                        .c(composer, j0_2.b)
                        .k()
                t1_2.b(
                    text,
                    androidx.compose.foundation.layout.o_2.h(
                        Modifier.drawBehind {
                            drawRoundRect(
                                color = u1_2.d(4284612842L),
                                cornerRadius = i1.b_2.a(16.0f, 16.0f),
                            )
                        },
                        r2.i_2.h(10),
                    ),
                    textColor,
                    fontSize,
                    null,
                    fontWeight,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    196992,
                    0,
                    65424,
                )
                if (p_2.G()) {
                    p_2.R()
                }
            }
        }
}
