/*
 * Robolectric Compose tests of helpers in MotionUtils and LayoutUtils. They cover a sliding window
 * of item indices, radio colours from the theme or from arguments, lazy-list semantics controlled
 * by a flag, a slot reuse policy that keeps nothing, and setting a View's visibility bits. Each
 * test composes a minimal tree or view, changes state, and checks the result once composition is
 * idle.
 */
package app.compose

import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.lightColors
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyNotDefined
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComposeHelpersTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun slidingWindowFollowsTheIndex() {
        // The expected ranges match a window aligned to size. Index 23 falls in 20..29, and
        // widening by extra 2 on each side gives 18 until 32. Index 35 falls in 30..39, which
        // gives 28 until 42.
        var index by mutableIntStateOf(23)
        val first = { index }
        val size = { 10 }
        val extra = { 2 }
        lateinit var range: State<IntRange>
        rule.setContent { range = MotionUtils.rememberSlidingWindowItems(first, size, extra, currentComposer) }
        rule.runOnIdle { assertEquals(18 until 32, range.value) }
        // Changing the state index makes the remembered window recompute; runOnIdle waits for that
        // before checking.
        index = 35
        rule.runOnIdle { assertEquals(28 until 42, range.value) }
    }

    @Test
    fun radioColorSchemeFromThemeOrArguments() {
        val secondary = Color(0xFF118833)
        val onSurface = Color(0xFF202020)
        var disabledAlpha = 0f
        val seen = mutableListOf<Color>()
        rule.setContent {
            MaterialTheme(colors = lightColors(secondary = secondary, onSurface = onSurface)) {
                disabledAlpha = ContentAlpha.disabled
                // With zero colours the scheme takes the theme's colours; with packed Red and
                // Blue, those become the selected and unselected colours.
                val themed = LayoutUtils.rememberColorScheme(0L, 0L, currentComposer, 7)
                val passed = LayoutUtils.rememberColorScheme(
                    Color.Red.value.toLong(), Color.Blue.value.toLong(), currentComposer, 0,
                )
                for (colors in listOf(themed, passed)) {
                    // The three calls ask for enabled and selected, then enabled and not selected,
                    // then disabled.
                    seen += colors.radioColor(true, true).value
                    seen += colors.radioColor(true, false).value
                    seen += colors.radioColor(false, true).value
                }
                RadioButton(selected = true, onClick = {}, colors = themed)
            }
        }
        rule.onNode(isSelected()).assertExists()
        // Themed values: secondary, onSurface at 0.6 alpha, and onSurface at the disabled alpha.
        // Passed values: Red, Blue, and transparent when disabled.
        val expected = listOf(
            secondary, onSurface.copy(alpha = 0.6f), onSurface.copy(alpha = disabledAlpha),
            Color.Red, Color.Blue, Color.Transparent,
        )
        // take(6) checks only the first composition, since any recomposition would append more
        // entries.
        assertEquals(expected, seen.take(6))
    }

    @Test
    fun lazyListSemanticsOnlyScrollWhenEnabled() {
        // Keys k0 to k49 let performScrollToKey find index 30 for the key k30.
        val items = object : lazylayout.LazyLayoutItemProvider {
            override val itemCount = 50
            override fun getKey(index: Int): Any = "k$index"
        }
        var enabled by mutableStateOf(true)
        lateinit var list: LazyListState
        rule.setContent {
            list = rememberLazyListState()
            val state = remember {
                object : lazylayout.LazyLayoutSemanticState {
                    /**
                     * The axis range runs from the first visible index up to 49.
                     */
                    override fun scrollAxisRange() = ScrollAxisRange({ list.firstVisibleItemIndex.toFloat() }, { 49f })
                    override fun collectionInfo() = CollectionInfo(50, 1)
                    override suspend fun animateScrollBy(delta: Float) = list.animateScrollBy(delta).let {}
                    override suspend fun scrollToItem(index: Int) = list.scrollToItem(index)
                }
            }
            val semantics = with(LayoutUtils) {
                Modifier.applyLazyListSemantics(items, state, Orientation.Vertical, enabled, currentComposer)
            }
            Box(Modifier.testTag("list").then(semantics).height(100.dp)) {
                // The list takes no user scroll, so scrolling in this test goes only through the
                // semantic state's scrollToItem.
                LazyColumn(state = list, userScrollEnabled = false) {
                    items(50) { Box(Modifier.size(40.dp)) }
                }
            }
        }
        val node = rule.onNodeWithTag("list")
        // performScrollToKey resolves k30 to index 30 through the item provider and scrolls there,
        // so the first visible item becomes 30.
        node.assert(keyIsDefined(SemanticsActions.ScrollBy)).performScrollToKey("k30")
        rule.runOnIdle { assertEquals(30, list.firstVisibleItemIndex) }
        // Turning the flag off must remove ScrollBy and ScrollToIndex while keeping
        // CollectionInfo.
        enabled = false
        node.assert(keyNotDefined(SemanticsActions.ScrollBy)).assert(keyNotDefined(SemanticsActions.ScrollToIndex))
            .assert(keyIsDefined(SemanticsProperties.CollectionInfo))
    }

    @Test
    fun slotPolicyRetainsNoSlots() {
        val policy: SubcomposeSlotReusePolicy = LayoutUtils.INSTANCE
        val offered = mutableListOf<Int>()
        val spy = object : SubcomposeSlotReusePolicy by policy {
            // Empty sets are skipped. The size is recorded before and after the policy runs, so
            // the policy's effect shows up as a pair.
            override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
                if (slotIds.isEmpty()) return
                offered += slotIds.size
                policy.getSlotsToRetain(slotIds)
                offered += slotIds.size
            }
        }
        var count by mutableIntStateOf(3)
        rule.setContent {
            SubcomposeLayout(remember { SubcomposeLayoutState(spy) }) { constraints ->
                val placeables = (0 until count).flatMap { subcompose(it) { Box(Modifier.size(1.dp)) } }
                    .map { it.measure(constraints) }
                layout(1, 1) { placeables.forEach { it.place(0, 0) } }
            }
        }
        count = 1
        // Going from 3 to 1 subcomposed slots offers two slots. The policy sees 2 and leaves 0, so
        // it retains none.
        rule.runOnIdle { assertEquals(listOf(2, 0), offered) }
        // areCompatible returning false even for identical ids means that no slot is reused
        // either.
        assertFalse(policy.areCompatible("a", "a"))
    }

    @Test
    fun visibilityFlagsChangeOnlyBitsTwoAndThree() {
        // Clickable sets a bit in mViewFlags outside the visibility bits, so the test can see that
        // such bits are kept.
        val view = View(RuntimeEnvironment.getApplication()).apply { isClickable = true }
        val field = View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
        val before = field.getInt(view)
        // 4 or 8 is 12, which is View.INVISIBLE and View.GONE together; both bits end up set on
        // top of the earlier flags.
        LayoutUtils.INSTANCE.setVisibilityFlags(view, 4 or 8)
        assertEquals(before or 12, field.getInt(view))
        // Setting GONE (8) clears bit 4 again, while every other flag stays as it was before.
        LayoutUtils.INSTANCE.setVisibilityFlags(view, View.GONE)
        assertEquals(View.GONE, view.visibility)
        assertEquals(before or View.GONE, field.getInt(view))
    }
}
