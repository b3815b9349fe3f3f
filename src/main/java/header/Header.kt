/*
 * Builds a top bar from two sealed descriptions. HeaderButton says what a button shows and what a
 * tap runs, and HeaderTitle says what the title shows. Header lays them out in one row and hands
 * each button to HeaderIcon, which picks the icon by subclass.
 */
package header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evdalio.ssk.R

/**
 * Every button keeps its tap handler in the base class, so HeaderIcon can wire onClick without
 * knowing the subclass.
 */
sealed class HeaderButton(val onClick: () -> Unit) {
    class Back(onClick: () -> Unit) : HeaderButton(onClick)

    class Icon(val iconRes: Int, onClick: () -> Unit) : HeaderButton(onClick)
}

sealed class HeaderTitle {
    class Text(val text: String) : HeaderTitle()
}

/** A screen's top bar: the navigation button, the title and the action button. */
@Composable
fun Header(navigationButton: HeaderButton, title: HeaderTitle, actionButton: HeaderButton) {
    Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // UI tests can find the navigation and action buttons by these tags.
        HeaderIcon(navigationButton, Modifier.testTag("headerNavigation"))
        when (title) {
            is HeaderTitle.Text -> Text(text = title.text, style = MaterialTheme.typography.h6)
        }
        // The weighted spacer takes all the width left over, which pushes the action button to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        HeaderIcon(actionButton, Modifier.testTag("headerAction"))
    }
}

@Composable
private fun HeaderIcon(button: HeaderButton, modifier: Modifier) {
    IconButton(onClick = button.onClick, modifier = modifier) {
        when (button) {
            is HeaderButton.Back -> Icon(painterResource(R.drawable.ic_back), stringResource(R.string.header_back))
            is HeaderButton.Icon -> Icon(painterResource(button.iconRes), null)
        }
    }
}
