/*
 * The single activity hosts the shared Navigator. On a fresh start it opens the route and argument
 * carried in the intent extras. It then composes the screen of the current top entry and provides
 * the navigator to all descendants through LocalNavigator. Back goes up one entry, and when
 * nothing is left to go back to, the activity finishes.
 */
package ru.evdalio.ujin20.feature.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.market.ui.MarketCompanyScreen
import app.passes.fingerprint.MyPassAccessFingerDeleteScreen
import cameracard.ui.CameraCardScreen
import common.extensions.toLaunchParams
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.LocalNavigator
import navigation.NavEntry
import navigation.Navigator

/** Hosts the navigator: opens the route of the launch params and shows the screen of the top entry. */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity skips this step, so the launch route is not pushed a second time.
        if (savedInstanceState == null) {
            intent.extras?.toLaunchParams()?.let { navigator.navigate(it.route, it.argument) }
        }
        setContent {
            CompositionLocalProvider(LocalNavigator provides navigator) {
                // navigateBack returns false when it cannot go back; only then does the activity
                // finish.
                BackHandler { if (!navigator.navigateBack()) finish() }
                navigator.current?.let { Screen(it) }
            }
        }
    }
}

/** The screen of each route; routes with no screen show nothing. */
@Composable
fun Screen(entry: NavEntry) {
    // Only evneVo is wrapped in a SnackbarScope, so the messages of that screen have a host to
    // appear in.
    when (entry.route) {
        "marketCompany" -> MarketCompanyScreen(entry.argument)
        "evneVo" -> snackbar.SnackbarScope { evnevo.ui.EvneVoScreen(entry.argument, androidx.compose.runtime.currentComposer, 0) }
        "myPassAccessFingerDelete" -> MyPassAccessFingerDeleteScreen(entry.argument)
        "cameraCard" -> CameraCardScreen(entry.argument)
        "passcode" -> app.passcode.passcodeScreen(entry.argument)
    }
}
