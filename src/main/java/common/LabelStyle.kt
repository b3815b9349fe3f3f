package common

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** The style of short labels such as the cart and checkout actions. */
fun Typography.labelStyle(): TextStyle = button
