/*
 * Gives composables a way to show snackbars. SnackbarScope remembers a host state and a coroutine
 * scope, wraps them in a controller provided through LocalSnackbarController, and places the host
 * at the bottom over the content. Reading the local outside a SnackbarScope fails with an error.
 */
package snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messages.UiMessage

/** Shows messages in the snackbar host of [SnackbarScope]. */
class SnackbarController(private val hostState: SnackbarHostState, private val scope: CoroutineScope) {
    fun show(message: UiMessage) {
        val text = when (message) {
            is UiMessage.Text -> message.text
        }
        // showSnackbar suspends until the snackbar is dismissed, so it runs in the composition's
        // scope. The host shows queued calls one after another, and leaving the composition
        // cancels the pending ones.
        scope.launch { hostState.showSnackbar(text) }
    }
}

val LocalSnackbarController = staticCompositionLocalOf<SnackbarController> { error("No snackbar controller provided") }

/** [content] with a snackbar host at the bottom, whose controller it provides. */
@Composable
fun SnackbarScope(content: @Composable () -> Unit) {
    val hostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Remembered so that the controller, and with it the static local, stay the same across
    // recompositions.
    val controller = remember { SnackbarController(hostState, scope) }
    CompositionLocalProvider(LocalSnackbarController provides controller) {
        Box(Modifier.fillMaxSize()) {
            content()
            SnackbarHost(hostState, Modifier.align(Alignment.BottomCenter))
        }
    }
}
