/*
 * Draws a 56 dp row: a navigation icon button, a title that takes the remaining width, and an
 * action icon button. The row is passed as a lambda to runContent with the given composer. Back
 * buttons use the back drawable with a described label. Icon buttons draw their own icon untinted
 * and get a test tag from the icon's resource name.
 */
package toolbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import composegroups.runContent
import ru.evdalio.ssk.R

sealed class ToolbarButton(val onClick: () -> Unit) {
    class Back(onClick: () -> Unit) : ToolbarButton(onClick)

    /** An icon button; its test tag is the icon's resource name. */
    class Icon(val iconRes: Int, onClick: () -> Unit) : ToolbarButton(onClick)
}

sealed class ToolbarTitle {
    class Text(val text: String) : ToolbarTitle()
}

/** The screen's top bar: navigation button, title, action button. */
fun Toolbar(navigationButton: ToolbarButton, title: ToolbarTitle, actionButton: ToolbarButton, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            ToolbarIcon(navigationButton)
            val text = when (title) {
                is ToolbarTitle.Text -> title.text
            }
            // Weight 1 pushes the action button to the end whatever the length of the title.
            Text(text, Modifier.weight(1f), style = MaterialTheme.typography.h6)
            ToolbarIcon(actionButton)
        }
    }
    runContent(content, composer, 0)
}

@Composable
private fun ToolbarIcon(button: ToolbarButton) {
    when (button) {
        is ToolbarButton.Back -> IconButton(button.onClick) {
            Icon(painterResource(R.drawable.toolbar_back_24), stringResource(R.string.toolbar_back))
        }
        is ToolbarButton.Icon -> {
            // getResourceEntryName returns the bare name, so a drawable named ic_search gives the
            // tag ic_search; an id that is not a resource makes it throw.
            val tag = LocalContext.current.resources.getResourceEntryName(button.iconRes)
            IconButton(button.onClick, Modifier.testTag(tag)) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it with
                // the content colour; a null description gives the button no spoken label.
                Icon(painterResource(button.iconRes), null, tint = Color.Unspecified)
            }
        }
    }
}
