/*
 * Holds two stored three-argument functions. Each draws one label string from StringResources at
 * 16sp in FontResources.labelFont. Both are built once, when the object first initializes, and the
 * same instances are handed out after that. The two bodies share one shape: a check on the changed
 * bits decides whether to draw, and the drawing sits between a p_2.S call and a p_2.R call, both
 * guarded by p_2.G().
 */
package app.dhikr.ui

import app.di.FontResources
import app.di.StringResources
import app.ui.TextSizes
import j2.b0_2
import p0.j0_2
import p0.t1_2
import r0.m_2
import r0.p_2
import z.m0_2

object TopSectionSingletons {
    /**
     * Built from the key 1307796305 and a lambda over (m0_2, m_2, Int). It differs from
     * extendedLabelContent in its key, its label string, the text it draws, the p2.j_2 argument in
     * the tenth slot and the last integer argument.
     */
    var extendedButtonContent : Function3<*, *, *, *> = z0.c_2.c(
        1307796305,
        false
    ) { scope: m0_2, it: m_2, changed: Int ->
        if ((changed and 81) != 16 || !it.t()) {
            // The opening call passes the same key as the factory call and a label string, and
            // p_2.R below closes it. Both run only when p_2.G() is true, so they stay paired.
            if (p_2.G()) p_2.S(
                1307796305,
                changed,
                -1,
                "com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ComposableSingletons\$TopSectionKt.lambda-1.<anonymous> (TopSection.kt:40)"
            )
            // The text comes from StringResources.firstActionText, and the size from
            // TextSizes.sp(16, …).
            t1_2.b(
                b2.g_2.b(StringResources.firstActionText, it, 0),
                null,
                0L,
                TextSizes.sp(16, it, 6),
                null,
                null,
                j2.m_2.a(
                    j2.q_2.b(FontResources.labelFont, b0_2.r.f(), 0, 0, 12, null)
                ),
                0L,
                null,
                p2.j_2.h(p2.j_2.b.a()),
                0L,
                0,
                false,
                0,
                0,
                null,
                j0_2.a.c(it, j0_2.b).n(),
                it, 0, 0, 64950
            )
            if (p_2.G()) p_2.R()
        } else it.B()
    }

    /**
     * Same shape as extendedButtonContent but with key 277749174. It shows secondActionText and
     * passes null in the tenth slot.
     */
    var extendedLabelContent: Function3<*, *, *, *> = z0.c_2.c(
        277749174,
        false
    ) { scope: m0_2, it: m_2, changed: Int ->
        if ((changed and 81) != 16 || !it.t()) {
            if (p_2.G()) p_2.S(
                277749174,
                changed,
                -1,
                "com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ComposableSingletons\$TopSectionKt.lambda-2.<anonymous> (TopSection.kt:62)"
            )
            t1_2.b(
                b2.g_2.b(StringResources.secondActionText, it, 0),
                null,
                0L,
                TextSizes.sp(16, it, 6),
                null,
                null,
                j2.m_2.a(
                    j2.q_2.b(FontResources.labelFont, b0_2.r.f(), 0, 0, 12, null)
                ),
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                j0_2.a.c(it, j0_2.b).n(),
                it, 0, 0, 65462
            )
            if (p_2.G()) p_2.R()
        } else it.B()
    }
}
