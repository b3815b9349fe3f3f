package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The side padding of a full screen. */
fun Modifier.screenPadding(): Modifier = padding(horizontal = 24.dp)
