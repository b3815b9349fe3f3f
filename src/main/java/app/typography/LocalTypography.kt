package app.typography

import androidx.compose.material.Typography
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's text styles. */
val LocalTypography = staticCompositionLocalOf { Typography() }
