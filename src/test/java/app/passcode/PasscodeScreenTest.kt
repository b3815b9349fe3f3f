/*
 * Drives the passcode screen under Robolectric by clicking keypad digits and reading the four-dot
 * indicator through its state description. One test creates a PIN: a mismatched repeat restarts
 * entry, and a matching repeat saves the PIN and then offers biometrics. The other test logs out
 * from the passcode screen.
 */
package app.passcode

import androidx.compose.ui.semantics.SemanticsProperties.StateDescription
import androidx.compose.ui.test.*
import androidx.compose.ui.test.SemanticsMatcher.Companion.expectValue
import org.junit.Assert.*
import org.junit.Test
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.launch.data.DataStoreInteractor
import testing.ScreenTest

class PasscodeScreenTest : ScreenTest() {
    private fun type(digits: String) = digits.forEach { compose.onNodeWithText("$it").performClick() }
    private fun node(res: Int) = compose.onNodeWithText(context.getString(res))
    /**
     * The dots expose "entered/4" as their state description, so the count is checked without
     * reading pixels.
     */
    private fun dots(count: Int) = compose.onNode(expectValue(StateDescription, "$count/4")).assertExists()

    @Test
    fun createThenRepeatStoresPinAndOffersBiometric() {
        val scenario = open("passcode", false)
        // In create mode, back does not finish the activity.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertFalse(it.isFinishing) }
        type("12")
        dots(2)
        // A single backspace after two digits leaves no dots, so it clears the whole entry.
        compose.onNodeWithText("⌫").performClick()
        dots(0)
        // 1234 and then 1235 do not match, so the screen asks for a new PIN again.
        type("12341235")
        node(R.string.profile_security_settings_enter_new_pin_code).assertExists()
        type("1234")
        node(R.string.profile_security_settings_enter_confirm_pin_code).assertExists()
        type("1234")
        assertTrue(DataStoreInteractor(context).isPinValid("1234"))
        // Moving the clock past 2100 ms brings up the biometric prompt, and answering yes moves on
        // to topPreMainScreen.
        compose.mainClock.advanceTimeBy(2100)
        node(R.string.dialog_yes).performClick().assertDoesNotExist()
        scenario.onActivity { assertEquals("topPreMainScreen", it.navigator.current?.route) }
    }

    @Test
    fun logoutClearsSession() {
        val scenario = open("passcode")
        node(R.string.pin_code_logout).performClick()
        node(R.string.dialog_yes).performClick()
        // Logging out removes the session and returns to the auth route.
        assertFalse(appData.hasSession())
        scenario.onActivity { assertEquals("auth", it.navigator.current?.route) }
    }
}
