/*
 * Resets the company view model's state when a disposable effect returning this object leaves
 * composition, launching the reset in the view model's scope.
 */
package app.market.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyViewModel

internal class MarketCompanyDisposable(
    private val viewModel: MarketCompanyViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.viewModelScope.launch {
            viewModel.resetState()
        }
    }
}
