/*
 * Exercises the Utils helpers under Robolectric: JSON binary placeholders, date and filter
 * conversion, item-list updates, packed text ranges, Compose styling and night mode, input hints
 * taken from a parent, shadow drawables, map-state bundles and the service-locator provider. Most
 * tests call Utils members as extensions inside with(Utils). The Compose rule hosts the
 * composables for the styling checks, and context reads the Robolectric application on every
 * access.
 */
package app.util

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.WithHint
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.sp
import drawable.DefaultStrategy
import drawable.ListStrategy
import drawable.ShadowDrawable
import events.CategorySelection
import events.EventCategory
import items.ItemState
import json.JsonArray
import json.JsonObject
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ranges.packRange
import ru.evdalio.storage.feature.smartHome.entity.SmartHomeEventsFilterStorage
import services.ProviderFactory
import services.ServiceLocator
import style.TextDecoration
import text.SpanStyle
import text.TextStyle

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val compose = createComposeRule()

    @Test fun binaryPlaceholders() = with(Utils) {
        val a = byteArrayOf(1)
        val b = byteArrayOf(2)
        val out = mutableListOf<ByteArray>()
        // Each ByteArray is replaced by an object holding _placeholder and its index in out, in
        // the order the arrays are met. So a gets 0, the array nested in the list gets 1, and
        // plain values such as 7 stay as they are.
        val json = encodeBinaryPlaceholders(JsonObject().put("a", a).put("l", JsonArray().put(7).put(b)), out) as JsonObject
        assertEquals("""{"a":{"_placeholder":true,"num":0},"l":[7,{"_placeholder":true,"num":1}]}""", json.toString())
        // Restoring looks each index up in the array and puts back the same instances, which is
        // why the checks below use assertSame.
        val back = restoreBinaryPlaceholders(json, out.toTypedArray()) as JsonObject
        assertSame(a, back["a"])
        assertSame(b, back.getJSONArray("l")[1])
        // An index past the end (2, with only two buffers) or a missing buffer array gives null
        // rather than an exception.
        assertNull(restoreBinaryPlaceholders(JsonObject("""{"_placeholder":true,"num":2}"""), out.toTypedArray()))
        assertNull(restoreBinaryPlaceholders(JsonObject("""{"_placeholder":true}"""), null))
    }

    @Test fun datesAndEventsFilter() = with(Utils) {
        // A date parsed with one pattern and formatted with another gives the same day: 05.03.2024
        // becomes 2024-03-05.
        assertEquals("2024-03-05", "05.03.2024".parseDate("dd.MM.yyyy")!!.formatCalendar("yyyy-MM-dd"))
        // The end date "soon" cannot be parsed, so it becomes null. Category ids map back to
        // EventCategory, and the unknown id 99 becomes UNKNOWN while keeping its flag.
        val filter = SmartHomeEventsFilterStorage("01.02.2024", "soon", listOf(
            SmartHomeEventsFilterStorage.Category(EventCategory.CLIMATE.id, true),
            SmartHomeEventsFilterStorage.Category(99, false))).toEventsFilter()
        assertEquals("01.02.2024", filter.startDate!!.formatCalendar("dd.MM.yyyy"))
        assertNull(filter.endDate)
        assertEquals(listOf(CategorySelection(EventCategory.CLIMATE, true), CategorySelection(EventCategory.UNKNOWN, false)), filter.categories)
    }

    @Test fun itemListsAndStrategy() = with(Utils) {
        val items = listOf(ItemState(1), ItemState(2, toggleable = false, selected = true, children = listOf(ItemState(3)), detail = "d"))
        // toggleItemAt flips selected only on a toggleable item. A non-toggleable item, or an
        // index out of range such as 5, gives back an equal list.
        assertTrue(items.toggleItemAt(0)[0].selected)
        assertEquals(items, items.toggleItemAt(1))
        assertEquals(items, items.toggleItemAt(5))
        val source = ItemState(1, selected = true, children = listOf(ItemState(4)), detail = "s", meta = "m")
        // Item 1 has a match in the source, so the source item replaces it whole. Item 2 has no
        // match; it keeps its toggle and selection flags but loses its children and detail.
        assertEquals(listOf(source, ItemState(2, toggleable = false, selected = true)), items.mergeItemsWithSource(listOf(source)))
        // Type 1 gives a ListStrategy, while type 0 and the unknown type 7 both fall back to
        // DefaultStrategy.
        assertTrue(createStrategyForType(0) is DefaultStrategy && createStrategyForType(1) is ListStrategy && createStrategyForType(7) is DefaultStrategy)
    }

    @Test fun textHelpers() {
        fun adjust(range: IntRange, cut: IntRange) = Utils.adjustRange(packRange(range.first, range.last), packRange(cut.first, cut.last))
        // The packed ranges behave as end-exclusive, and cutting removes the cut's span. Cutting
        // 2..4 (two positions) before 5..10 shifts it to 3..8. A cut that covers the whole range,
        // as 3..7 does 4..6, collapses it to the cut's start, 3..3.
        assertEquals(packRange(3, 8), adjust(5..10, 2..4))
        assertEquals(packRange(3, 3), adjust(4..6, 3..7))
        // A cut overlapping the start pulls the start back to the cut's start and shortens the
        // end: 3..8 cut by 1..4 gives 1..5. A cut inside the range only shortens the end: 2..10
        // cut by 4..6 gives 2..8.
        assertEquals(packRange(1, 5), adjust(3..8, 1..4))
        assertEquals(packRange(2, 8), adjust(2..10, 4..6))
        // A cut overlapping the end trims the end to the cut's start (2..6 becomes 2..4). A cut
        // that only touches the end, 5..7 against 2..5, changes nothing.
        assertEquals(packRange(2, 4), adjust(2..6, 4..9))
        assertEquals(packRange(2, 5), adjust(2..5, 5..7))
        // The two results differ only in the lowest bit, so the flag is stored there and the float
        // fills the upper bits.
        assertEquals(0x3F80000000000001L, Utils.packFloatAndFlag(1f, true))
        assertEquals(0x3F80000000000000L, Utils.packFloatAndFlag(1f, false))
    }

    /**
     * The night qualifier is what makes isNightMode report true inside the composition.
     */
    @Test @Config(qualifiers = "night") fun composeHelpers() {
        var span: SpanStyle? = null
        var night = false
        compose.setContent {
            // asSpanStyle keeps the style's 18.sp font size and adds the given color and
            // decoration.
            with(Utils) { span = TextStyle(SpanStyle(fontSize = 18.sp)).asSpanStyle(0xFF112233, TextDecoration.Underline) }
            night = Utils.isNightMode()
        }
        // The captured values are written during composition, so the test waits for idle before
        // reading them.
        compose.waitForIdle()
        assertEquals(SpanStyle(0xFF112233, 18.sp, TextDecoration.Underline), span)
        assertTrue(night)
    }

    @Test fun hintFromParent() {
        val view = View(context)
        // The view sits two levels below a FrameLayout that implements WithHint. The lookup
        // therefore has to climb past the plain FrameLayout in between to find the hint.
        object : FrameLayout(context), WithHint { override fun getHint() = "Name" }.addView(FrameLayout(context).apply { addView(view) })
        val connection = BaseInputConnection(view, false)
        val info = EditorInfo()
        // With a null connection the call returns null and leaves the hint untouched.
        assertNull(Utils.setHintFromParent(null, info, view))
        assertNull(info.hintText)
        assertSame(connection, Utils.setHintFromParent(connection, info, view))
        assertEquals("Name", info.hintText)
        // A hint the editor already has is kept; the parent's hint only fills an empty one.
        info.hintText = "Own"
        Utils.setHintFromParent(connection, info, view)
        assertEquals("Own", info.hintText)
    }

    @Test fun backgroundShadow() {
        var rebuilt = 0
        val shadow = ShadowDrawable(0)
        val view = View(context).apply { background = shadow }
        // The two ancestor elevations, 2 and 3, add up to the shadow offset of 5 checked below.
        FrameLayout(context).apply { elevation = 2f }.addView(FrameLayout(context).apply { elevation = 3f; addView(view) })
        // A drawable holds its callback weakly; the local keeps it alive to the end of the test.
        val counter = object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) { rebuilt++ }
            override fun scheduleDrawable(d: Drawable, r: Runnable, t: Long) {}
            override fun unscheduleDrawable(d: Drawable, r: Runnable) {}
        }
        shadow.callback = counter
        Utils.refreshBackgroundShadow(view)
        // A second refresh with the same offset does not invalidate the drawable again, so the
        // rebuild count stays at 1.
        Utils.refreshBackgroundShadow(view)
        assertEquals(5f, shadow.state.offset)
        assertEquals(1, rebuilt)
        // setBackgroundElevation writes the value into the shadow drawable's state.
        Utils.setBackgroundElevation(view, 4f)
        assertEquals(4f, shadow.state.elevation)
        java.lang.ref.Reference.reachabilityFence(counter)
    }

    @Test fun mapStateBundles() {
        val source = Bundle().apply { putString("position", "north") }
        // The Rect is stored in the source bundle under MapOptions, while an empty bundle yields
        // null for the same key.
        Utils.putParcelableInMapState(source, "MapOptions", Rect(1, 2, 3, 4))
        assertNull(Utils.getParcelableFromMapState(Bundle(), "MapOptions"))
        val target = Bundle()
        // Copying carries over both the MapOptions entry and the plain position string. A key that
        // was never stored, such as camera, still reads as null.
        Utils.copyMapOptions(source, target)
        assertEquals(Rect(1, 2, 3, 4), Utils.getParcelableFromMapState(target, "MapOptions"))
        assertNull(Utils.getParcelableFromMapState(target, "camera"))
        assertEquals("north", target.getString("position"))
    }

    @Test fun providerFromServiceLocator() {
        val made = Any()
        // The supplier returns a factory that always produces made, and Utils().provider must hand
        // back that same object.
        ServiceLocator.INSTANCE.supplier = javax.inject.Provider { ProviderFactory { made } }
        assertSame(made, Utils().provider)
    }
}
