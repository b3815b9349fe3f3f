/*
 * A click handler that records a contact click on the view model and then tries to open the given
 * address as a web URL through the Compose UriHandler. If conversion or opening throws, the user
 * sees a snackbar with a localized message that includes the raw url.
 */
package evnevo.ui

import android.content.Context

import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope

import apartmenttasks.ContactClickTask

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import links.toWebUrl

import messages.UiMessage

import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel

import snackbar.SnackbarController

class OpenWebsiteAction(
    @JvmField val viewModel: EvneVoViewModel,
    @JvmField val uriHandler: UriHandler,
    @JvmField val url: String,
    @JvmField val snackbar: SnackbarController,
    @JvmField val context: Context
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val viewModel = this.viewModel
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(block = ContactClickTask(viewModel, null) as suspend CoroutineScope.() -> Unit)
        // runCatching also catches failures from toWebUrl, so an address that cannot be converted
        // ends in the same snackbar.
        val result = runCatching {
            uriHandler.openUri(toWebUrl(url))
        }
        // Tell the user when no app could open the link
        if (result.exceptionOrNull() != null) {
            // The message is built from the url as passed in, not from the converted web URL.
            val message = context.resources.getString(R.string.complex_info_no_open_website, url)
            snackbar.show(UiMessage.Text(message))
        }
    }
}
