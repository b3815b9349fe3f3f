package app.compose

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Typography
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** Keeps the content clear of the status and navigation bars. */
fun Modifier.insetsPadding(): Modifier = statusBarsPadding().navigationBarsPadding()

/** The body text style. */
fun Typography.bodyStyle(): TextStyle = body1
