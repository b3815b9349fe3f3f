/*
 * Shows a splash screen and then opens MainActivity once the view model reports it is ready. The
 * composable reads splash state from LaunchViewModel and crossfades between the bundled logo and a
 * remote image chosen by the system theme. Each splash state that stays unchanged for the delay
 * starts a routing job. A separate collector listens for navigation events for as long as the
 * screen is shown. On Ready, it forwards the current intent's launch parameters and finishes this
 * activity.
 */
package launch.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.jobs.LaunchRoutingJob
import base.ui.ViewModelEventHandler
import common.extensions.toBundle
import common.extensions.toLaunchParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import launch.state.LaunchState
import launch.state.SplashScreenState
import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel
import ru.evdalio.ujin20.feature.main.MainActivity
import ru.evdalio.ssk.R
import ui.image.RemoteImage
import ui.theme.AppTheme

@Composable
fun launchScreen() {
    val viewModel: LaunchViewModel = hiltViewModel()
    val splashUi by viewModel.splashUiState.collectAsState()
    // The host context must be an AppCompatActivity, or this cast throws.
    val activity = LocalContext.current as AppCompatActivity
    ViewModelEventHandler(viewModel)
    val isDark = isSystemInDarkTheme()
    val splashState = splashUi.state
    // Keyed on Unit, so collection starts once per composition; collectLatest cancels handling of
    // an earlier event when a newer one arrives.
    LaunchedEffect(Unit) {
        viewModel.navigationEvents.collectLatest { state ->
            when (state) {
                LaunchState.Ready -> {
                    // When the extras are missing or convert to null, the else branch starts
                    // MainActivity without extras.
                    val mainLaunch = activity.intent.extras?.toLaunchParams()
                    if (mainLaunch != null) {
                        val intent = Intent(activity, MainActivity::class.java).apply {
                            putExtras(mainLaunch.toBundle())
                        }
                        activity.startActivity(intent)
                    } else {
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                    }
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    activity.finish()
                }
                else -> {}
            }
        }
    }

    // Routing starts 1.5 s after each splash state change.
    LaunchedEffect(splashState) {
        // A splash state change within these 1500 ms cancels this effect, so routing waits for a
        // state that holds still.
        delay(1500)
        // The job runs in viewModelScope, so it continues after this effect is cancelled or the
        // screen leaves composition. Every pass through the delay launches another job.
        viewModel.viewModelScope.launch { viewModel.LaunchRoutingJob() }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Fades over 500 ms between the content of the old and new splash states.
        androidx.compose.animation.Crossfade(
            targetState = splashState,
            animationSpec = androidx.compose.animation.core.tween(500)
        ) { splashScreenState ->
            when (splashScreenState) {
                is SplashScreenState.Logo -> splashLogo()
                is SplashScreenState.Text -> {
                    val text = if (isDark) splashScreenState.darkText else splashScreenState.lightText
                    // An empty value or the literal text "null" falls back to the bundled logo
                    // instead of loading a URL.
                    if (text.isEmpty() || text == "null") {
                        splashLogo()
                    } else {
                        RemoteImage(
                            modifier = Modifier.fillMaxSize(),
                            url = text,
                            contentDescription = "",
                            contentScale = ContentScale.Crop,
                            alignment = Alignment.Center
                        )
                    }
                }
                else -> {}
            }
        }
    }
}

@Composable
fun splashLogo() {
    Box(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)
    ) {
        // The background is cropped to fill the screen.
        Image(
            painter = painterResource(id = R.drawable.pix_16_9),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The logo is drawn above the background and scaled with Fit, so it is never cropped.
        Image(
            painter = painterResource(id = R.drawable.logo_v_1_56_light),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
