/*
 * Shows launchScreen as the activity's Compose content.
 */
package ru.evdalio.ujin20.feature.launch

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import launch.ui.launchScreen

/** The launcher: the splash, then the stored route decides where MainActivity opens. */
@AndroidEntryPoint(AppCompatActivity::class)
class LaunchActivity : Hilt_LaunchActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, because the Hilt base class performs injection there.
        super.onCreate(savedInstanceState)
        setContent { launchScreen() }
    }
}
