/*
 * Drives the market company screen under Robolectric through the ScreenTest helpers open, backend,
 * sent, until and compose. A mock backend answers the company request with JSON fixtures, and the
 * test reads the rendered rows by text or content description. After loading it takes the screen's
 * view model from the activity's ViewModelProvider, then checks navigation, the reported events
 * and the state of the viewers. One last test renders the standalone cart and checkout content on
 * a bare activity.
 */
package app.market.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import java.util.concurrent.CountDownLatch
import market.compose.MarketCartComposables
import market.compose.MarketCheckoutComposables
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyState
import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyViewModel
import state.ViewerState
import testing.ScreenTest

/**
 * The tall screen keeps the whole lazy list in view, so rows far down are composed and can be
 * found without scrolling.
 */
@Config(qualifiers = "w400dp-h1600dp")
class MarketCompanyScreenTest : ScreenTest() {
    /**
     * Fixture: company 7 with two images, a link action, one document, a cart count, and three
     * products whose category Bread comes back after a Drinks item.
     */
    private val bakery = """{"error":0,"data":{"id":7,"name":"Bakery","logo":"$png","images":["$png","$png"],
        "action":{"type":"link","title":"Website","value":"https://b.example"},"description":"Fresh bread",
        "documents":[{"name":"Price list","url":"p.pdf"}],"address":"Main st 1","cart_count":2,"products":[
        {"name":"Bun","category":"Bread","price":"50"},{"name":"Tea","category":"Drinks"},{"name":"Loaf","category":"Bread"}]}}"""
    /**
     * Kept so tests can read its navigator, state and reported list.
     */
    private lateinit var viewModel: MarketCompanyViewModel

    /**
     * The view model is fetched only after the company name appears, which means the load has
     * finished.
     */
    private fun openCompany(argument: Any?, name: String) = open("marketCompany", argument).also { scenario ->
        compose.waitUntil(5000) { compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
        scenario.onActivity { viewModel = ViewModelProvider(it)[MarketCompanyViewModel::class.java] }
    }

    private fun route() = viewModel.navigator.current?.route

    /**
     * Images carry their label as a content description and rows carry it as text, so either one
     * matches.
     */
    private fun textOrDescription(text: String) = hasText(text) or hasContentDescription(text)

    private fun node(text: String) = compose.onNode(textOrDescription(text))

    /**
     * Waits for each text in turn, failing through until if one never shows up.
     */
    private fun shown(vararg texts: String) =
        texts.forEach { until { compose.onAllNodes(textOrDescription(it)).fetchSemanticsNodes().isNotEmpty() } }

    @Test
    fun loaderThenTheCompanyRows() {
        backend.answer("market/company", bakery)
        // The wrapped dispatcher keeps backend.answer's routing but holds each response until the
        // latch opens, so the loader stays on screen long enough to be seen.
        val gate = CountDownLatch(1)
        val answers = backend.server.dispatcher
        backend.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.dispatch(request).also { gate.await() }
        }
        open("marketCompany", 7L)
        // The indeterminate progress indicator is the loader.
        compose.waitUntil(5000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty() }
        gate.countDown()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Bakery").fetchSemanticsNodes().isNotEmpty() }
        // A Long argument goes out as the id query parameter.
        assertEquals("7", sent().queryParameter("id"))
        shown("Photo 1", "Photo 2", "Website", "Fresh bread", "Price list", "Information", "Main st 1", "Bun", "Company ID 7", "To cart")
        // When images are present the logo is not shown separately.
        node("Logo").assertDoesNotExist()
        // Products are grouped by category: Bread comes before Drinks and gets a single header
        // even though Loaf follows Tea.
        val bread = compose.onNodeWithText("Bread").fetchSemanticsNode().boundsInRoot.top
        assertTrue(bread < compose.onNodeWithText("Drinks").fetchSemanticsNode().boundsInRoot.top)
        assertEquals(1, compose.onAllNodesWithText("Bread").fetchSemanticsNodes().size)
    }

    @Test
    fun nonLongIdLoadsMinusOneLogoWithoutImagesNoUnknownActionNoCart() {
        // This fixture has no images, no cart count and an action of unknown type.
        backend.answer("market/company", """{"error":0,"data":{"id":-1,"name":"Kiosk","logo":"$png","action":{"type":"fax","title":"Fax"}}}""")
        // A String argument is not a Long, so the screen requests id -1, as the assertion below
        // checks.
        openCompany("7", "Kiosk")
        assertEquals("-1", sent().queryParameter("id"))
        shown("Logo", "Information", "Company ID -1")
        // An unknown action type draws no button, and with no cart count there is no cart entry.
        listOf("Fax", "To cart").forEach { compose.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test
    fun searchAndCartRunTheirHandlersAndNavigate() {
        backend.answer("market/company", bakery)
        openCompany(7L, "Bakery")
        // The headerAction tag is the search button.
        compose.onNodeWithTag("headerAction").performClick()
        compose.waitForIdle()
        assertEquals("marketSearch", route())
        compose.runOnUiThread { viewModel.navigator.navigateBack() }
        compose.waitUntil(5000) { compose.onAllNodesWithText("To cart").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("To cart").performClick()
        compose.waitForIdle()
        assertEquals("marketCart", route())
        // Every visit to the company screen is reported, including the return from search, so
        // market_company appears twice.
        assertEquals(listOf("market_company", "market_company_search", "market_company", "market_company_cart"), viewModel.reported)
    }

    @Test
    fun viewersOpenOverTheListAndClose() {
        backend.answer("market/company", bakery)
        openCompany(7L, "Bakery")
        shown("Photo 2")
        // Opening the second photo shows the viewer's counter at 2 / 2.
        node("Photo 2").performClick()
        shown("2 / 2")
        node("Close").performClick()
        compose.onNodeWithText("2 / 2").assertDoesNotExist()
        // The single document opens its own viewer at 1 / 1, which the state records as
        // documentsViewer.
        compose.onNodeWithText("Price list").performClick()
        shown("1 / 1")
        assertEquals(ViewerState.Opened, viewModel.state.value.documentsViewer)
        node("Close").performClick()
        compose.waitForIdle()
        assertEquals(ViewerState.Closed, viewModel.state.value.documentsViewer)
    }

    @Test
    fun leavingTheScreenResetsTheState() {
        backend.answer("market/company", bakery)
        openCompany(7L, "Bakery")
        // Navigating to another route resets the view model to a default MarketCompanyState.
        compose.runOnUiThread { viewModel.navigator.navigate("marketCatalog") }
        compose.waitForIdle()
        assertEquals(MarketCompanyState(), viewModel.state.value)
    }

    @Test
    fun cartAndCheckoutLabels() {
        // A bare activity hosts the composables directly, with no navigation or backend.
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity {
                it.setContent {
                    Column {
                        MarketCartComposables.clearCartContent()
                        MarketCartComposables.clearOfferContent()
                        MarketCheckoutComposables.cartSummaryContent()
                        MarketCheckoutComposables.clearOfferLabelContent()
                        MarketCheckoutComposables.clearCompanyOffersContent()
                        // checkoutSpacerContent is used as a lazy item's content, so it needs a
                        // LazyColumn scope.
                        LazyColumn { item(content = MarketCheckoutComposables.checkoutSpacerContent) }
                    }
                }
            }
            shown("Clear cart", "Your order", "Remove the company's offers")
            // Two of the composables show the same Remove offer label.
            assertEquals(2, compose.onAllNodesWithText("Remove offer").fetchSemanticsNodes().size)
        }
    }
}
