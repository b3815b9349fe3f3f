package evnevo.ui

import app.compose.f0_2

import kotlin.jvm.internal.Lambda

import p0.e7_2
import p0.h7_2
import p0.i7_2

import t0.i_2

import theme.AppTheme

/**
 * List item showing text in the primary text colour.
 */
class TextItem(@JvmField val text: String) : Lambda<Unit>(3), Function3<h0.g_2, i_2, Int, Unit> {
    override fun invoke(scope: h0.g_2, composer: i_2, changed: Int) {
        // 0x51 keeps bits 0, 4 and 6. The body is skipped only when bit 4 alone of these is set
        // and composer.t() returns true.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            e7_2.c(
                text,
                null,
                AppTheme.colors(composer).text.primary(composer),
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
                null,
                f0_2.h0(composer.O(i7_2.a_5) as h7_2),
                composer,
                0,
                0,
                32762
            )
        }
    }
}
