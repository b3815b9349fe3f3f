/*
 * Keeps the state of the company screen: loading the company, whether the cart button shows, and
 * which viewer is open at which index. Analytics events are only collected in the reported list,
 * in click order.
 */
package ru.evdalio.ujin20.feature.market.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import navigation.Navigator
import ru.evdalio.ujin20.feature.market.api.Company
import ru.evdalio.ujin20.feature.market.api.MarketCompanyApi
import state.ViewerState

data class MarketCompanyState(
    val isLoading: Boolean = false,
    val company: Company? = null,
    val isCartVisible: Boolean = false,
    val imagesViewer: ViewerState = ViewerState.Closed,
    val documentsViewer: ViewerState = ViewerState.Closed,
    /** Index of the image or document shown by the open viewer. */
    val selectedImage: Int = 0,
)

@HiltViewModel
class MarketCompanyViewModel @Inject constructor(
    private val api: MarketCompanyApi,
    val navigator: Navigator,
) : ViewModel() {
    private val _state = MutableStateFlow(MarketCompanyState())
    val state: StateFlow<MarketCompanyState> = _state

    /** Analytics events of the screen, in order. */
    val reported = mutableListOf<String>()

    fun report(event: String) {
        reported += event
    }

    /** A failed load leaves no company: the screen then shows only the info row. */
    suspend fun loadCompany(companyId: Long) {
        // isLoading stays on for the whole request; the final update clears it together with the
        // result.
        _state.update { it.copy(isLoading = true) }
        val company = try {
            // A response whose error is not 0 and any thrown exception both end with a null
            // company.
            api.company(companyId).takeIf { it.error == 0 }?.data
        } catch (e: Exception) {
            null
        }
        // The cart shows only for a positive count: cartCount 2 shows it, while 0 or no company
        // hides it.
        _state.update { it.copy(isLoading = false, company = company, isCartVisible = (company?.cartCount ?: 0) > 0) }
    }

    suspend fun onSearchClicked() = report("market_company_search")

    suspend fun onCartClicked() = report("market_company_cart")

    fun openImage(index: Int) = _state.update { it.copy(imagesViewer = ViewerState.Opened, selectedImage = index) }

    /**
     * Documents share selectedImage with images, so opening document 3 after image 1 leaves index
     * 3 for both viewers.
     */
    fun openDocument(index: Int) = _state.update { it.copy(documentsViewer = ViewerState.Opened, selectedImage = index) }

    /** Closes both viewers. */
    suspend fun closeImageViewer() = _state.update {
        it.copy(imagesViewer = ViewerState.Closed, documentsViewer = ViewerState.Closed)
    }

    suspend fun resetState() {
        // Replaces the whole state with defaults, which drops the company and closes both viewers;
        // the reported list is not cleared.
        _state.value = MarketCompanyState()
    }
}
