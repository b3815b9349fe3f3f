/*
 * Groups the app's colours by role, one primary shade each. appColors always returns the same
 * light palette, whatever the system theme.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A colour role's shades. */
class ColorGroup(val primary: Color)

/** The app's colours by role. */
class AppColors(val background: ColorGroup, val text: ColorGroup, val icon: ColorGroup)

private val lightColors = AppColors(
    background = ColorGroup(Color.White),
    text = ColorGroup(Color(0xFF1C1C1E)),
    icon = ColorGroup(Color(0xFF3A7BD5))
)

@Composable
fun appColors(): AppColors = lightColors
