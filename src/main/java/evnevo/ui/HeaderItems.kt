package evnevo.ui

import androidx.compose.foundation.clickable
import apartmentstate.EvneVoState
import app.compose.f0_2
import kotlin.jvm.internal.Lambda
import p0.e7_2
import p0.h7_2
import p0.i7_2
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import t0.i_2
import t0.m2_2
import theme.AppTheme

/**
 * List item showing the subtitle in the alternate text colour.
 */
class SubtitleItem(@JvmField val subtitle: String) : Lambda<Unit>(3), Function3<h0.g_2, i_2, Int, Unit> {
    override fun invoke(scope: h0.g_2, composer: i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            e7_2.c(
                subtitle, null, AppTheme.colors(composer).text.alternate(composer), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, f0_2.h0(composer.O(i7_2.a_5) as h7_2), composer, 0, 0, 32762
            )
        }
    }
}

/**
 * List item showing the sale status in the primary accent colour.
 */
class StatusItem(
    @JvmField val status: String,
    @JvmField val state: m2_2<EvneVoState>
) : Lambda<Unit>(3), Function3<h0.g_2, i_2, Int, Unit> {
    override fun invoke(scope: h0.g_2, composer: i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            e7_2.c(
                status, null, AppTheme.colors(composer).accent.primary(composer), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, f0_2.h0(composer.O(i7_2.a_5) as h7_2), composer, 0, 0, 32762
            )
        }
    }
}

/**
 * List item showing the apartment's summary; a tap opens the gallery at its first image.
 */
class SummaryItem(
    @JvmField val state: m2_2<EvneVoState>,
    @JvmField val viewModel: EvneVoViewModel
) : Lambda<Unit>(3), Function3<h0.g_2, i_2, Int, Unit> {
    override fun invoke(scope: h0.g_2, composer: i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            val viewModel = this.viewModel
            e7_2.c(
                readState(state).apartment?.summary ?: "", f1.h_2.a_2.a.clickable { viewModel.openGallery(0) },
                AppTheme.colors(composer).text.primary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, f0_2.h0(composer.O(i7_2.a_5) as h7_2), composer, 0, 0, 32760
            )
        }
    }
}
