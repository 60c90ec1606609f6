/*
 * Holds two lambdas, each built once through c_2.c with its own fixed integer key and returned by
 * a getter, so every caller gets the same instance. The first takes an m0_2 scope, a composer and
 * a flags integer, and passes the dhikr item button label, a color read through j0_2 and a font
 * size of 18 to t1_2.b. The second takes only a composer and flags, and passes a value built
 * through l0.c_2 and j0.b_2 to d0_2.b with the text "Edit Fab". Both run their body unless a flags
 * check and composer.t() together send them to composer.B().
 */
package fenrato

import app.di.StringResources
import app.ui.FontSizeKt
import b2.g_2
import j2.b0_2
import p0.d0_2
import p0.j0_2
import p0.t1_2
import r0.m_2
import r0.p_2
import z.m0_2
import z0.c_2

internal object ComposableSingletonsDhikrItem {
    private val outlinedButtonLambda: (m0_2, m_2, Int) -> Unit =
        c_2.c(-1477290039, false) { buttonScope: m0_2, composer: m_2, changed: kotlin.Int ->
            if ((changed and 0x51) != 16 || !composer.t()) {
                // When p_2.G() is true, p_2.S gets this lambda's key, the flags and a source
                // label, and p_2.R is called once the body ends, so the two stay paired.
                if (p_2.G()) {
                    p_2.S(
                        -1477290039,
                        changed,
                        -1,
                        "com.valmeno.digitaltasbeeh.presentation.fenratoScreen.ComposableSingletons$DhikrItemKt.lambda-1.<anonymous> (DhikrItem.kt:105)",
                    )
                }
                // The label is looked up through g_2.b on every run, and the color is the F()
                // value taken from j0_2.a.a(composer, j0_2.b).
                t1_2.b(
                    g_2.b(StringResources.dhikrItemButtonLabel, composer, 0),
                    null,
                    j0_2.a.a(
                        composer,
                        j0_2.b,
                    ).F(),
                    FontSizeKt.fontSize(18, composer, 6),
                    null,
                    b0_2.r.a(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196608,
                    0,
                    131026
                )
                if (p_2.G()) {
                    p_2.R()
                }
            } else {
                // Reached only when the flags masked with 0x51 equal 16 and composer.t() returns
                // true, so the label is not passed to t1_2.b on that run.
                composer.B()
            }
        }

    /**
     * Unlike the first lambda it has no scope parameter, and its guard masks the flags with 0xb
     * and compares with 2.
     */
    private val editFabLambda: (m_2, Int) -> Unit =
        c_2.c(-802427649, false) { composer: m_2, changed: kotlin.Int ->
            if ((changed and 0xb) != 2 || !composer.t()) {
                if (p_2.G()) {
                    p_2.S(
                        -802427649,
                        changed,
                        -1,
                        "com.valmeno.digitaltasbeeh.presentation.fenratoScreen.ComposableSingletons$DhikrItemKt.lambda-2.<anonymous> (DhikrItem.kt:140)",
                    )
                }
                d0_2.b(
                    l0.c_2.a(j0.b_2.a.a()),
                    "Edit Fab",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                if (p_2.G()) {
                    p_2.R()
                }
            } else {
                composer.B()
            }
        }

    /**
     * Both getters return the stored field, so repeated calls give back the identical object.
     */
    public fun getOutlinedButtonLambda(): (m0_2, m_2, kotlin.Int) -> Unit =
        ComposableSingletonsDhikrItem.outlinedButtonLambda

    public fun getEditFabLambda(): (m_2, kotlin.Int) -> Unit =
        ComposableSingletonsDhikrItem.editFabLambda
}
