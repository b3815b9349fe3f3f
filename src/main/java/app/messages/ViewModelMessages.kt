package app.messages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

/** A view model that has a message for the user: the text, or null when there is none. */
interface MessageSource {
    val message: StateFlow<String?>

    fun onMessageShown()
}

/** Shows the view model's message in a snackbar at the bottom, then clears it. */
@Composable
fun ViewModelMessages(source: MessageSource) {
    val message = source.message.collectAsState().value
    val host = remember { SnackbarHostState() }
    LaunchedEffect(message) {
        if (message != null) {
            host.showSnackbar(message)
            source.onMessageShown()
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        SnackbarHost(host)
    }
}
