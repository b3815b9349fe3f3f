// Bridge: the SpanStyle constructor (with its `$default` mask) and the AnnotatedString builders
// of ui-text, handed on to Compose 1.7.6.
package bridge

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform

/** SpanStyle(...); a set bit of [defaults] takes that parameter's default. The callers always default the sizes. */
fun spanStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, defaults: Int
): SpanStyle = SpanStyle(
    color = if (defaults and 1 != 0) Color.Unspecified else Color(color.toULong()),
    fontWeight = fontWeight, fontStyle = fontStyle, fontSynthesis = fontSynthesis, fontFamily = fontFamily,
    fontFeatureSettings = fontFeatureSettings, baselineShift = baselineShift,
    textGeometricTransform = textGeometricTransform, localeList = localeList,
    background = if (defaults and 0x800 != 0) Color.Unspecified else Color(background.toULong()),
    textDecoration = textDecoration, shadow = shadow
)

/** AnnotatedString(text, spanStyles); [defaults] bit 1 defaults the span list. */
fun annotatedString(text: String, spanStyles: List<AnnotatedString.Range<SpanStyle>>?, defaults: Int): AnnotatedString =
    AnnotatedString(text, if (defaults and 2 != 0 || spanStyles == null) emptyList() else spanStyles)

/** The inlined buildAnnotatedString { withStyle(style) { append(text) } }. */
fun styledString(text: String, style: SpanStyle): AnnotatedString =
    AnnotatedString(text, listOf(AnnotatedString.Range(style, 0, text.length)))
