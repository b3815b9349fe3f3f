/*
 * Chooses the white or dark background from the system dark-theme setting. The value is read
 * through a composable getter, so it follows a change on the next recomposition.
 */
package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

data class AppColors(val background: Color)

/** The launch screens' colours, light or dark after the system setting. */
object AppTheme {
    private val light = AppColors(background = Color(0xFFFFFFFF))
    private val dark = AppColors(background = Color(0xFF121212))

    val colors: AppColors
        @Composable @ReadOnlyComposable
        get() = if (isSystemInDarkTheme()) dark else light
}
