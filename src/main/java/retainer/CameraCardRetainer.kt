/*
 * Registers, at most once per view model, an AutoCloseable under a fixed key that stops the stream
 * when the view model is cleared.
 */
package retainer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel.CameraCardViewModel

/** Ties the camera stream to the view model's life: a stream still playing stops when the view model is cleared. */
object CameraCardRetainer {
    private const val STREAM_KEY = "cameraCard.stream"

    @Composable
    fun retain(viewModel: CameraCardViewModel) {
        remember(viewModel) {
            // The key check stops a new composition on the same view model from registering a
            // second closer.
            if (viewModel.getCloseable<AutoCloseable>(STREAM_KEY) == null) {
                viewModel.addCloseable(STREAM_KEY, AutoCloseable { viewModel.stream.stop() })
            }
        }
    }
}
