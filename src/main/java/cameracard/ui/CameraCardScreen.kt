/*
 * Shows a camera card whose view model comes from the context's store, loads cameras once, and
 * starts or stops a preview as the preview state turns active or inactive. The view model flags
 * isPreviewStarted and isPreviewStopped keep recompositions from repeating a start or stop.
 * Disposal resets them so the next active preview starts again.
 */
package cameracard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import cameraactions.LoadCamerasAction
import cameraactions.RefreshCamerasAction
import cameraactions.StartPreviewAction
import cameraactions.StopPreviewAction
import cameraargs.CameraCardArgs
import composestate.ComposeStateHelpers
import kotlinx.coroutines.launch
import retainer.CameraCardRetainer
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel.CameraCardViewModel

@Composable
fun CameraCardScreen(args: Any?) {
    // Args of any other type give cameraId 0L and an empty filter list.
    val cardArgs = args as? CameraCardArgs
    val cameraId = cardArgs?.cameraId ?: 0L
    val filteredIds = cardArgs?.filteredIds ?: emptyList()

    // The cast throws if the context is not a ViewModelStoreOwner. Composables using the same
    // owner share this view model.
    val viewModelStoreOwner: ViewModelStoreOwner = LocalContext.current as ViewModelStoreOwner

    val viewModel: CameraCardViewModel = hiltViewModel(
        viewModelStoreOwner = viewModelStoreOwner
    )
    val state = viewModel.uiState.collectAsState()
    CameraCardRetainer.retain(viewModel)

    DisposableEffect(Unit) {
        // Loading only runs while no cameras are held, so returning to the screen reuses the
        // earlier list.
        if (viewModel.loadedCameras.isEmpty()) viewModel.viewModelScope.launch {
            LoadCamerasAction(viewModel, cameraId, filteredIds).invoke()
        }
        onDispose {
            viewModel.isPreviewStarted = false
            viewModel.isPreviewStopped = true
        }
    }
    val scrollState = ComposeStateHelpers.rememberScrollState(0)
    // While loading, only the body is shown. When loading is done and there are no cameras,
    // nothing is drawn.
    if (state.value.isLoading) {

        CameraCardBody(viewModel)

    } else if(state.value.cameras.isNotEmpty()) {

        // Starts the preview when it becomes active and stops it otherwise
        PreviewEffect(state.value.preview, { isPreviewActive ->
            if (isPreviewActive) {
                viewModel.isPreviewStopped = false
                if (!viewModel.isPreviewStarted) {
                    viewModel.viewModelScope.launch {
                        RefreshCamerasAction(viewModel).invoke()
                    }
                    val mutableUiState = viewModel.mutableUiState
                    mutableUiState.value = mutableUiState.value.copy(
                        preview = viewModel.mutableUiState.value.preview.copy(isPlaying = true)
                    )
                    val preview = viewModel.mutableUiState.value.preview
                    // The flag is set before the launch, so a repeated active callback skips this
                    // block.
                    viewModel.isPreviewStarted = true
                    viewModel.viewModelScope.launch(viewModel.previewJob()) {
                        StartPreviewAction(viewModel, preview).invoke()
                    }
                }
            } else {
                if (!viewModel.isPreviewStopped) {
                    // The start coroutine runs as a child of this job, so cancelling the job stops
                    // it before StopPreviewAction runs.
                    viewModel.previewJob().cancel()
                    viewModel.isPreviewStopped = true
                    viewModel.isPreviewStarted = false
                    viewModel.viewModelScope.launch {
                        StopPreviewAction(viewModel).invoke()
                    }
                }
            }
        }, viewModel, scrollState)
    }
}
