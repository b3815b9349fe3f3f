/*
 * Links a view model's message flow to the screen: each new text is shown through the shared
 * message host, and the view model is then told to clear it.
 */
package app.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.StateFlow
import messages.LocalMessageHost

/** A view model that has a message for the user: the text, or null when there is none. */
interface MessageSource {
    val message: StateFlow<String?>

    fun onMessageShown()
}

/** Shows the view model's message through the screens' message host, above whatever the screen draws, then clears it. */
@Composable
fun ViewModelMessages(source: MessageSource) {
    val message = source.message.collectAsState().value
    val host = LocalMessageHost.current
    val context = LocalContext.current
    // Keyed on the text; onMessageShown must reset message to null, or an identical next text
    // would not restart the effect.
    LaunchedEffect(message) {
        if (message != null) {
            host.show(context, message)
            source.onMessageShown()
        }
    }
}
