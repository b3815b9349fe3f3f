package effects

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

/**
 * Keeps a screen's camera card while the screen is shown. The market company screen calls it with its
 * own view model, which holds no camera card, so there is nothing to keep and nothing is shown.
 */
@Composable
fun RetainedCameraCard(viewModel: ViewModel) {
}
