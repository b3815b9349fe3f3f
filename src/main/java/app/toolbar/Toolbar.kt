/*
 * Draws a Material TopAppBar with the given title and a back IconButton that calls onBackClick.
 * The icon's description comes from a string resource, so screen readers can announce the button.
 */
package app.toolbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evdalio.ssk.R

/** The screen's top bar: a back button and the title. */
@Composable
fun Toolbar(title: String, onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(painterResource(R.drawable.ic_toolbar_back), contentDescription = stringResource(R.string.toolbar_back))
            }
        }
    )
}
