/*
 * Forwards each event from the view model to the snackbar controller found in the composition,
 * from an effect keyed on the view model.
 */
@file:OptIn(InternalComposeApi::class)

package events

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import bridge.Effects
import kotlinx.coroutines.CoroutineScope
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import snackbar.LocalSnackbarController

/** Shows the view model's messages in the snackbar while the screen is shown. */
fun ObserveEvents(viewModel: EvneVoViewModel, composer: Composer, changed: Int) {
    // This function is not @Composable, so the local is read through the passed composer.
    val snackbar = composer.consume(LocalSnackbarController)
    // collect handles events one at a time, so each show call returns before the next event is
    // taken.
    val collect: suspend CoroutineScope.() -> Unit = { viewModel.events.collect { snackbar.show(it) } }
    Effects.LaunchedEffect(viewModel, collect, composer)
}
