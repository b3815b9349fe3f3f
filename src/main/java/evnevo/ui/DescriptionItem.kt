package evnevo.ui

import fields.LabeledText
import fields.LabeledValue

import kotlin.jvm.internal.Lambda

import ru.evdalio.ssk.R

import t0.i_2

/**
 * List item pairing the description label string with the description text.
 */
class DescriptionItem(@JvmField val description: String) : Lambda<Unit>(3), Function3<h0.g_2, i_2, Int, Unit> {
    override fun invoke(scope: h0.g_2, composer: i_2, changed: Int) {
        // Same 0x51 test as TextItem: skipped only when bit 4 alone is set and composer.t() is
        // true.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            LabeledValue(
                null,
                LabeledText(b0.f_2.z(R.string.apartment_label_description, composer), description),
                0L,
                0L,
                0,
                f1.a_2.a_3.k,
                null,
                null,
                0L,
                false,
                composer,
                196608,
                989
            )
        }
    }
}
