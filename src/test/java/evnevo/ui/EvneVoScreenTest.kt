/*
 * Opens the evneVo apartment screen in MainActivity through ScreenTest and checks what it renders
 * for different answers from the profile/evnevo path. show splices the given fields into a fixed
 * answer and opens apartment 7; the helpers then wait for text, check that nodes are present or
 * absent, and run code on the activity. The tests cover the loading state, the property and field
 * layouts, price styling, the favourite toggle, contact intents, the image gallery and back
 * navigation.
 */
package evnevo.ui

import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import java.util.concurrent.CountDownLatch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evdalio.ujin20.feature.main.MainActivity
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import testing.ScreenTest

class EvneVoScreenTest : ScreenTest() {
    /**
     * Set by show or by open in a test, and read later by activity().
     */
    private lateinit var screen: ActivityScenario<MainActivity>

    /** Opens apartment 7, answered with [fields] (each followed by a comma) beside its number and summary. */
    private fun show(fields: String, wait: Boolean = true) {
        backend.answer("profile/evnevo", """{"error":0,"data":{$fields"number":"12","summary":"Two rooms"}}""")
        screen = open("evneVo", "7")
        // With wait set to false, the caller can check the loading state before the answer
        // arrives.
        if (wait) waitFor("Apartment 12")
    }

    /**
     * Waits up to 5000 ms for at least one node with the text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun shown(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertExists() }

    private fun absent(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertDoesNotExist() }

    /**
     * Waits for Compose first so that earlier clicks have been handled, then runs block on the
     * activity and returns what it gives. The result!! means block must not return null.
     */
    private fun <T> activity(block: (MainActivity) -> T): T {
        compose.waitForIdle()
        var result: T? = null
        screen.onActivity { result = block(it) }
        return result!!
    }

    @Test
    fun loadsThenShowsTheApartment() {
        val gate = CountDownLatch(1)
        val stored = backend.server.dispatcher
        // Every request waits on the gate before its answer is built, so the screen stays loading
        // until countDown.
        backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = gate.await().let { stored.dispatch(request) }
        }
        show(""""headline":"Sunny","subtitle":"Block A","status":"On sale","properties":[{"name":"Rooms","value":"2"},
            {"name":"View","value":""}],"floor":"3","phone":"+7900","website":"evnevo.ru",""", wait = false)
        // While loading, the screen shows a spinner and a bare "Apartment" title without the
        // summary.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        shown("Apartment")
        absent("Two rooms")
        gate.countDown()
        waitFor("Apartment 12")
        // A property with an empty value, such as View, is left out. When properties are present,
        // the Floor, Price and All apartments rows are not shown, even though a floor was sent.
        shown("Sunny", "Block A", "On sale", "Two rooms", "Rooms", "2", "+7900", "evnevo.ru")
        absent("View", "Floor", "Price", "All apartments")
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
        // The apartment id goes out as the query parameter.
        assertEquals("7", backend.server.takeRequest().requestUrl!!.queryParameter("query"))
    }

    @Test
    fun withoutPropertiesShowsTheFieldsAndExtras() {
        show(""""area":"54 m²","floor":"3","description":"Bright","shows_extras":true,""")
        // Without properties the field rows appear, Price among them even though no price was
        // sent, and shows_extras adds "All apartments".
        shown("Price", "Area", "54 m²", "Price per m²", "Floor", "3", "Description", "Bright", "All apartments")
    }

    @Test
    fun priceRowStrikesTheOldPriceAndAccentsTheNewOne() {
        show(""""price":{"value":"5 000 000","old":"6 000 000"},"area":"54",""")
        val old = compose.onNodeWithText("6 000 000").fetchSemanticsNode()
        val now = compose.onNodeWithText("5 000 000").fetchSemanticsNode()
        fun span(node: androidx.compose.ui.semantics.SemanticsNode) = node.config.getOrNull(Text)!![0].spanStyles[0].item
        // The old price is struck through and drawn to the left of the new one, which gets the
        // accent color. Exactly one node has empty text.
        assertEquals(TextDecoration.LineThrough, span(old).textDecoration)
        assertEquals(Color(0xFFE53935), span(now).color)
        assertTrue(old.boundsInRoot.right <= now.boundsInRoot.left)
        compose.onAllNodesWithText("").assertCountEquals(1)
    }

    @Test
    fun favouriteTogglesTheHeart() {
        show(""""is_favorite":false,""")
        // Clicking the empty heart swaps it for the filled one.
        compose.onNodeWithTag("heart_without_fill_20").performClick()
        compose.onNodeWithTag("heart_with_fill_20").assertExists()
    }

    @Test
    fun contactsDialAndOpenTheWebsite() {
        show(""""phone":"+7900","website":"evnevo.ru",""")
        compose.onNodeWithText("+7900").performClick()
        compose.onNodeWithText("evnevo.ru").performClick()
        val started = activity { listOf(shadowOf(it).nextStartedActivity, shadowOf(it).nextStartedActivity) }
        assertEquals(setOf(Intent.ACTION_DIAL to "tel:+7900", Intent.ACTION_VIEW to "https://evnevo.ru"),
            started.map { it.action to it.dataString }.toSet())
        // With activity checks on, Robolectric fails a start that nothing can handle, so the third
        // click shows the screen's error message. All three clicks are still counted.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        compose.onNodeWithText("evnevo.ru").performClick()
        waitFor("No app can open the website evnevo.ru")
        assertEquals(3, activity { ViewModelProvider(it)[EvneVoViewModel::class.java].state.value.contactClicks })
    }

    @Test
    fun galleryShowsTheImagesAndCloses() {
        // An image that does not load shows nothing, so the next one shows in its place.
        show(""""images":["file:missing.png","$png"],""")
        compose.onNodeWithText("Two rooms").performClick()
        // The missing file renders nothing, so the test waits for the real image and checks that
        // it has a width.
        until { compose.onAllNodesWithContentDescription(png).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onNodeWithContentDescription(png).fetchSemanticsNode().size.width > 0)
        compose.onNodeWithContentDescription("file:missing.png").assertDoesNotExist()
        // Close removes both the image and the Close button itself.
        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNodeWithContentDescription(png).assertDoesNotExist()
        compose.onNodeWithContentDescription("Close").assertDoesNotExist()
    }

    @Test
    fun galleryWithoutImagesIsEmpty() {
        show("")
        compose.onNodeWithText("Two rooms").performClick()
        // A gallery without images still opens and shows its Close button.
        compose.onNodeWithContentDescription("Close").assertExists()
    }

    @Test
    fun backGoesBackThroughTheNavigator() {
        screen = open("home")
        // Pushes evneVo on top of home, so Back has an entry to return to.
        activity { it.navigator.navigate("evneVo", "7") }
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals("home", activity { it.navigator.current!!.route })
    }
}
