/*
 * Small helpers for the launch screens: a short vibration that follows the system haptic setting,
 * key-press feedback built on that vibration, short toast messages, a PIN check as a function
 * interface, and a back-stack reset when an apartment is selected. KeyFeedback only forwards to
 * VibrationService, so both use the same cached setting. VibrationService reads the setting once
 * when it is constructed and again only when refresh is called, so a change made while the app
 * runs takes effect after refresh.
 */
package ru.evdalio.ujin20.feature.launch.data

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.widget.Toast
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import navigation.Navigator

/** Short vibrations, when the system's haptic feedback setting is on. */
class VibrationService @Inject constructor(@ApplicationContext private val context: Context) {
    private var enabled = readSetting()

    /**
     * A missing setting counts as on, because the default passed is 1; any non-zero value turns
     * vibration on.
     */
    private fun readSetting() =
        Settings.System.getInt(context.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0

    /** Reads the haptic feedback setting again. */
    fun refresh() {
        enabled = readSetting()
    }

    fun vibrate() {
        // A single 50 ms pulse at the default amplitude; when getSystemService returns null,
        // nothing happens.
        if (enabled) context.getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

/** The feedback of a key press on the PIN keypad. */
class KeyFeedback @Inject constructor(private val vibrationService: VibrationService) {
    fun perform() = vibrationService.vibrate()
}

/** Shows short messages to the user. */
class Notifier @Inject constructor(@ApplicationContext private val context: Context) {
    fun showMessage(resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

/** Whether a PIN is stored. */
fun interface PinAvailability {
    fun isAvailable(): Boolean
}

/** Navigation that goes with a change of the selected apartment. */
class NavigationManager @Inject constructor(private val navigator: Navigator) {
    /** Starts the back stack over at [startDestination], with the apartment as its argument. */
    fun selectApartment(apartmentId: Long, startDestination: String) {
        // Clearing first makes startDestination the only entry on the stack.
        navigator.backStack.clear()
        navigator.navigate(startDestination, apartmentId)
    }
}
