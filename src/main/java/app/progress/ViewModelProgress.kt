/*
 * Shows a centred Loader in a Popup while the view model's isLoading flow is true, and drops it
 * from the composition as soon as the flow turns false.
 */
package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.flow.StateFlow
import widgets.Loader

/** A view model that tells when one of its requests is running. */
interface ProgressSource {
    val isLoading: StateFlow<Boolean>
}

/** A spinner in the middle of the screen while the view model is loading, in its own window above whatever is drawn. */
@Composable
fun ViewModelProgress(source: ProgressSource) {
    if (source.isLoading.collectAsState().value) Popup(Alignment.Center) { Loader() }
}
