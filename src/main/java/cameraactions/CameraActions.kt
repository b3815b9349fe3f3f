/*
 * Four invokable actions change the camera card through its view model. Loading fills the list,
 * loadedCameras and the preview. Refreshing refetches but keeps only ids already in loadedCameras,
 * so it keeps nothing until a load has run. Starting and stopping drive the shared stream.
 */
package cameraactions

import kotlinx.coroutines.flow.update
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel.CameraCardViewModel
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel.Preview

/** Loads the cameras (only [filteredIds] when given) and sets the preview to [cameraId], or the first camera. */
class LoadCamerasAction(
    private val viewModel: CameraCardViewModel,
    private val cameraId: Long,
    private val filteredIds: List<Long>
) {
    suspend operator fun invoke() {
        // Set before the fetch suspends, so the card shows loading while it waits.
        viewModel.mutableUiState.update { it.copy(isLoading = true) }
        // A null fetch becomes an empty list. Example: fetched ids 1, 2 and 3 with filteredIds [2,
        // 3] keep 2 and 3, while an empty filter keeps all three.
        val cameras = viewModel.fetchCameras().orEmpty().filter { filteredIds.isEmpty() || it.id in filteredIds }
        viewModel.loadedCameras = cameras
        // With cameraId 5 not among 2 and 3, camera 2 is chosen; with no cameras the preview gets
        // id 0 and a null url, which StartPreviewAction then ignores.
        val camera = cameras.firstOrNull { it.id == cameraId } ?: cameras.firstOrNull()
        viewModel.mutableUiState.update {
            it.copy(isLoading = false, cameras = cameras, preview = Preview(camera?.id ?: 0L, camera?.streamUrl))
        }
    }
}

/** Fetches the held cameras again; a failed call keeps them. */
class RefreshCamerasAction(private val viewModel: CameraCardViewModel) {
    suspend operator fun invoke() {
        val ids = viewModel.loadedCameras.map { it.id }
        // A null fetch returns early, leaving loadedCameras and the shown list as they were.
        val cameras = viewModel.fetchCameras()?.filter { it.id in ids } ?: return
        viewModel.loadedCameras = cameras
        viewModel.mutableUiState.update { it.copy(cameras = cameras) }
    }
}

/** Starts the live stream of [preview]. */
class StartPreviewAction(private val viewModel: CameraCardViewModel, private val preview: Preview) {
    suspend operator fun invoke() {
        preview.url?.let { viewModel.stream.start(it) }
    }
}

/** Stops the live stream; the preview no longer plays. */
class StopPreviewAction(private val viewModel: CameraCardViewModel) {
    suspend operator fun invoke() {
        viewModel.stream.stop()
        // Only isPlaying changes; the preview keeps its camera and url for a later start.
        viewModel.mutableUiState.update { it.copy(preview = it.preview.copy(isPlaying = false)) }
    }
}
