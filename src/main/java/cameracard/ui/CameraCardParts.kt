/*
 * Renders the camera card's loading view and its preview section. The preview section follows the
 * lifecycle of the screen it sits in: it reports true when the screen reaches RESUMED, false when
 * it drops below, and false again when the section leaves composition. It lists the cameras
 * currently held in the view model's uiState.
 */
package cameracard.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel.CameraCardViewModel
import ru.evdalio.ujin20.feature.cameraAndPassagePoint.cameraCard.viewModel.Preview

/** The card while the cameras load. */
@Composable
fun CameraCardBody(viewModel: CameraCardViewModel) {
    Column(
        Modifier.fillMaxSize().padding(dimensionResource(R.dimen.camera_card_padding)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        CircularProgressIndicator()
        Text(stringResource(R.string.camera_card_loading))
    }
}

/**
 * The preview and the cameras, in [scrollState]. The preview is active while the screen is resumed;
 * [onActiveChanged] hears each change, and false when the card leaves.
 */
@Composable
fun PreviewEffect(
    preview: Preview,
    onActiveChanged: (Boolean) -> Unit,
    viewModel: CameraCardViewModel,
    scrollState: ScrollState
) {
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    val active = lifecycleState.isAtLeast(Lifecycle.State.RESUMED)
    // Holding the latest callback lets the effects below call a newly passed lambda without
    // restarting.
    val onChange by rememberUpdatedState(onActiveChanged)
    // Restarts on every change of active and also runs on first composition, so the starting state
    // is reported too.
    LaunchedEffect(active) { onChange(active) }
    // Keyed on Unit, this registers once and reports false when the section leaves composition,
    // whatever the lifecycle state is then.
    DisposableEffect(Unit) { onDispose { onChange(false) } }
    val cameras = viewModel.uiState.collectAsState().value.cameras
    // Padding placed after verticalScroll lies inside the scrolled content, so it scrolls along
    // with the text.
    Column(Modifier.fillMaxSize().verticalScroll(scrollState).padding(dimensionResource(R.dimen.camera_card_padding))) {
        // Empty when no camera has preview.cameraId or that camera's name is null.
        Text(cameras.firstOrNull { it.id == preview.cameraId }?.name.orEmpty())
        Text(stringResource(if (preview.isPlaying) R.string.camera_preview_playing else R.string.camera_preview_paused))
        cameras.forEach { Text(it.name.orEmpty()) }
    }
}
