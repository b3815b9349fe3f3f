/*
 * Downloads a bitmap from the URL on the IO dispatcher with produceState and shows it once it is
 * decoded. Any failure, including a bad URL, a timeout or undecodable data, sets the value to
 * null, so no image is drawn.
 */
package ui.image

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An image loaded from [url]; nothing shows until it has loaded, or when loading fails. */
@Composable
fun RemoteImage(modifier: Modifier, url: String, contentDescription: String, contentScale: ContentScale, alignment: Alignment) {
    // A new url restarts the loading; the state is set only when the load ends, to the image or to
    // null.
    val image by produceState<ImageBitmap?>(null, url) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                // Ten-second connect and read timeouts; decodeStream returns null for data that is
                // not an image, and the safe call then yields null.
                URL(url).openConnection().apply { connectTimeout = 10_000; readTimeout = 10_000 }
                    .getInputStream().use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
            }.getOrNull()
        }
    }
    image?.let { Image(it, contentDescription, modifier, alignment, contentScale) }
}
