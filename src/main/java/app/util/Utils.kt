/*
 * Static helpers for several unrelated jobs. Byte arrays in a JSON tree are swapped for numbered
 * placeholder objects and restored later from the collected list. Dates are parsed and formatted
 * with the default locale, and item-state lists are toggled and merged. Other helpers fill input
 * hints from ancestor views, keep shadow drawables in step with ancestor elevation, shift packed
 * text ranges after a replacement, and copy map parcelables through a nested "map_state" bundle.
 * The two placeholder methods form a pair: the list filled by encoding, turned into an array, is
 * what restoring indexes into.
 */
package app.util

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import binary.BinaryEncodable
import compat.ViewCompat
import drawable.DefaultStrategy
import drawable.ListStrategy
import drawable.ShadowDrawable
import events.CategorySelection
import events.EventCategory
import events.EventsFilter
import items.ItemState
import json.JsonArray
import json.JsonException
import json.JsonObject
import provider.ProviderSource
import ranges.packRange
import resources.ResourceHelper
import ru.evdalio.storage.feature.smartHome.entity.SmartHomeEventsFilterStorage
import services.ProviderFactory
import services.ServiceLocator
import strategy.ViewStrategy
import style.TextDecoration
import text.SpanStyle
import text.TextRange
import text.TextStyle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects

class Utils : BinaryEncodable, ProviderSource, ResourceHelper {

    /**
     * Each read calls create() on whatever the locator's supplier returns, so nothing is cached
     * here. A supplier that does not yield a ProviderFactory throws ClassCastException.
     */
    override val provider: Any?
        get() = (ServiceLocator.INSTANCE.supplier.get() as ProviderFactory).create()

    companion object{

        val SHARED_INSTANCE = Utils()
        val SECONDARY_INSTANCE = Utils()
        val TERTIARY_INSTANCE = Utils()
        // Zero-length arrays have no elements to change, so one instance of each can serve every
        // caller.
        val EMPTY_INT_ARRAY = IntArray(0)
        val EMPTY_LONG_ARRAY = LongArray(0)
        val EMPTY_STRING_ARRAY = emptyArray<String>()
        val EMPTY_BYTE_ARRAY_2D = emptyArray<ByteArray>()
        val EMPTY_BYTE_ARRAY = ByteArray(0)

        // Replaces byte arrays with numbered placeholders and collects them in output
        fun encodeBinaryPlaceholders(
            value: Any?,
            output: MutableList<ByteArray>?
        ): Any? = when (value) {
            null -> null
            is ByteArray -> JsonObject().also { json ->
                try {
                    json.put("_placeholder", true)
                    // The number is the list size before the add below, so placeholders are
                    // numbered 0, 1, 2 in the order they are met. For example, {"a": bytes, "b":
                    // [bytes2]} becomes {"a": {"_placeholder": true, "num": 0}, "b":
                    // [{"_placeholder": true, "num": 1}]} with output [bytes, bytes2], assuming
                    // keys() yields "a" first. output must be non-null as soon as any ByteArray is
                    // reached.
                    json.put("num", output!!.size)
                } catch (e: JsonException) {
                    // The return leaves the whole call, so this byte array becomes null. A parent
                    // caller stores that null and carries on with its other entries.
                    return null
                }
                output!!.add(value)
            }
            is JsonArray -> JsonArray().also {
                for (i in 0 until value.length()) {
                    try {
                        it.put(i, encodeBinaryPlaceholders(value.get(i), output))
                    } catch (e: JsonException) {
                        return null
                    }
                }
            }
            is JsonObject -> JsonObject().also {
                val keys = value.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    try {
                        it.put(key, encodeBinaryPlaceholders(value[key], output))
                    } catch (e: JsonException) {
                        return null
                    }
                }
            }
            else -> value
        }

        // Puts the byte arrays back in place of their placeholders, modifying the value in place
        fun restoreBinaryPlaceholders(
            value: Any?,
            input: Array<ByteArray>?
        ): Any? { return when (value) {
            is JsonArray -> {
                for (i in 0 until value.length()) {
                    try {
                        // Unlike encoding, this writes back into the same array and returns it, so
                        // the caller's tree is changed in place.
                        value.put(i, restoreBinaryPlaceholders(value[i], input))
                    } catch (e: JsonException) {
                        return null
                    }
                }
                value
            }
            is JsonObject -> if (value.optBoolean("_placeholder")) {
                // A missing "num" defaults to -1 and fails the range check before input is
                // touched. An index past the end, such as num 1 with a one-element input, also
                // yields null in place of the placeholder.
                value.optInt("num", -1).takeIf {
                    it >= 0 && it < input!!.size
                }?.let {
                    input!![it]
                }
            } else {
                // An object that is not a placeholder is walked key by key and returned as the
                // same instance.
                val keys = value.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    try {
                        value.put(key, restoreBinaryPlaceholders(value[key], input))
                    } catch (e: JsonException) {
                        return null
                    }
                }
                value
            }
            else -> value
        } }

        // Of the receiver's span style only the font size is kept; color and decoration come from
        // the arguments, and everything else takes SpanStyle defaults.
        @Composable
        fun TextStyle.asSpanStyle(color: Long, textDecoration: TextDecoration? = null): SpanStyle = SpanStyle(
            color = color,
            fontSize = spanStyle.fontSize,
            textDecoration = textDecoration
        )

        fun String.parseDate(pattern: String): Calendar? {
            // A new formatter is made on each call. Text that fails to parse gives null rather
            // than an exception, because runCatching swallows the failure.
            val dateFormat = java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault())
            val parsedDate = runCatching { dateFormat.parse(this) }.getOrNull()

            return parsedDate?.let { date ->
                val calendar = Calendar.getInstance()
                // The Calendar uses the default time zone.
                calendar.time = date
                calendar
            }
        }

        fun SmartHomeEventsFilterStorage.toEventsFilter(): EventsFilter {
            // A missing or unparseable date leaves that bound of the filter null.
            val startDate = beginDate?.parseDate("dd.MM.yyyy")
            val endDate = this.endDate?.parseDate("dd.MM.yyyy")
            val categorySelections = categories.map { filter ->
                CategorySelection(
                    category = EventCategory.values().find { it.id == filter.supertypeId } ?: EventCategory.UNKNOWN,
                    isSelected = filter.enabled
                )
            }
            return EventsFilter(startDate, endDate, categorySelections)
        }

        fun createStrategyForType(type: Int): ViewStrategy {
            // Any type other than 1, including negatives, gets a new DefaultStrategy.
            return when (type) {
                0 -> DefaultStrategy()
                1 -> ListStrategy()
                else -> DefaultStrategy()
            }
        }

        fun List<ItemState>.toggleItemAt(position: Int): List<ItemState> {
            // A new list is always returned. A position out of range, or an item that is not
            // toggleable, leaves every element as it was.
            return mapIndexed { index, item ->
                if (index == position && item.toggleable) {
                    item.copy(selected = !item.selected)
                } else {
                    item
                }
            }
        }

        @Composable
        fun isNightMode(): Boolean {
            val configuration = LocalConfiguration.current
            // Only the night bits of uiMode are compared, so an undefined night mode counts as
            // day.
            return (configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        }

        // Fills in the hint from the nearest parent that provides one
        public fun setHintFromParent(
            connection: InputConnection?,
            editorInfo: EditorInfo,
            view: View
        ): InputConnection? {
            // A null connection, or an editor that already has a hint, is returned untouched and
            // editorInfo is not changed.
            if (connection == null || editorInfo.hintText != null) {
                return connection
            } else {
                var parent = view.parent
                // The climb stops at the first ancestor that is a WithHint. It also stops when the
                // parent is no longer a View, which happens at the root of the hierarchy.
                while (parent is View) {
                    if (parent is WithHint) {
                        // The ancestor's hint is copied even if it is null.
                        editorInfo.hintText = parent.hint
                        return connection
                    } else {
                        parent = parent.parent
                    }
                }
                return connection
            }
        }
        fun Calendar.formatCalendar(pattern: String): String {
            // This mirrors parseDate, using the same default locale.
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            return dateFormat.format(time)
        }

        fun setBackgroundElevation(view: View, value: Float) {
            val background = view.background
            // Views whose background is not a ShadowDrawable are ignored.
            if (background is ShadowDrawable) background.setElevation(value)
        }
        fun refreshBackgroundShadow(view: View) {
            val background = view.background
            if (background is ShadowDrawable) updateParentOffset(view, background)
        }

        fun updateParentOffset(view: View, background: ShadowDrawable) {
            val shadowParams = background.state.shadowParams
            if (shadowParams != null && shadowParams.enabled) {
                var parent = view.parent
                var offset = 0.0f

                // The offset is the sum of every ancestor's elevation; for example, parents at 4
                // and 2 give 6.
                while (parent is View) {
                    val parentView = parent as View
                    offset += ViewCompat.ElevationImpl.getElevation(parentView)
                    parent = parent.parent
                }

                // updateShadow is only called when the sum has changed, so repeated calls on an
                // unchanged hierarchy do nothing.
                if (background.state.offset != offset) {
                    background.state.offset = offset
                    background.updateShadow()
                }
            }
        }

        // Both ranges are packed longs, read through TextRange and repacked with packRange. The
        // range is moved as if the replaced text were deleted. A range wholly before the
        // replacement, or ending where it starts, comes back unchanged.
        fun adjustRange(range: Long, replacement: Long): Long {
            var start = TextRange.start(range)
            var end = TextRange.end(range)
            when {
                // Overlap
                TextRange.start(replacement) < TextRange.end(range) && TextRange.start(range) < TextRange.end(replacement) -> {
                    when {
                        // A range lying inside the replacement collapses to an empty range at the
                        // replacement's start.
                        TextRange.contains(replacement, range) -> start = TextRange.start(replacement).also { end = it }
                        TextRange.contains(range, replacement) -> end -= TextRange.length(replacement)
                        TextRange.start(replacement) <= start && start < TextRange.end(replacement) -> {
                            // The replacement starts before the range and ends in it.
                            start = TextRange.start(replacement)
                            // For example, range [5,10) with replacement [3,7) of length 4 becomes
                            // [3,6).
                            end -= TextRange.length(replacement)
                        }
                        // The replacement starts in the range.
                        else -> end = TextRange.start(replacement)
                    }
                }
                // Non overlap
                end > TextRange.start(replacement) -> {
                    start -= TextRange.length(replacement)
                    end -= TextRange.length(replacement)
                }
            }
            return packRange(start, end)
        }

        fun List<ItemState>.mergeItemsWithSource(sourceItems: List<ItemState>): List<ItemState> {
            // The receiver fixes the order and membership of the result, and items are matched by
            // id. Without a match, selected keeps its own value, but children becomes empty and
            // detail and meta become null. Each item scans sourceItems four times.
            return map { item ->
                item.copy(
                    selected = sourceItems.find { it.id == item.id }?.selected ?: item.selected,
                    children = sourceItems.find { it.id == item.id }?.children ?: emptyList(),
                    detail = sourceItems.find { it.id == item.id }?.detail,
                    meta = sourceItems.find { it.id == item.id }?.meta
                )
            }
        }

        fun getParcelableFromMapState(bundle: Bundle?, key: String?): Parcelable? {
            val loader = Utils::class.java.classLoader
            Objects.requireNonNull(loader, "null reference")
            // bundle must be non-null. Both this bundle and the nested one get this class's loader
            // so the stored Parcelable classes can be unmarshalled.
            bundle!!.setClassLoader(loader)
            val mapState = bundle.getBundle("map_state")
            if (mapState == null) {
                // A missing nested "map_state" bundle gives null, as does a missing key inside it.
                return null
            } else {
                mapState.setClassLoader(loader)
                return mapState.getParcelable<Parcelable>(key)
            }
        }

        fun copyMapOptions(sourceBundle: Bundle?, destinationBundle: Bundle?) {
            // If either bundle is null, nothing is copied.
            if (sourceBundle != null && destinationBundle != null) {
                val mapOptions = getParcelableFromMapState(sourceBundle, "MapOptions")
                if (mapOptions != null) putParcelableInMapState(
                    destinationBundle,
                    "MapOptions",
                    mapOptions
                )

                val streetViewOptions = getParcelableFromMapState(
                    sourceBundle,
                    "StreetViewPanoramaOptions"
                )
                if (streetViewOptions != null) putParcelableInMapState(
                    destinationBundle,
                    "StreetViewPanoramaOptions",
                    streetViewOptions
                )

                val camera = getParcelableFromMapState(sourceBundle, "camera")
                if (camera != null) putParcelableInMapState(destinationBundle, "camera", camera)

                // Checking for the key first keeps an absent position from being written. The
                // three parcelables above travel inside the nested bundle, while this string and
                // the ambient flag below stay at the top level.
                if (sourceBundle.containsKey("position")) {
                    destinationBundle.putString("position", sourceBundle.getString("position"))
                }

                if (sourceBundle.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                    destinationBundle.putBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        sourceBundle.getBoolean(
                            "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                            false
                        )
                    )
                }
            }
        }

        fun putParcelableInMapState(
            bundle: Bundle,
            key: String?,
            parcelable: Parcelable?,
        ) {
            val loader = Utils::class.java.classLoader
            Objects.requireNonNull(loader, "null reference")
            bundle.setClassLoader(loader)
            // An existing nested bundle is reused, so parcelables stored earlier under other keys
            // survive.
            var mapState = bundle.getBundle("map_state")
            if (mapState == null) mapState = Bundle()

            mapState.setClassLoader(loader)
            mapState.putParcelable(key, parcelable)
            // Storing the bundle here is what attaches a newly created one; an existing one is
            // simply stored again under the same key.
            bundle.putBundle("map_state", mapState)
        }
        fun packFloatAndFlag(value: Float, flag: Boolean): Long {
            val intFlag = if (flag) 1 else 0
            // The float's raw bits fill the high 32 bits and the flag fills the low bit. For
            // example, 1.0f with true gives 0x3F80000000000001.
            return intFlag.toLong() and 0xFFFFFFFFL or
                    (java.lang.Float.floatToIntBits(value).toLong() shl 32)
        }
    }
}
