/*
 * Wraps a PriceRow call as a composer-and-changed function, so LabeledValue can run it as value
 * content.
 */
package evnevo.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Runs PriceRow again with the same prices and with bit 0 of changed set.
 */
class PriceRowRestart(
    @JvmField val price: String?,
    @JvmField val oldPrice: String?,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedAgain: Int) {
        // Price items build this with changed 0, so PriceRow receives 1.
        PriceRow(price, oldPrice, composer, changed or 1)
    }
}
