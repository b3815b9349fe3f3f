/*
 * Shows one item of an image list full screen on black, with its name and its position below it
 * and a close button in the top-right corner. The item is picked by index, and each part under the
 * image is drawn only when its data is there.
 */
package gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import images.ImageItem
import ru.evdalio.ssk.R
import ui.image.RemoteImage

/**
 * The full-screen viewer of the market company's images and documents: the item at [currency] of
 * [categoryGoods], its place among them when [showBadges], and a close button that runs [onAddToCart].
 */
@Composable
fun MarketFoodInstruments(categoryGoods: List<ImageItem>, currency: Int, showBadges: Boolean, onAddToCart: () -> Unit) {
    // getOrNull turns a negative or too-large index into null instead of throwing, so such an
    // index leaves a black screen that still has the close button.
    val item = categoryGoods.getOrNull(currency)
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            item?.let { RemoteImage(Modifier.fillMaxWidth(), it.url, it.url, ContentScale.FillWidth, Alignment.Center) }
            // The name line is drawn only for items whose name is not null.
            item?.name?.let { Text(text = it, color = Color.White) }
            if (showBadges && item != null) {
                // The position counts from one: index 0 in a list of 5 is formatted with 1 and 5.
                Text(text = stringResource(R.string.market_viewer_badge, currency + 1, categoryGoods.size), color = Color.White)
            }
        }
        // The button is a later child of the Box, so it is drawn on top of the centered column.
        IconButton(onClick = onAddToCart, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(painterResource(R.drawable.ic_close), stringResource(R.string.market_viewer_close), tint = Color.White)
        }
    }
}
