/*
 * Draws the PIN screen from plain values and callbacks, so it holds no PIN itself. The caller
 * passes the title, the result status and the digit count, and gets every key press. The only
 * local state is whether the logout dialog is open. PIN_LENGTH sets both the number of dots here
 * and the length at which the passcode helpers treat an entry as full.
 */
package pincode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import dialogs.ConfirmDialog
import ru.evdalio.ssk.R

/** The number of digits in a PIN. */
const val PIN_LENGTH = 4

/** The status of a PIN entry; NONE while typing. */
enum class AuthResultStatus { NONE, SUCCESS, ERROR }

/**
 * A PIN entry: the title, one dot per digit (red after an error), and the keypad with logout, 0 and
 * reset. Logout asks [messageTitleAlert] first; "yes" calls [finishAuthorization].
 */
@Composable
fun PinCodeContent(
    messageText: String,
    messageErrorText: AuthResultStatus,
    countInputNumbers: Int,
    onClickLogout: () -> Unit,
    messageTitleAlert: String,
    onNumberClick: (Int) -> Unit,
    onClickResetSearchText: () -> Unit,
    finishAuthorization: () -> Unit,
) {
    // remember keeps the flag across recompositions; it starts as false, so the dialog is closed
    // at first.
    var askLogout by remember { mutableStateOf(false) }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(messageText, style = MaterialTheme.typography.h6)
        Row(
            Modifier.padding(vertical = 24.dp).semantics { stateDescription = "$countInputNumbers/$PIN_LENGTH" },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            repeat(PIN_LENGTH) { index ->
                val color = when {
                    // An error paints every dot red, whatever the count.
                    messageErrorText == AuthResultStatus.ERROR -> Color.Red
                    // With two digits typed, dots 0 and 1 are dark gray and dots 2 and 3 are light
                    // gray.
                    index < countInputNumbers -> Color.DarkGray
                    else -> Color.LightGray
                }
                Box(Modifier.size(16.dp).background(color, CircleShape))
            }
        }
        // Three rows of three digit keys; each key passes its own number to onNumberClick.
        listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9)).forEach { row ->
            Row { row.forEach { Key("$it") { onNumberClick(it) } } }
        }
        Row {
            Key(stringResource(R.string.pin_code_logout)) {
                // onClickLogout runs on the tap itself, before the dialog opens and whatever the
                // answer is.
                onClickLogout()
                askLogout = true
            }
            Key("0") { onNumberClick(0) }
            Key("⌫", onClickResetSearchText)
        }
    }
    if (askLogout) {
        // Both answers close the dialog; only the positive one then calls finishAuthorization.
        ConfirmDialog(
            title = messageTitleAlert,
            text = "",
            onNegativeButtonClickAndDismiss = { askLogout = false },
            onPositiveButtonClickAndDismiss = {
                askLogout = false
                finishAuthorization()
            },
        )
    }
}

@Composable
private fun Key(label: String, onClick: () -> Unit) {
    // Every key is 88 by 64 dp, so a row of three keys is 264 dp wide.
    TextButton(onClick = onClick, modifier = Modifier.size(88.dp, 64.dp)) {
        Text(label, style = MaterialTheme.typography.h5)
    }
}
