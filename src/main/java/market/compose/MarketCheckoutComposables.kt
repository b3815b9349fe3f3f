/*
 * Keeps checkout composable lambdas as vals of a single object: a cart summary, a spacer sized
 * from a dimension resource, and two label-styled texts about clearing offers. Unlike the cart
 * labels, these two texts are not centre-aligned.
 */
package market.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import common.labelStyle
import ru.evdalio.ssk.R
import widgets.DimensionSpacer

internal object MarketCheckoutComposables {
    val cartSummaryContent: @Composable () -> Unit = {
        CartSummary()
    }
    /**
     * The LazyItemScope receiver means this lambda can only be passed where lazy list item content
     * is expected.
     */
    val checkoutSpacerContent: @Composable LazyItemScope.() -> Unit = {
        DimensionSpacer(R.dimen.market_cart_checkout_spacer, Modifier)
    }
    val clearOfferLabelContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.market_clear_offer),
            style = MaterialTheme.typography.labelStyle(),
        )
    }
    val clearCompanyOffersContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.market_clear_company_offers),
            style = MaterialTheme.typography.labelStyle(),
        )
    }
}
