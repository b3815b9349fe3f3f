package app.market.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

import bridge.Spacers

import ru.evdalio.ssk.R

/**
 * Keeps the spacer item content as one shared value for the company list.
 */
internal object MarketScreenHolder {

    // Bottom spacing of the list while the cart button is shown
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacers.dimensionSpacer(R.dimen.market_screen_extra_button_padding, currentComposer, Modifier, currentComposer, 0)
    }
}
