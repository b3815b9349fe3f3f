package evnevo.ui

import android.content.Context

import androidx.compose.ui.platform.b0_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.l2_2
import androidx.compose.ui.platform.v0_2

import apartmentstate.EvneVoOverlay
import apartmentstate.EvneVoState

import apartmenttasks.CloseGalleryTask
import apartmenttasks.ToggleFavoriteTask

import composegroups.startGroups

import app.compose.e0_2
import app.compose.f0_2
import app.compose.k0_2
import app.compose.p0_2

import dimens.dimensionOf

import events.ObserveEvents

import g0.q1_2

import gallery.ImageGallery
import gallery.NodeUpdaters

import h0.j0_2

import images.ImageSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import loading.LoadingIndicator

import navigation.LocalNavigator
import navigation.Navigator

import p0.e7_2
import p0.h7_2
import p0.i7_2

import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel

import snackbar.LocalSnackbarController
import snackbar.SnackbarController

import spacing.spacedRowArrangement

import t0.h0_2
import t0.i_2
import t0.m2_2
import t0.q2_2

import textresources.groupedStringResource

import theme.AppTheme

import toolbar.Toolbar
import toolbar.ToolbarButton
import toolbar.ToolbarTitle

fun EvneVoScreen(apartmentId: Any?, parentComposer: i_2, changed: Int) {
    val composer = parentComposer.q(-2095419012)
    // A null or non-String apartmentId falls back to "-1", which is passed to loadApartment
    // unchanged.
    val id = (apartmentId as? String) ?: "-1"
    val uriHandler = composer.O(v0_2.n_3) as e2_2
    val snackbar = composer.O(LocalSnackbarController) as SnackbarController
    val context = composer.O(b0_2.b_4) as Context
    val navigator = composer.O(LocalNavigator) as Navigator
    composer.e(-550968255)
    val storeOwner = checkNotNull(k4.a_2.a_5.a(composer)) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel = androidx.activity.h_2.b(
        storeOwner, composer, 564614654, EvneVoViewModel::class.java, storeOwner, composer
    ) as EvneVoViewModel
    val state: m2_2<EvneVoState> = e0_2.c(viewModel.state, composer)
    ObserveEvents(viewModel, composer, 8)
    h0_2.f(Unit, { viewModel.loadApartment(id) }, composer)

    val modifierCompanion = f1.h_2.a_2.a
    val columnModifier = p0_2.z(
        p0_2.J(d0.h_2.f(q1_2.g(modifierCompanion, 1.0f), AppTheme.colors(composer).background.primary(composer)))
    )
    composer.e(-483455358)
    val columnPolicy = g0.p_2.a(g0.d_2.d, f1.a_2.a_3.n, composer)
    composer.e(-1323940314)
    val density = composer.O(v0_2.e_4) as u2.b_2
    val layoutDirection = composer.O(v0_2.k_3) as u2.j_2
    val viewConfiguration = composer.O(v0_2.o_3) as l2_2
    val nodeFactory = a2.f_2.a_2.b_4
    val materializer = y1.t_2.a(columnModifier)
    if (composer.v() !is t0.d_2) {
        t0.g_2.b()
        throw NullPointerException()
    }
    composer.s()
    if (composer.l()) {
        composer.x(nodeFactory)
    } else {
        composer.E()
    }
    composer.u()
    q2_2.a(composer, columnPolicy, a2.f_2.a_2.e_4)
    q2_2.a(composer, density, a2.f_2.a_2.d_4)
    q2_2.a(composer, layoutDirection, a2.f_2.a_2.f)
    val updater = NodeUpdaters.applyViewConfiguration(
        composer, viewConfiguration, a2.f_2.a_2.g, composer, "composer", composer
    )
    materializer.invoke(updater, composer, 0)
    composer.e(2058660585)
    composer.e(-1163856341)

    // The title shows the apartment number once it is known and the hint string until then.
    val title = if (readState(state).apartment?.number != null) {
        composer.e(-1689963947)
        // The !! relies on number still being non-null on this second read of state.value.
        val text = b0.f_2.A(
            R.string.apartment_toolbar_title, arrayOf<Any>(state.value.apartment?.number!!), composer
        )
        composer.K()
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
            k0_2.f(viewModel).launch(
                block = ToggleFavoriteTask(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
        },
        composer,
        0
    )

    composer.e(-393474562)
    // The list is built only after loading ends, so while loading only the toolbar and the
    // indicator further down are present.
    if (!state.value.isLoading) {
        val listModifier = a0.d_2.p0(
            q1_2.g(modifierCompanion, 1.0f),
            dimensionOf(R.dimen.apartment_info_padding_horizontal, composer),
            dimensionOf(R.dimen.apartment_info_padding_vertical, composer)
        )
        // Item order is fixed: headline, subtitle and status each only when non-null, then summary
        // and separator always, then properties or the fallback fields, contacts always, extras
        // last.
        h0.f_2.a(listModifier, null, null, false, null, null, null, false, { list: j0_2 ->
            readStateUntyped(state).apartment?.headline?.let { headline ->
                list.d(null, null, a0.d_2.G(946124695, true, TextItem(headline)))
            }
            readStateUntyped(state).apartment?.subtitle?.let { subtitle ->
                list.d(null, null, a0.d_2.G(-841675456, true, SubtitleItem(subtitle)))
            }
            readStateUntyped(state).apartment?.status?.let { status ->
                list.d(null, null, a0.d_2.G(-591574177, true, StatusItem(status, state)))
            }
            list.d(null, null, a0.d_2.G(-220111241, true, SummaryItem(state, viewModel)))
            list.d(null, null, EvneVoSingletons.separator)
            val properties = readStateUntyped(state).apartment?.properties
            // A null or empty property list switches to the fallback fields. A non-empty list
            // whose entries all have an empty name or value shows neither properties nor fallback
            // fields.
            if (!properties.isNullOrEmpty()) {
                readStateUntyped(state).apartment?.properties?.forEach { property ->
                    if (property.value.length > 0 && property.name.length > 0) {
                        list.d(null, null, a0.d_2.G(-567303947, true, PropertyItem(property)))
                    }
                }
            } else {
                // Without a property list the apartment's own fields are shown one by one
                readStateUntyped(state).apartment?.let { apartment ->
                    list.d(null, null, a0.d_2.G(1774737448, true, PriceItem(apartment.price)))
                }
                readStateUntyped(state).apartment?.let { apartment ->
                    list.d(null, null, a0.d_2.G(-1531518875, true, AreaItem(apartment.area)))
                }
                readStateUntyped(state).apartment?.let { apartment ->
                    list.d(null, null, a0.d_2.G(-103757136, true, PricePerMeterItem(apartment.pricePerMeter)))
                }
                // Price, area and price per meter are added for any loaded apartment even when
                // their values are null, but floor and description are skipped when null.
                readStateUntyped(state).apartment?.floor?.let { floor ->
                    list.d(null, null, a0.d_2.G(-287926182, true, FloorItem(floor)))
                }
                readStateUntyped(state).apartment?.description?.let { description ->
                    list.d(null, null, a0.d_2.G(485115769, true, DescriptionItem(description)))
                }
            }
            list.d(
                null,
                null,
                a0.d_2.G(-357844417, true, ContactsItem(state, viewModel, context, uriHandler, snackbar, navigator))
            )
            // Extras appear only when showsExtras is exactly true, so null counts as false.
            if (readStateUntyped(state).apartment?.showsExtras == true) {
                list.d(null, null, a0.d_2.G(-261456155, true, ExtrasItem(state, viewModel, navigator)))
            }
        }, composer, 0, 254)
    }
    composer.K()
    composer.K()
    composer.K()
    composer.L()
    composer.K()
    composer.K()

    val overlay = state.value.overlay
    composer.e(-393461943)
    if (overlay is EvneVoOverlay.Gallery) {
        // Missing images give the gallery an empty list rather than hiding it.
        val images = state.value.apartment?.images?.map { ImageSource(it) } ?: emptyList()
        ImageGallery(images, state.value.galleryPage, null, false, null, true, false, {
            @Suppress("UNCHECKED_CAST")
            k0_2.f(viewModel).launch(
                block = CloseGalleryTask(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }, composer, 1769480, 28)
    }
    composer.K()
    if (state.value.isLoading) {
        LoadingIndicator(null, 0.0f, composer, 0, 3)
    }
    // Runs this function again with the same apartmentId and with bit 0 of changed set.
    composer.w()?.a { nextComposer: i_2, _: Int ->
        EvneVoScreen(apartmentId, nextComposer, changed or 1)
    }
}

/**
 * Shows the current price, preceded by the old price when oldPrice is non-empty. A null price is
 * shown as an empty string.
 */
fun PriceRow(price: String?, oldPrice: String?, parentComposer: i_2, changed: Int) {
    val composer = parentComposer.q(11582611)
    // When bits 1 to 3 of changed are all zero, the price flag is filled in: 4 if
    // composer.N(price) is true, otherwise 2. Otherwise the caller's bits are kept.
    val dirty = if ((changed and 0xe) == 0) {
        (if (composer.N(price)) 4 else 2) or changed
    } else {
        changed
    }
    // Same for oldPrice in bits 4 to 6, using 32 or 16.
    val dirtyWithOldPrice = if ((changed and 0x70) == 0) {
        dirty or (if (composer.N(oldPrice)) 32 else 16)
    } else {
        dirty
    }
    // 0x5b keeps bits 0, 1, 3, 4 and 6, so the result is 18 only with bit 1 and bit 4 set and the
    // rest clear. For example, changed 0 with both N calls false gives 2 or 16 = 18.
    if ((dirtyWithOldPrice and 0x5b) == 18 && composer.t()) {
        composer.A()
    } else {
        val arrangement = spacedRowArrangement(
            R.dimen.market_offer_info_price_padding, composer, g0.d_2.a, 693286680
        )
        val modifierCompanion = f1.h_2.a_2.a
        val rowPolicy = g0.j1_2.a(arrangement, f1.a_2.a_3.k, composer)
        composer.e(-1323940314)
        val density = composer.O(v0_2.e_4) as u2.b_2
        val layoutDirection = composer.O(v0_2.k_3) as u2.j_2
        val viewConfiguration = composer.O(v0_2.o_3) as l2_2
        val nodeFactory = a2.f_2.a_2.b_4
        val materializer = y1.t_2.a(modifierCompanion)
        if (composer.v() !is t0.d_2) {
            t0.g_2.b()
            throw NullPointerException()
        }
        composer.s()
        if (composer.l()) {
            composer.x(nodeFactory)
        } else {
            composer.E()
        }
        composer.u()
        q2_2.a(composer, rowPolicy, a2.f_2.a_2.e_4)
        q2_2.a(composer, density, a2.f_2.a_2.d_4)
        q2_2.a(composer, layoutDirection, a2.f_2.a_2.f)
        val updater = NodeUpdaters.applyViewConfiguration(
            composer, viewConfiguration, a2.f_2.a_2.g, composer, "composer", composer
        )
        materializer.invoke(updater, composer, 0)
        startGroups(composer, 2058660585, -678309503, 87412695)
        // The old price is shown struck through in front of the current one
        if (oldPrice != null && oldPrice.length > 0) {
            e7_2.b(
                g2.c_2.a(
                    oldPrice,
                    g2.r_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, r2.i_2.e, null, 12287)
                ),
                null, AppTheme.colors(composer).text.primary(composer), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, null, f0_2.h0(composer.O(i7_2.a_5) as h7_2), composer, 0, 0, 65530
            )
        }
        composer.K()
        composer.e(87413148)
        // Same test as the old-price branch, so the current price takes the accent.alternate
        // colour exactly when an old price is shown.
        val hasOldPrice = oldPrice != null && oldPrice.length > 0
        val priceText = if (hasOldPrice) {
            g2.c_2.a(
                price ?: "",
                g2.r_2(
                    AppTheme.colors(composer).accent.alternate(composer), 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, 16382
                )
            )
        } else {
            g2.b_2(price ?: "", null, 6)
        }
        composer.K()
        e7_2.b(
            priceText, null, AppTheme.colors(composer).text.primary(composer), 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, null, null, f0_2.h0(composer.O(i7_2.a_5) as h7_2), composer, 0, 0, 65530
        )
        kotlin.text.a_2.b(composer)
    }
    // Restarts with the original changed value, not with the filled-in flags.
    composer.w()?.a(PriceRowRestart(price, oldPrice, changed))
}

fun readState(state: m2_2<EvneVoState>): EvneVoState {
    return state.value
}

/**
 * The cast throws ClassCastException if the holder carries anything other than an
 * EvneVoState.
 */
fun readStateUntyped(state: m2_2<*>): EvneVoState {
    return state.value as EvneVoState
}
