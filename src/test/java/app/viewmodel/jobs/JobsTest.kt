/*
 * Runs two view-model jobs directly inside runTest, with real helpers built on the Robolectric
 * context. It covers the PIN check and format jobs of AdditionalAuthViewModel and the apartment
 * switch of ApartmentAutoSwitchViewModel. Each case seeds _state, runs one job, then reads the
 * state flow back.
 */
package app.viewmodel.jobs

import apartment.ApartmentTarget
import kotlinx.coroutines.test.runTest
import navigation.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.launch.data.*
import ru.evdalio.ujin20.feature.launch.viewModel.*
import status.AuthResultStatus.*
import testing.BackendTest

class JobsTest : BackendTest() {
    @Test
    fun additionalAuthChecksCompletePin() = runTest {
        val viewModel = AdditionalAuthViewModel(DataStoreInteractor(context).apply { savePin("1234") }, VibrationService(context))
        // Seeds the typed text, runs the check for a four-digit PIN and returns the resulting
        // state.
        suspend fun check(text: String): AdditionalAuthState {
            viewModel._state.value = AdditionalAuthState(text)
            viewModel.AdditionalAuthCheckJob(4)
            return viewModel.state.value
        }
        // Non-digits are dropped, so "1-2" becomes "12" with length 2 and no status. Extra digits
        // are cut to four, so "12345" matches the saved "1234" with SUCCESS. A wrong full PIN
        // clears the text and sets ERROR.
        assertEquals(AdditionalAuthState("12", 2), check("1-2"))
        assertEquals(AdditionalAuthState("1234", 4, SUCCESS), check("12345"))
        assertEquals(AdditionalAuthState("", 0, ERROR), check("4321"))
        viewModel._state.value = AdditionalAuthState("1 2")
        // The format job alone also strips the space and updates the length, without checking the
        // PIN.
        viewModel.AdditionalAuthFormatJob()
        assertEquals(AdditionalAuthState("12", 2), viewModel.state.value)
    }

    @Test
    fun apartmentSwitchSelectsAndCompletes() = runTest {
        val navigator = Navigator()
        val viewModel = ApartmentAutoSwitchViewModel(Notifier(context), NavigationManager(navigator), VibrationService(context))
        // Switching shows the success toast, pushes the evneVo route with the id as Long 7, and
        // marks the state completed.
        viewModel.ApartmentSwitchJob(ApartmentTarget(7, "evneVo"))
        assertEquals(context.getString(R.string.profile_popup_success_autoswitch_apartment), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(NavEntry("evneVo", 7L)), navigator.backStack.toList())
        assertTrue(viewModel._state.value.isCompleted)
    }
}
