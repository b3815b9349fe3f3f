/*
 * Messages go through a host read from the composition, so a screen or a test can provide another
 * host in place of toasts.
 */
package messages

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.staticCompositionLocalOf

/** Shows a short message to the user. */
fun interface MessageHost {
    fun show(context: Context, text: String)
}

/** The screens' message host; unless a host provides another, messages are toasts. */
val LocalMessageHost = staticCompositionLocalOf {
    MessageHost { context, text -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
}
