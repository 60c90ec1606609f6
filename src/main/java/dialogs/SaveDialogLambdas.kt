/*
 * Provides three shared content lambdas for a save dialog, each taking only a composer and a
 * changed mask. The title and message lambdas differ only in their StringResources entry and key.
 * Each loads its string, builds a family from AppFonts.primary, a style through .n() and a size
 * from textSize with 18, then calls t1_2.b with no modifier or colour. saveFabContent instead
 * builds a row through a fixed sequence of composer calls, then places an icon, a p0_2.a call and
 * a label coloured from the same theme value. It ends with N, P, N, N calls that mirror, in
 * reverse, the calls that opened that sequence.
 */
package dialogs

import androidx.compose.ui.Modifier
import j2.b0_2
import p0.j0_2
import p0.t1_2
import r0.m_2
import r0.p_2
import r0.t2_2
import r0.u3_2
import resources.AppFonts
import app.di.StringResources
import ui.textSize
import w1.w_2
import z.k0_2
import z.p0_2

object SaveDialogLambdas {

    /**
     * Key 111573551 is repeated as the first argument of p_2.S; the skip test here uses mask 0xB
     * against 2 rather than the 0x51 against 16 used by the reset lambdas.
     */
    val saveTitleContent: (m_2, Int) -> Unit = z0.c_2.c(111573551, false) {
            composer: m_2,
            changed: Int,
        ->
        if (((changed and 0xB) == 2) && composer.t()) {
            // Reached only when changed and 0xB equals 2 and composer.t() is true. For example,
            // changed = 2 and changed = 6 both mask to 2, while changed = 3 masks to 3 and goes on
            // to build the title.
            composer.B()
        } else {
            if (p_2.G()) {
                p_2.S(
                    111573551,
                    changed,
                    -1,
                    "com.valmeno.digitaltasbeeh.common.component.dialog.ComposableSingletons\$SaveDialogKt.lambda-1.<anonymous> (SaveDialog.kt:88)",
                )
            }
            val text = b2.g_2.b(StringResources.saveTitle, composer, 0)
            val fontFamily = j2.m_2.a(
                j2.q_2.b(
                    AppFonts.primary,
                    b0_2.r.f(),
                    0,
                    0,
                    12,
                    null,
                ),
            )
            val textStyle =
                j0_2.a
                    .c(composer, j0_2.b)
                    .n()
            val fontSize = textSize(
                18,
                composer,
                6,
            )
            // Passes null for the modifier, 0L for the colour and null for the weight, so only the
            // text, size, family and style are supplied; saveMessageContent makes the same call
            // shape.
            t1_2.b(
                text,
                null,
                0L,
                fontSize,
                null,
                null,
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
                0,
                0,
                65462,
            )
            if (p_2.G()) {
                p_2.R()
            }
        }
    }

    /**
     * Identical to saveTitleContent apart from the saveMessage string and key 588566360, including
     * size 18 and style .n(); a change meant for both must be made in both.
     */
    val saveMessageContent: (m_2, Int) -> Unit = z0.c_2.c(588566360, false) {
            composer: m_2,
            changed: Int,
        ->
        if (((changed and 0xB) == 2) && composer.t()) {
            composer.B()
        } else {
            if (p_2.G()) {
                p_2.S(
                    588566360,
                    changed,
                    -1,
                    "com.valmeno.digitaltasbeeh.common.component.dialog.ComposableSingletons\$SaveDialogKt.lambda-2.<anonymous> (SaveDialog.kt:107)",
                )
            }
            val text = b2.g_2.b(StringResources.saveMessage, composer, 0)
            val fontFamily = j2.m_2.a(
                j2.q_2.b(
                    AppFonts.primary,
                    b0_2.r.f(),
                    0,
                    0,
                    12,
                    null,
                ),
            )
            val textStyle =
                j0_2.a
                    .c(composer, j0_2.b)
                    .n()
            val fontSize = textSize(
                18,
                composer,
                6,
            )
            t1_2.b(
                text,
                null,
                0L,
                fontSize,
                null,
                null,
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
                0,
                0,
                65462,
            )
            if (p_2.G()) {
                p_2.R()
            }
        }
    }

    /**
     * Takes only a composer and a mask like the other two, but emits a row of icon, p0_2.a and
     * label instead of a single t1_2.b call.
     */
    val saveFabContent: (m_2, Int) -> Unit = z0.c_2.c(-405402599, false) {
        composer: m_2,
        changed: Int,
        ->
        if (((changed and 0xb) == 2) && composer.t()) {
            composer.B()
        } else {
            if (p_2.G()) {
                p_2.S(
                    -405402599,
                    changed,
                    -1,
                    "com.valmeno.digitaltasbeeh.common.component.dialog.ComposableSingletons\$SaveDialogKt.lambda-3.<anonymous> (SaveDialog.kt:139)",
                )
            }
            // Row holding the save icon, a spacer and the label
            val rowModifier = androidx.compose.foundation.layout.o_2.h(Modifier, r2.i_2.h(8))
            val verticalAlignment = d1.b_2.a.g()
            // First of three composer.e calls. Together with composer.s() below, they are mirrored
            // in reverse by the N, P, N, N sequence after the label.
            composer.e(693286680)
            val measurePolicy = k0_2.a(z.b_2.a.f(), verticalAlignment, composer, 48)
            composer.e(-1323940314)
            val compositeKeyHash = r0.j_2.a(composer, 0)
            val localMap = composer.E()
            val nodeCompanion = y1.g_2.o
            val nodeFactory = nodeCompanion.a()
            val skippableUpdate = w_2.b(rowModifier)
            if (composer.w() !is r0.f_2) {
                r0.j_2.c()
            }
            composer.s()
            if (composer.l()) {
                composer.r(nodeFactory)
            } else {
                composer.H()
            }
            val updater = u3_2.a(composer)
            u3_2.c(updater, measurePolicy, nodeCompanion.c())
            u3_2.c(updater, localMap, nodeCompanion.e())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.l() || updater.f() != compositeKeyHash) {
                updater.I(compositeKeyHash)
                updater.m(compositeKeyHash, setCompositeKeyHash)
            }
            // skippableUpdate was built from rowModifier before composer.s(), and is invoked only
            // after the measure policy, local map and hash have been stored through the updater.
            skippableUpdate.invoke(t2_2.a(t2_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val saveIcon = n0.a_2.a(j0.b_2.c_2.a)
            val theme = j0_2.a
            val themeStable = j0_2.b
            // The fourth argument is theme.a(...).v(), the same value later used as textColor for
            // the label, so the icon and the text share one colour source.
            i0.n0_2.b(
                saveIcon,
                "Save Fab",
                null,
                theme.a(composer, themeStable)
                    .v(),
                composer,
                0x30,
                4
            )
            p0_2.a(androidx.compose.foundation.layout.r_2.r(Modifier, r2.i_2.h(4)), composer, 6)
            val text = b2.g_2.b(StringResources.saveFabLabel, composer, 0)
            val fontWeight = b0_2.r.b()
            val textColor = theme.a(composer, themeStable)
                .v()
            val fontFamily = j2.m_2.a(
                j2.q_2.b(AppFonts.primary, b0_2.r.f(), 0, 0, 12, null)
            )
            val textStyle = theme.c(composer, themeStable)
                .n()
            t1_2.b(
                text,
                null,
                textColor,
                textSize(16, composer, 6),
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
                196608,
                0,
                65426
            )
            // These four calls mirror, in reverse, composer.e(2058660585), composer.s(),
            // composer.e(-1323940314) and composer.e(693286680) above. Adding or removing an
            // opening call needs a matching change here, before the p_2.R() guard.
            composer.N()
            composer.P()
            composer.N()
            composer.N()
            if (p_2.G()) {
                p_2.R()
            }
        }
    }

}
