/*
 * Holds two composable lambdas that each render one centred, label-styled line of text, one for
 * clearing the cart and one for clearing an offer. Because they are vals of a single object, every
 * caller shares the same lambda instances.
 */
package market.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import common.labelStyle
import ru.evdalio.ssk.R

internal object MarketCartComposables {
    val clearCartContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.market_clear_cart),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelStyle(),
        )
    }

    val clearOfferContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.market_clear_offer),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelStyle(),
        )
    }
}
