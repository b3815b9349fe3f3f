/*
 * Holds the camera card's state as a StateFlow: the UI reads uiState, and the view model writes
 * through mutableUiState. Two flags track whether the preview has started or stopped. fetchCameras
 * wraps CameraApi.getCameras, so a thrown exception and a non-zero error code both become null.
 * The preview runs under a child Job of viewModelScope's job, which previewJob recreates on
 * demand, so cancelling the preview leaves the scope running. CameraCardRetainer ties the injected
 * stream to the moment this view model is cleared.
 */
package ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.CameraStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.Camera
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.CameraApi

/** The live preview of one camera: which camera and stream, and whether it plays. */
data class Preview(val cameraId: Long = 0L, val url: String? = null, val isPlaying: Boolean = false)

data class CameraCardUiState(
    val isLoading: Boolean = false,
    val cameras: List<Camera> = emptyList(),
    val preview: Preview = Preview()
)

/** The camera card: the cameras held and the live preview of one of them. */
@HiltViewModel
class CameraCardViewModel @Inject constructor(
    private val api: CameraApi,
    val stream: CameraStream
) : ViewModel() {
    val mutableUiState = MutableStateFlow(CameraCardUiState())
    val uiState: StateFlow<CameraCardUiState> = mutableUiState

    var loadedCameras: List<Camera> = emptyList()
    var isPreviewStarted = false
    var isPreviewStopped = true

    /**
     * The job is a child of viewModelScope's job, so clearing the view model cancels it as well.
     */
    private var job = Job(viewModelScope.coroutineContext[Job])

    /** The job the preview runs under; a new one once the last was cancelled. */
    fun previewJob(): Job {
        // A cancelled or completed Job cannot be restarted, hence a fresh child job under the same
        // parent.
        if (!job.isActive) job = Job(viewModelScope.coroutineContext[Job])
        return job
    }

    /** The cameras the backend lists; null when the call fails or is refused. */
    suspend fun fetchCameras(): List<Camera>? =
        runCatching { api.getCameras() }.getOrNull()?.takeIf { it.error == 0 }?.let { it.data.orEmpty() }
}
