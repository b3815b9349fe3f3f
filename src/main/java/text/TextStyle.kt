/*
 * Plain holders: a span colour as a packed Long, a font size that is unspecified by default and an
 * optional decoration, wrapped in a text style.
 */
package text

import androidx.compose.ui.unit.TextUnit
import style.TextDecoration

data class SpanStyle(
    val color: Long = 0L,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val textDecoration: TextDecoration? = null
)

class TextStyle(val spanStyle: SpanStyle = SpanStyle())
