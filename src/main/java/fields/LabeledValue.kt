/*
 * Lays out a labeled row by resolving each parameter against the defaults bitmask, then running
 * the row as a composable lambda under the passed composer.
 */
package fields

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import composegroups.runContent
import theme.AppTheme

/** A label and its value, as shown in a [LabeledValue]. */
class LabeledText(val label: String, val value: String)

/**
 * A row with the label on the left and the value on the right, aligned by [alignment]. [valueContent] (a
 * `Function2` of composer and changed) replaces the value text; [onClick] makes the row clickable. A set bit
 * of [defaults] takes that parameter's default: the whole width, the theme's secondary and primary text
 * colours, unlimited lines, no content, no click. [reserved8] and [reserved9] are not used by these screens.
 */
fun LabeledValue(
    modifier: Modifier?,
    text: LabeledText,
    labelColor: Long,
    valueColor: Long,
    maxLines: Int,
    alignment: Alignment.Vertical,
    valueContent: Function2<Composer, Int, Unit>?,
    onClick: (() -> Unit)?,
    reserved8: Long,
    reserved9: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val colors = AppTheme.colors(composer)
    /**
     * Colours arrive as Long values turned into Color; a set bit 4 here, or bit 8 below, swaps in
     * the theme colour instead.
     */
    val label = Color((if (defaults and 4 != 0) colors.text.alternate(composer) else labelColor).toULong())
    val value = Color((if (defaults and 8 != 0) colors.text.primary(composer) else valueColor).toULong())
    /**
     * A maxLines of 0 or less also means unlimited, even when bit 16 is clear.
     */
    val lines = if (defaults and 16 != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
    /**
     * Defaults 861 leave bit 128 clear and keep onClick; 925 and 989 set it and drop the click.
     */
    val click = if (defaults and 128 != 0) null else onClick
    /**
     * A null modifier also falls back to full width.
     */
    val base = if (defaults and 1 != 0 || modifier == null) Modifier.fillMaxWidth() else modifier
    /**
     * Clickable is applied before padding, so the 4dp vertical padding is part of the tap area.
     */
    val content: @Composable () -> Unit = {
        Row(
            (if (click != null) base.clickable(onClick = click) else base).padding(vertical = 4.dp),
            verticalAlignment = alignment
        ) {
            // Weight 1 lets the label take the free width, pushing the value to the row's end.
            Text(text.label, Modifier.weight(1f), color = label)
            // Content is drawn only when given and bit 64 is clear: 925 clears it, while 861 and
            // 989 set it.
            if (valueContent != null && defaults and 64 == 0) {
                valueContent.invoke(currentComposer, 0)
            } else {
                Text(text.value, color = value, maxLines = lines)
            }
        }
    }
    /**
     * runContent runs the lambda with the passed composer and changed 0.
     */
    runContent(content, composer, 0)
}
