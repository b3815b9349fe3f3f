/*
 * Draws the market company page: a header, then either a loader or a lazy list built from the view
 * model's state, with a cart button and image or document viewers layered on top. The collected
 * state drives everything, and most list sections appear only when their company field is present.
 * User actions go back to the view model as suspend calls launched in its viewModelScope,
 * sometimes followed by a navigation route. Loading starts when the screen enters composition, and
 * MarketCompanyDisposable resets the state when it leaves.
 */
package app.market.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope

import buttons.GradientButton

import effects.RetainedCameraCard

import entities.ActionType

import events.AnalyticsScreen
import events.navigate

import gallery.MarketFoodInstruments

import header.Header
import header.HeaderButton
import header.HeaderTitle

import images.ImageItem

import kotlinx.coroutines.launch

import messages.LocalMessageHost

import navigation.LocalNavigator

import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyViewModel

import state.ViewerState

import theme.AppTheme

import widgets.Loader

/**
 * The only input is companyId, typed Any? and narrowed below; everything else comes from
 * composition locals and the Hilt view model.
 */
@Composable
internal fun MarketCompanyScreen(companyId: Any?) {

    val context = LocalContext.current

    val uriHandler = LocalUriHandler.current

    val viewModel = hiltViewModel<MarketCompanyViewModel>()
    val viewState by viewModel.state.collectAsState()

    val navigator = LocalNavigator.current

    val messageHost = LocalMessageHost.current

    // Shadows the parameter: null or any non-Long becomes -1L, which still goes to loadCompany and
    // the action item; an Int 5 also gives -1L, because as? Long does not convert numbers.
    val companyId = companyId as? Long ?: -1L

    RetainedCameraCard(viewModel = viewModel)
    AnalyticsScreen(viewModel = viewModel)

    // Keyed on Unit, so the load runs once when the screen enters composition and not on
    // recompositions; a new companyId argument alone does not reload.
    DisposableEffect(Unit) {
        viewModel.viewModelScope.launch {
            viewModel.loadCompany(companyId)
        }

        // Its dispose launches the reset in viewModelScope, which belongs to the view model rather
        // than to this composition.
        MarketCompanyDisposable(viewModel)
    }

    Box(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Header(
                navigationButton = HeaderButton.Back {
                    navigator.navigateBack()
                },
                title = HeaderTitle.Text(stringResource(R.string.market_company_title)),
                actionButton = HeaderButton.Icon(R.drawable.ic_search) {
                    // onSearchClicked is only launched, and navigate runs right away without
                    // waiting for it to finish.
                    viewModel.viewModelScope.launch {
                        viewModel.onSearchClicked()
                    }
                    viewModel.navigate("marketSearch")
                }
            )

            // While loading, the header stays and only the list area is replaced.
            if (viewState.isLoading) {
                Loader()
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        vertical = dimensionResource(R.dimen.market_company_vertical_padding)
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Sections follow in this fixed order; with a null company the list holds only
                    // the info item, plus the cart spacer when that is visible.
                    viewState.company?.images?.let { images ->
                        if (images.isNotEmpty()) {
                            item { CompanyImages(images, viewState, viewModel) }
                        }
                    }

                    // The logo is only shown when the company has no images
                    viewState.company?.logo?.let { logo ->
                        if (viewState.company?.images.isNullOrEmpty()) {
                            item { CompanyLogo(logo) }
                        }
                    }

                    viewState.company?.name?.let { name ->
                        if (name.isNotEmpty()) {
                            item { CompanyName(name) }
                        }
                    }

                    // Shown for any type but ActionType.Unknown, and handed the navigator,
                    // context, URI handler and message host along with the state.
                    viewState.company?.action?.let { action ->
                        if (action.type != ActionType.Unknown) {
                            item {
                                CompanyActionItem(
                                    action,
                                    viewModel,
                                    navigator,
                                    companyId,
                                    context,
                                    viewState,
                                    uriHandler,
                                    messageHost
                                )
                            }
                        }
                    }

                    viewState.company?.description?.let { description ->
                        if (description.isNotEmpty()) {
                            item { CompanyDescription(description) }
                        }
                    }

                    viewState.company?.documents?.let { documents ->
                        if (documents.isNotEmpty()) {
                            item { CompanyDocuments(documents, viewModel) }
                        }
                    }

                    // Always added, even without a company, so CompanyInfo receives the whole
                    // state.
                    item { CompanyInfo(viewState) }

                    // groupBy keeps categories in order of first appearance: products in
                    // categories A, B, A give keys A, B, with A at index 0 holding both its
                    // products.
                    val products = viewState.company?.products?.groupBy { it.category }
                    products?.keys?.forEachIndexed { index, category ->
                        item {
                            // The whole grouped map and the category's index are passed in, not
                            // just this category's products.
                            CompanyCategory(category, products, index, viewModel, context, uriHandler, messageHost)
                        }
                    }

                    viewState.company?.let { company ->
                        item { CompanyFooter(company.id) }
                    }

                    if (viewState.isCartVisible) {
                        item(content = MarketScreenHolder.itemContent)
                    }
                }
            }
        }

        // Later Box children draw on top, so this button sits over the list bottom; it launches
        // onCartClicked and navigates to the cart without waiting.
        if (viewState.isCartVisible) {
            val paddingValues = Modifier.padding(dimensionResource(R.dimen.market_main_horizontal_padding))
            GradientButton(
                modifier = paddingValues.align(Alignment.BottomCenter),
                text = stringResource(R.string.market_to_cart),
                onClick = {
                    viewModel.viewModelScope.launch {
                        viewModel.onCartClicked()
                    }
                    viewModel.navigate("marketCart")
                }
            )
        }

        // Viewers are drawn last, covering the list and cart button; each maps its own company
        // list to ImageItem, and a null list becomes empty through orEmpty.
        if (viewState.imagesViewer is ViewerState.Opened) {
            MarketFoodInstruments(
                categoryGoods = viewState.company?.images?.map { ImageItem(it) }.orEmpty(),
                currency = viewState.selectedImage,
                showBadges = true,
                onAddToCart = {
                    viewModel.viewModelScope.launch {
                        viewModel.closeImageViewer()
                    }
                }
            )
        }

        // Shares selectedImage and closeImageViewer with the images viewer; if both are open, this
        // one is on top.
        if (viewState.documentsViewer is ViewerState.Opened) {
            MarketFoodInstruments(
                categoryGoods = viewState.company?.documents?.map { ImageItem(it) }.orEmpty(),
                currency = viewState.selectedImage,
                showBadges = true,
                onAddToCart = {
                    viewModel.viewModelScope.launch {
                        viewModel.closeImageViewer()
                    }
                }
            )
        }
    }
}
