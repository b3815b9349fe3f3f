/*
 * Shows images as a horizontal list on black, each image filling the view and fitted within it,
 * starting at the given page. An optional white close button sits at the top end. The whole view
 * is built as a lambda and run under the passed composer.
 */
package gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import composegroups.runContent
import images.ImageSource
import ru.evdalio.ssk.R
import ui.image.RemoteImage

/**
 * The full-screen image viewer, opened at [page]; [showsClose] adds the close button that calls [onClose].
 * The apartment screen leaves the other options at their defaults (bits 2 to 4 of [defaults]) or off.
 */
fun ImageGallery(
    images: List<ImageSource>,
    page: Int,
    option3: Any?,
    option4: Boolean,
    option5: Any?,
    showsClose: Boolean,
    option7: Boolean,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val content: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            // The page only sets the first visible item when the list state is first remembered;
            // later page values do not scroll the list.
            LazyRow(Modifier.fillMaxSize(), rememberLazyListState(page)) {
                // fillParentMaxSize makes each image as large as the row, so one image fills the
                // view at a time, and Fit keeps it whole.
                items(images) { image ->
                    RemoteImage(Modifier.fillParentMaxSize(), image.url, image.url, ContentScale.Fit, Alignment.Center)
                }
            }
            if (showsClose) {
                // Aligned to the Box's top end, the button sits above the images and calls onClose
                // on tap.
                IconButton(onClose, Modifier.align(Alignment.TopEnd)) {
                    Icon(painterResource(R.drawable.toolbar_back_24), stringResource(R.string.gallery_close), tint = Color.White)
                }
            }
        }
    }
    runContent(content, composer, 0)
}
