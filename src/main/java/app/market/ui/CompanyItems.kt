/*
 * Supplies the building blocks of a market company screen in Compose: photos, logo, name, action
 * button, description, documents, info, product categories and footer. Each draws from values the
 * caller passes, mostly taken from MarketCompanyState, and sends taps to MarketCompanyViewModel,
 * the Navigator or Android intents. All of them share rowModifier for full width and side padding.
 * Links go through openLink, so an address that cannot open shows a message instead of throwing.
 */
package app.market.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import entities.ActionType
import messages.MessageHost
import navigation.Navigator
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.market.api.CompanyAction
import ru.evdalio.ujin20.feature.market.api.CompanyDocument
import ru.evdalio.ujin20.feature.market.api.CompanyProduct
import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyState
import ru.evdalio.ujin20.feature.market.viewModel.MarketCompanyViewModel
import ui.image.RemoteImage

/**
 * A composable getter, not a stored value, because dimensionResource can only be read inside a
 * composition; each use builds a fresh Modifier.
 */
private val rowModifier
    @Composable get() = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.market_main_horizontal_padding))

/** The company's photos in a row; a tap opens the image viewer on that photo. */
@Composable
internal fun CompanyImages(images: List<String>, state: MarketCompanyState, viewModel: MarketCompanyViewModel) {
    // Scrolls sideways, so any number of photos fits on one row, 8 dp apart.
    Row(modifier = rowModifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        images.forEachIndexed { index, url ->
            // The last photo opened stays outlined.
            val outline = if (index == state.selectedImage) Modifier.border(BorderStroke(2.dp, Color.Gray)) else Modifier
            // The description gets index + 1, so the first photo is numbered 1, not 0.
            RemoteImage(
                Modifier.size(dimensionResource(R.dimen.market_company_image_size)).then(outline).clickable { viewModel.openImage(index) },
                url,
                stringResource(R.string.market_company_image, index + 1),
                ContentScale.Crop,
                Alignment.Center
            )
        }
    }
}

/** The company's logo, loaded from its address. */
@Composable
internal fun CompanyLogo(logo: String) {
    // ContentScale.Fit shows the whole logo, where the photos above are cropped to fill their
    // square.
    RemoteImage(
        rowModifier.size(dimensionResource(R.dimen.market_company_image_size)),
        logo,
        stringResource(R.string.market_company_logo),
        ContentScale.Fit,
        Alignment.Center
    )
}

@Composable
internal fun CompanyName(name: String) {
    Text(text = name, style = MaterialTheme.typography.h5, modifier = rowModifier)
}

/**
 * The company's action button: a link opens in the browser (a failure is shown through [messageHost]),
 * a phone number in the dialler, an order on the company's order screen.
 */
@Composable
internal fun CompanyActionItem(
    action: CompanyAction,
    viewModel: MarketCompanyViewModel,
    navigator: Navigator,
    companyId: Long,
    context: Context,
    state: MarketCompanyState,
    uriHandler: UriHandler,
    messageHost: MessageHost
) {
    // The button always shows; a type of Unknown makes a tap do nothing.
    TextButton(modifier = rowModifier, onClick = {
        when (action.type) {
            ActionType.Link -> openLink(action.value.orEmpty(), context, uriHandler, messageHost)
            // ACTION_DIAL only fills in the dialler; the user still places the call. NEW_TASK
            // allows starting from a non-activity context.
            ActionType.Phone -> context.startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.value}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            ActionType.Order -> navigator.navigate("marketOrder", companyId)
            ActionType.Unknown -> Unit
        }
    }) {
        // A null title gives an empty label.
        Text(text = action.title.orEmpty())
    }
}

@Composable
internal fun CompanyDescription(description: String) {
    Text(text = description, style = MaterialTheme.typography.body1, modifier = rowModifier)
}

/** The company's documents by name; a tap opens the document viewer on that document. */
@Composable
internal fun CompanyDocuments(documents: List<CompanyDocument>, viewModel: MarketCompanyViewModel) {
    Column(modifier = rowModifier) {
        // The tap sends the document's position in documents to openDocument, not the document
        // itself.
        documents.forEachIndexed { index, document ->
            TextButton(onClick = { viewModel.openDocument(index) }) { Text(text = document.name) }
        }
    }
}

/** The info heading and, once loaded, the company's address. */
@Composable
internal fun CompanyInfo(state: MarketCompanyState) {
    Column(modifier = rowModifier) {
        Text(text = stringResource(R.string.market_company_info), style = MaterialTheme.typography.subtitle1)
        // Nothing shows under the heading while company or its address is null.
        state.company?.address?.let { Text(text = it) }
    }
}

/** One category: a divider above all but the first, its name, then its products; a product with a link opens it. */
@Composable
internal fun CompanyCategory(
    category: String,
    products: Map<String, List<CompanyProduct>>,
    index: Int,
    viewModel: MarketCompanyViewModel,
    context: Context,
    uriHandler: UriHandler,
    messageHost: MessageHost
) {
    Column(modifier = rowModifier) {
        // Only index 0 gets no divider, so the caller must pass each category's position.
        if (index > 0) Divider()
        Text(text = category, style = MaterialTheme.typography.h6)
        // A category with no entry in products shows just its name.
        products[category].orEmpty().forEach { product ->
            val link = product.url?.let { url -> Modifier.clickable { openLink(url, context, uriHandler, messageHost) } } ?: Modifier
            Row(modifier = Modifier.fillMaxWidth().then(link), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = product.name)
                Text(text = product.price.orEmpty())
            }
        }
    }
}

@Composable
internal fun CompanyFooter(id: Long) {
    Text(text = stringResource(R.string.market_company_footer, id), style = MaterialTheme.typography.caption, modifier = rowModifier)
}

/**
 * Catches any exception from openUri, such as no app being able to open the address, and shows the
 * failure text through messageHost.
 */
private fun openLink(url: String, context: Context, uriHandler: UriHandler, messageHost: MessageHost) {
    try {
        uriHandler.openUri(url)
    } catch (e: Exception) {
        messageHost.show(context, context.getString(R.string.market_link_failed))
    }
}
