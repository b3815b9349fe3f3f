@file:OptIn(InternalComposeApi::class)

package events

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import kotlinx.coroutines.CoroutineScope
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import snackbar.LocalSnackbarController
import t0.h0_2

/** Shows the view model's messages in the snackbar while the screen is shown. */
fun ObserveEvents(viewModel: EvneVoViewModel, composer: Composer, changed: Int) {
    val snackbar = composer.consume(LocalSnackbarController)
    val collect: suspend CoroutineScope.() -> Unit = { viewModel.events.collect { snackbar.show(it) } }
    h0_2.f(viewModel, collect, composer)
}
