package evnevo.ui

import apartmentstate.EvneVoState
import fields.LabeledText
import fields.LabeledValue
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import t0.i_2
import t0.m2_2

/**
 * List item linking back to all apartments.
 */
class ExtrasItem(
    @JvmField val state: m2_2<EvneVoState>,
    @JvmField val viewModel: EvneVoViewModel,
    @JvmField val navigator: Navigator
) : Lambda<Unit>(3), Function3<h0.g_2, i_2, Int, Unit> {
    override fun invoke(scope: h0.g_2, composer: i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            val navigator = this.navigator
            LabeledValue(
                null, LabeledText(b0.f_2.z(R.string.apartment_extras_all, composer), ""), 0L, 0L, 0, f1.a_2.a_3.k,
                null, { navigator.back(); Unit }, 0L, false, composer, 196608, 861
            )
        }
    }
}
