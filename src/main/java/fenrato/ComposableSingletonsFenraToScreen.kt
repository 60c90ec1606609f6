/*
 * Keeps two lambdas for the fenrato screen, each built once through z0.c_2.c with its own integer
 * key. lambda1 lays out a padded row by hand. It opens groups on the composer, creates or reuses a
 * node, and writes the measure policy, the local map and the composite key hash through u3_2. It
 * then runs the materializer and passes a 24-sized header icon, an 8-unit horizontal space and the
 * header label, before closing the groups in reverse order. lambda2 passes the screen title and
 * the result of j4.j_2.d to FenraToTopBar. Only lambda1 has a getter, while lambda2 is a mutable
 * public field.
 */
package fenrato

import androidx.compose.foundation.layout.r_2
import app.di.IconResources
import app.di.StringResources
import app.ui.IntExtensionKt
import b2.g_2
import p0.t1_2
import r0.j_2
import r0.m_2
import r0.p_2
import r0.t2_2
import r0.u3_2
import r2.i_2
import v.v_2
import w1.w_2
import z.k0_2
import z.n0_2

internal object ComposableSingletonsFenraToScreen {
    private val lambda1: (m_2, Int) -> Unit =
        z0.c_2.c(-1957822634, false) { composer: m_2, changed: kotlin.Int ->
            if ((changed and 0xb) != 2 || !composer.t()) {
                if (p_2.G()) {
                    p_2.S(
                        -1957822634,
                        changed,
                        -1,
                        "com.valmeno.digitaltasbeeh.presentation.fenratoScreen.ComposableSingletons$FenraToScreenKt.lambda-1.<anonymous> (FenraToScreen.kt:239)",
                    )
                }
                // Inlined row layout: padded row holding an icon, a spacer and a label
                val baseModifier = androidx.compose.ui.d_2.a_5
                // Padding of 8 is applied only to the row, and the icon below is sized from the
                // unpadded base modifier.
                val rowModifier = androidx.compose.foundation.layout.o_2.h(baseModifier, i_2.h(8))
                // The three composer.e calls here are matched by the three composer.N calls at the
                // end, and composer.s by composer.P, in reverse order, so an added or removed
                // opener needs its matching close.
                composer.e(693286680)
                val measurePolicy = k0_2.a(z.b_2.a.f(), d1.b_2.a.j(), composer, 0)
                composer.e(-1323940314)
                val compositeKeyHash = j_2.a(composer, 0)
                val localMap = composer.E()
                val nodeCompanion = y1.g_2.o
                val factory = nodeCompanion.a()
                val materializer = w_2.b(rowModifier)
                // If composer.w() is not an r0.f_2, j_2.c() is called before the node branch
                // below.
                if (composer.w() !is r0.f_2<*>) {
                    j_2.c()
                }
                composer.s()
                // composer.l() chooses the branch: when true, the factory from y1.g_2.o goes to
                // composer.r, and otherwise composer.H() is called.
                if (composer.l()) {
                    composer.r(factory)
                } else {
                    composer.H()
                }
                val updater = u3_2.a(composer)
                u3_2.c(updater, measurePolicy, nodeCompanion.c())
                u3_2.c(updater, localMap, nodeCompanion.e())
                val setCompositeKeyHash = nodeCompanion.b()
                // The hash is written only when updater.l() is true or updater.f() holds a
                // different value, so an unchanged hash causes no write.
                if (updater.l() || updater.f() != compositeKeyHash) {
                    updater.I(compositeKeyHash)
                    updater.m(compositeKeyHash, setCompositeKeyHash)
                }
                // The materializer built from rowModifier runs only after the policy, map and hash
                // have been written.
                materializer.invoke(t2_2.a(t2_2.b(composer)), composer, 0)
                composer.e(2058660585)
                val rowScope = n0_2.a
                // The icon resource is resolved through b2.c_2.d, and null is passed as the second
                // argument.
                v_2.a(
                    b2.c_2.d(IconResources.fenraToHeaderIcon, composer, 0),
                    null,
                    r_2.n(
                        baseModifier,
                        i_2.h(24)
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    440,
                    120
                )
                // Puts 8 units of space between the icon and the label.
                IntExtensionKt.toHorizontalSpace(8, composer, 6)
                t1_2.b(
                    g_2.b(
                        StringResources.fenraToHeaderLabel,
                        composer,
                        0
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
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
                    0,
                    0,
                    131070
                )
                // The closes run in the reverse order of the openers above: N for 2058660585, P
                // for s, then N for -1323940314 and N for 693286680.
                composer.N()
                composer.P()
                composer.N()
                composer.N()
                if (p_2.G()) {
                    p_2.R()
                }
            } else {
                composer.B()
            }
        }

    @JvmField
    var lambda2: (m_2, kotlin.Int) -> Unit =
        z0.c_2.c(1839373793, false) { composer: m_2, changed: kotlin.Int ->
            if ((changed and 0xb) != 2 || !composer.t()) {
                if (p_2.G()) {
                    p_2.S(
                        1839373793,
                        changed,
                        -1,
                        "com.valmeno.digitaltasbeeh.presentation.fenratoScreen.ComposableSingletons$FenraToScreenKt.lambda-2.<anonymous> (FenraToScreen.kt:264)",
                    )
                }
                // j4.j_2.d receives an empty array of androidx.navigation.p_2, and its result is
                // the second argument to FenraToTopBar, after the title looked up through g_2.b.
                FenraToTopBar(
                    g_2.b(
                        StringResources.fenraToTitle,
                        composer,
                        0
                    ),
                    j4.j_2.d(arrayOf<androidx.navigation.p_2<*>>(), composer, 8),
                    composer,
                    64
                )
                if (p_2.G()) {
                    p_2.R()
                }
            } else {
                composer.B()
            }
        }

    /**
     * Returns the stored lambda1, so repeated calls give back the same instance.
     */
    public fun getLambda1(): (m_2, kotlin.Int) -> Unit =
        ComposableSingletonsFenraToScreen.lambda1
}
