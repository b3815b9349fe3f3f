// Bridge: the obfuscated Colors members that the app.compose helpers call, as same-package extensions
// (`j` = secondary, `g` = onSurface, each as the packed colour value).
package app.compose

import androidx.compose.material.Colors

internal fun Colors.j(): Long = secondary.value.toLong()

internal fun Colors.g(): Long = onSurface.value.toLong()
