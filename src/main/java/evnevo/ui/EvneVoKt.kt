/*
 * Builds the apartment detail screen. EvneVoScreen gets EvneVoViewModel, collects its state and
 * starts loading the apartment. It then lays out a column with a toolbar and, once loading has
 * finished, a lazy list of item lambdas that all read the same state. After the column it draws a
 * gallery overlay and a loading indicator, depending on the state. PriceRow shows a current price
 * next to an optional struck-through old price. Both composables register themselves again through
 * updateScope, so a restart recomposes them with their original arguments.
 */
@file:OptIn(InternalComposeApi::class)

package evnevo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope

import apartmentstate.EvneVoOverlay
import apartmentstate.EvneVoState

import apartmenttasks.CloseGalleryTask
import apartmenttasks.ToggleFavoriteTask

import bridge.ComposeCalls
import bridge.ComposeUiNodes
import bridge.Effects
import bridge.Layouts
import bridge.MaterialLocals
import bridge.MaterialText
import bridge.Outlines
import bridge.StringResources
import bridge.Updater
import bridge.ViewModels
import bridge.annotatedString
import bridge.spanStyle
import bridge.styledString

import composegroups.startGroups

import dimens.dimensionOf

import events.ObserveEvents

import gallery.ImageGallery
import gallery.NodeUpdaters

import images.ImageSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import loading.LoadingIndicator

import navigation.LocalNavigator

import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel

import snackbar.LocalSnackbarController

import spacing.spacedRowArrangement

import textresources.groupedStringResource

import theme.AppTheme

import toolbar.Toolbar
import toolbar.ToolbarButton
import toolbar.ToolbarTitle

/**
 * When apartmentId is not a String, the id falls back to "-1", and loadApartment is called with
 * that id.
 */
fun EvneVoScreen(apartmentId: Any?, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.startRestartGroup(-2095419012)
    val id = (apartmentId as? String) ?: "-1"
    val uriHandler = composer.consume(LocalUriHandler)
    val snackbar = composer.consume(LocalSnackbarController)
    val context = composer.consume(LocalContext)
    val navigator = composer.consume(LocalNavigator)
    // Every start call below needs a matching end call in reverse order before endRestartGroup;
    // adding or removing a branch means keeping these pairs balanced.
    composer.startReplaceableGroup(-550968255)
    // checkNotNull throws IllegalStateException with this message when no store owner is present.
    val storeOwner = checkNotNull(ViewModels.currentStoreOwner(composer)) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel = ViewModels.hiltViewModel(
        storeOwner, composer, 564614654, EvneVoViewModel::class.java, storeOwner, composer
    )
    // Later reads of state.value in this function subscribe the composition to it, so each new
    // EvneVoState recomposes the screen.
    val state: State<EvneVoState> = ComposeCalls.collectAsState(viewModel.state, composer)
    ObserveEvents(viewModel, composer, 8)
    Effects.LaunchedEffect(Unit, { viewModel.loadApartment(id) }, composer)

    // The background comes before the system-bar paddings, so the colour also fills the area
    // behind the status and navigation bars.
    val columnModifier = Modifier.fillMaxSize(1.0f)
        .background(Color(AppTheme.colors(composer).background.primary(composer).toULong()))
        .statusBarsPadding()
        .navigationBarsPadding()
    composer.startReplaceableGroup(-483455358)
    val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
    composer.startReplaceableGroup(-1323940314)
    val density = composer.consume(LocalDensity)
    val layoutDirection = composer.consume(LocalLayoutDirection)
    val viewConfiguration = composer.consume(LocalViewConfiguration)
    val nodeFactory = ComposeUiNodes.Constructor
    val materializer = Layouts.materializerOf(columnModifier)
    if (composer.applier !is Applier<*>) {
        Layouts.invalidApplier()
        throw NullPointerException()
    }
    composer.startReusableNode()
    // On first composition a new layout node is created; on recomposition the existing node is
    // taken with useNode, and only the setters below run again.
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    Updater.set(composer, columnPolicy, ComposeUiNodes.SetMeasurePolicy)
    Updater.set(composer, density, ComposeUiNodes.SetDensity)
    Updater.set(composer, layoutDirection, ComposeUiNodes.SetLayoutDirection)
    val updater = NodeUpdaters.applyViewConfiguration(
        composer, viewConfiguration, ComposeUiNodes.SetViewConfiguration, composer, "composer", composer
    )
    materializer.invoke(updater, composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-1163856341)

    // When the apartment number is known, it fills the argument of the toolbar title format;
    // otherwise the hint string is used as the title.
    val title = if (readState(state).apartment?.number != null) {
        composer.startReplaceableGroup(-1689963947)
        val text = StringResources.stringResource(
            R.string.apartment_toolbar_title, arrayOf<Any>(state.value.apartment?.number!!), composer
        )
        composer.endReplaceableGroup()
        text
    } else {
        groupedStringResource(composer, -1689963819, R.string.apartment_toolbar_title_hint, composer)
    }
    Toolbar(
        ToolbarButton.Back { navigator.back() },
        ToolbarTitle.Text(title),
        ToolbarButton.Icon(
            if (state.value.apartment?.isFavorite == true) {
                R.drawable.heart_with_fill_20
            } else {
                R.drawable.heart_without_fill_20
            }
        ) {
            @Suppress("UNCHECKED_CAST")
            viewModel.viewModelScope.launch(
                block = ToggleFavoriteTask(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
        },
        composer,
        0
    )

    composer.startReplaceableGroup(-393474562)
    // The list is composed only once loading is over; while loading, the column holds just the
    // toolbar, and LoadingIndicator is drawn after the column.
    if (!state.value.isLoading) {
        val listModifier = Modifier.fillMaxSize(1.0f).padding(
            horizontal = dimensionOf(R.dimen.apartment_info_padding_horizontal, composer).dp,
            vertical = dimensionOf(R.dimen.apartment_info_padding_vertical, composer).dp
        )
        // Items are added in this fixed order: headline, subtitle, status, summary, separator,
        // then either the property rows or the fallback fields, then contacts and extras. Optional
        // rows are skipped when their field is null.
        Layouts.LazyColumn(listModifier, null, null, false, null, null, null, false, { list: LazyListScope ->
            readStateUntyped(state).apartment?.headline?.let { headline ->
                list.item(null, null, composableLambdaInstance(946124695, true, TextItem(headline)))
            }
            readStateUntyped(state).apartment?.subtitle?.let { subtitle ->
                list.item(null, null, composableLambdaInstance(-841675456, true, SubtitleItem(subtitle)))
            }
            readStateUntyped(state).apartment?.status?.let { status ->
                list.item(null, null, composableLambdaInstance(-591574177, true, StatusItem(status, state)))
            }
            list.item(null, null, composableLambdaInstance(-220111241, true, SummaryItem(state, viewModel)))
            list.item(null, null, EvneVoSingletons.separator)
            val properties = readStateUntyped(state).apartment?.properties
            if (!properties.isNullOrEmpty()) {
                readStateUntyped(state).apartment?.properties?.forEach { property ->
                    if (property.value.length > 0 && property.name.length > 0) {
                        list.item(null, null, composableLambdaInstance(-567303947, true, PropertyItem(property)))
                    }
                }
            } else {
                // Without a property list the apartment's own fields are shown one by one
                readStateUntyped(state).apartment?.let { apartment ->
                    list.item(null, null, composableLambdaInstance(1774737448, true, PriceItem(apartment.price)))
                }
                readStateUntyped(state).apartment?.let { apartment ->
                    list.item(null, null, composableLambdaInstance(-1531518875, true, AreaItem(apartment.area)))
                }
                readStateUntyped(state).apartment?.let { apartment ->
                    list.item(null, null, composableLambdaInstance(-103757136, true, PricePerMeterItem(apartment.pricePerMeter)))
                }
                // Price, area and price per meter need only a non-null apartment, but floor and
                // description rows also need their own field to be non-null.
                readStateUntyped(state).apartment?.floor?.let { floor ->
                    list.item(null, null, composableLambdaInstance(-287926182, true, FloorItem(floor)))
                }
                readStateUntyped(state).apartment?.description?.let { description ->
                    list.item(null, null, composableLambdaInstance(485115769, true, DescriptionItem(description)))
                }
            }
            // The contacts row is added every time, even when the apartment is null.
            list.item(
                null,
                null,
                composableLambdaInstance(-357844417, true, ContactsItem(state, viewModel, context, uriHandler, snackbar, navigator))
            )
            // A null showsExtras counts as false, so the extras row is left out.
            if (readStateUntyped(state).apartment?.showsExtras == true) {
                list.item(null, null, composableLambdaInstance(-261456155, true, ExtrasItem(state, viewModel, navigator)))
            }
        }, composer, 0, 254)
    }
    // These ends close, in reverse order, the loading branch, the two groups opened after the
    // materializer, the layout node, and the layout and column groups.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()

    val overlay = state.value.overlay
    composer.startReplaceableGroup(-393461943)
    // The gallery is shown only for the Gallery overlay. A null image list gives an empty gallery,
    // and closing it launches CloseGalleryTask instead of changing state here.
    if (overlay is EvneVoOverlay.Gallery) {
        val images = state.value.apartment?.images?.map { ImageSource(it) } ?: emptyList()
        ImageGallery(images, state.value.galleryPage, null, false, null, true, false, {
            @Suppress("UNCHECKED_CAST")
            viewModel.viewModelScope.launch(
                block = CloseGalleryTask(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }, composer, 1769480, 28)
    }
    composer.endReplaceableGroup()
    // The indicator is composed after the column and the gallery whenever isLoading is true.
    if (state.value.isLoading) {
        LoadingIndicator(null, 0.0f, composer, 0, 3)
    }
    // endRestartGroup returns null when nothing read here can invalidate the scope. Otherwise the
    // lambda calls EvneVoScreen again with the same apartmentId and with bit 0 of changed set.
    composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        EvneVoScreen(apartmentId, nextComposer, changed or 1)
    }
}

/**
 * Draws an optional struck-through old price and the current price side by side, spaced by a
 * dimension resource; a null price is shown as an empty string.
 */
fun PriceRow(price: String?, oldPrice: String?, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.startRestartGroup(11582611)
    // When bits 1 to 3 of changed are all zero, the price flag is filled in: 4 if
    // composer.changed(price) is true, otherwise 2. Otherwise the caller's bits are kept.
    val dirty = if ((changed and 0xe) == 0) {
        (if (composer.changed(price)) 4 else 2) or changed
    } else {
        changed
    }
    // The same pattern applies to oldPrice in bits 4 to 6: 32 when composer.changed(oldPrice) is
    // true, otherwise 16.
    val dirtyWithOldPrice = if ((changed and 0x70) == 0) {
        dirty or (if (composer.changed(oldPrice)) 32 else 16)
    } else {
        dirty
    }
    // 0x5b keeps bits 0, 1, 3, 4 and 6, so the result is 18 only with bit 1 and bit 4 set and the
    // rest clear. For example, changed 0 with both changed calls false gives 2 or 16 = 18.
    if ((dirtyWithOldPrice and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // For example, changed 0 with only the price changed gives 4 or 16 = 20, and 20 and 0x5b
        // is 16, not 18, so this branch runs.
        val arrangement = spacedRowArrangement(
            R.dimen.market_offer_info_price_padding, composer, Arrangement, 693286680
        )
        val rowPolicy = Layouts.rowMeasurePolicy(arrangement, Alignment.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val nodeFactory = ComposeUiNodes.Constructor
        val materializer = Layouts.materializerOf(Modifier)
        if (composer.applier !is Applier<*>) {
            Layouts.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        Updater.set(composer, rowPolicy, ComposeUiNodes.SetMeasurePolicy)
        Updater.set(composer, density, ComposeUiNodes.SetDensity)
        Updater.set(composer, layoutDirection, ComposeUiNodes.SetLayoutDirection)
        val updater = NodeUpdaters.applyViewConfiguration(
            composer, viewConfiguration, ComposeUiNodes.SetViewConfiguration, composer, "composer", composer
        )
        materializer.invoke(updater, composer, 0)
        startGroups(composer, 2058660585, -678309503, 87412695)
        // The old price is shown struck through in front of the current one
        if (oldPrice != null && oldPrice.length > 0) {
            MaterialText.Text(
                styledString(
                    oldPrice,
                    spanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.LineThrough, null, 12287)
                ),
                null, AppTheme.colors(composer).text.primary(composer), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, null, composer.consume(MaterialLocals.LocalTypography).body1, composer, 0, 0, 65530
            )
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(87413148)
        val hasOldPrice = oldPrice != null && oldPrice.length > 0
        // With an old price present, the current price takes the alternate accent colour through a
        // span style; without one, it is a plain annotated string.
        val priceText = if (hasOldPrice) {
            styledString(
                price ?: "",
                spanStyle(
                    AppTheme.colors(composer).accent.alternate(composer), 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, 16382
                )
            )
        } else {
            annotatedString(price ?: "", null, 6)
        }
        composer.endReplaceableGroup()
        MaterialText.Text(
            priceText, null, AppTheme.colors(composer).text.primary(composer), 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, null, null, composer.consume(MaterialLocals.LocalTypography).body1, composer, 0, 0, 65530
        )
        Outlines.endRow(composer)
    }
    // The restart lambda keeps the caller's changed value, not the dirty flags computed above.
    composer.endRestartGroup()?.updateScope(PriceRowRestart(price, oldPrice, changed))
}

/**
 * Reading value inside a composable subscribes the caller to later state changes.
 */
fun readState(state: State<EvneVoState>): EvneVoState {
    return state.value
}

/**
 * The cast throws ClassCastException if the holder carries anything other than an
 * EvneVoState.
 */
fun readStateUntyped(state: State<*>): EvneVoState {
    return state.value as EvneVoState
}
