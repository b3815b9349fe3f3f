package evnevo.ui

import kotlin.jvm.internal.Lambda

import t0.i_2

/**
 * Runs PriceRow again with the same prices and with bit 0 of changed set.
 */
class PriceRowRestart(
    @JvmField val price: String?,
    @JvmField val oldPrice: String?,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changedAgain: Int) {
        PriceRow(price, oldPrice, composer, changed or 1)
    }
}
