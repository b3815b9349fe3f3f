/*
 * Gathers helpers for Compose UI: a reflective write to a View's private flag bits, walks over a
 * tree of FocusModifier nodes, remembered radio-button colors and remembered lazy-list semantics.
 * The reflective field is looked up once and cached in companion state that every instance shares.
 * The composable helpers open and close replaceable groups in matched pairs. They rebuild their
 * remembered value only when a key changes or nothing is stored yet. As a slot reuse policy, the
 * class neither reuses nor retains any subcomposed slot.
 */
@file:OptIn(InternalComposeApi::class)

package app.compose

import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import androidx.compose.ui.semantics.semantics
import bridge.CompositionScopedCoroutineScopeCanceller
import bridge.DefaultRadioButtonColors
import bridge.Effects
import bridge.MaterialLocals
import bridge.Outlines
import focus.FocusDirection
import focus.FocusModifier
import focus.FocusRequester
import focus.FocusRequesterModifierLocal
import focus.MutableVector
import focus.findRootCoordinates
import java.lang.reflect.Field
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import lazylayout.LazyLayoutItemProvider
import lazylayout.LazyLayoutSemanticState
import lazylayout.indexForKeyMapping
import lazylayout.lazyLayoutSemantics
import lazylayout.scrollByAction
import lazylayout.scrollToIndexAction
import playservices.FlagHolder
import playservices.FlagSupplier
import playservices.PhenotypeFlags

// Color defaults, focus traversal, lazy layout semantics and view flag helpers.
class LayoutUtils : FlagSupplier, SubcomposeSlotReusePolicy {

    /**
     * Sets the bits under mask 0xC of the view's private flag word to those in flags and leaves
     * every other bit as it was. Example: old flags 0x1F and flags 0x4 give (0x1F and 0xC.inv())
     * or 0x4 = 0x17. The flags argument is ORed in as given, so any bits it carries outside the
     * mask are also set.
     */
    fun setVisibilityFlags(view: View, flags: Int) {
        // The lookup runs at most once. setViewFlags is set even when the field is missing, so
        // later calls skip reflection, and with a null field they do nothing.
        if (!setViewFlags) {
            try {
                setViewVisibilityFlags = View::class.java.getDeclaredField("mViewFlags")
                setViewVisibilityFlags!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {}
            setViewFlags = true
        }
        val field = setViewVisibilityFlags
        if (field != null) {
            try {
                val oldFlags = field.getInt(view)
                // Only the bits under mask 0xC are replaced.
                field.setInt(view, (oldFlags and 12.inv()) or flags)
            } catch (e: IllegalAccessException) {}
        }
    }

    override fun zza(): Any? {
        FlagHolder.initialized
        return PhenotypeFlags.holder.zza().e()
    }

    /**
     * Returning false here, together with clearing the set in getSlotsToRetain, means no disposed
     * slot is kept for reuse and each one is discarded.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        return false
    }

    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        slotIds.clear()
    }

    companion object {
        @JvmField
        var setViewVisibilityFlags: Field? = null

        @JvmField
        var setViewFlags = false

        @JvmField
        val INSTANCE = LayoutUtils()

        @JvmField
        val SHARED_INSTANCE = LayoutUtils()

        /**
         * Lists the focus candidates under parentNode in child order. Each deactivated child is
         * expanded into whatever its enter property points to.
         */
        @JvmStatic
        fun flattenChildNodes(parentNode: FocusModifier): MutableVector<FocusModifier> {
            val children = parentNode.children
            val childCount = children.size
            var hasDeactivated = false
            // The first pass only detects whether any child is deactivated. With none,
            // parentNode.children itself is returned rather than a copy.
            for (index in 0 until childCount) {
                if ((children.content[index] as FocusModifier).focusState.isDeactivated) {
                    hasDeactivated = true
                    break
                }
            }
            if (!hasDeactivated) return parentNode.children

            val result = MutableVector<FocusModifier>(arrayOfNulls(16))
            val nodes = parentNode.children
            val nodeCount = nodes.size
            for (index in 0 until nodeCount) {
                val child = nodes.content[index] as FocusModifier
                if (!child.focusState.isDeactivated) {
                    result.add(child)
                } else {
                    // Deactivated children are replaced by the target chosen for direction 7.
                    val target = child.focusProperties.enter.invoke(FocusDirection(7))
                    // A Cancel from any deactivated child throws away everything gathered so far,
                    // active siblings included, and the whole call yields an empty vector.
                    if (target == FocusRequester.Cancel) {
                        return MutableVector(arrayOfNulls(16))
                    }
                    // Default descends into the child's own children under the same rules, so
                    // deactivated nodes are expanded at every depth.
                    if (target == FocusRequester.Default) {
                        val nested = flattenChildNodes(child)
                        result.addAll(result.size, nested)
                    } else {
                        val linked = target.focusRequesterModifierLocals
                        val linkedCount = linked.size
                        for (linkedIndex in 0 until linkedCount) {
                            val node = (linked.content[linkedIndex] as FocusRequesterModifierLocal).findFocusNode()
                            // Linked entries whose findFocusNode() is null are skipped, so the result can hold
                            // fewer nodes than linkedCount.
                            if (node != null) {
                                result.add(node)
                            }
                        }
                    }
                }
            }
            return result
        }

        /**
         * Builds radio button colors and takes each color from the theme or from the argument, as
         * the defaults bits select. Example: defaults 5 takes active from secondary, uses
         * inactiveColor as given and derives the disabled color.
         */
        @JvmStatic
        fun rememberColorScheme(
            activeColor: Long,
            inactiveColor: Long,
            composer: Composer,
            defaults: Int,
        ): RadioButtonColors {
            composer.startReplaceableGroup(1370708026)
            // Bit 1 takes active from the theme's secondary. Bit 2 derives inactive from its onSurface
            // with 0.6. A clear bit uses the passed argument.
            val active = if ((defaults and 1) != 0) {
                composer.consume(MaterialLocals.LocalColors).secondary.value.toLong()
            } else {
                activeColor
            }
            val inactive = if ((defaults and 2) != 0) {
                composer.consume(MaterialLocals.LocalColors).onSurface.copy(alpha = 0.6f).value.toLong()
            } else {
                inactiveColor
            }
            // Bit 4 of the defaults mask selects the derived disabled color.
            val disabled = if ((defaults and 4) != 0) {
                composer.consume(MaterialLocals.LocalColors).onSurface
                    .copy(alpha = MaterialLocals.disabledContentAlpha(composer, 6)).value.toLong()
            } else {
                // With bit 4 clear the disabled color is 0L rather than a passed value, since the
                // method takes no disabled argument.
                0L
            }
            val activeKey = Color(active.toULong())
            val inactiveKey = Color(inactive.toULong())
            val disabledKey = Color(disabled.toULong())
            composer.startReplaceableGroup(1618982084)
            val changed = composer.changed(activeKey) or composer.changed(inactiveKey) or composer.changed(disabledKey)
            var cached = composer.rememberedValue()
            // A new DefaultRadioButtonColors is made only when one of the three colors differs
            // from the last composition or nothing is remembered yet. Otherwise the earlier
            // instance is returned unchanged.
            if (changed || cached === Composer.Empty) {
                cached = DefaultRadioButtonColors(active, inactive, disabled)
                composer.updateRememberedValue(cached)
            }
            composer.endReplaceableGroup()
            val colors = cached as DefaultRadioButtonColors
            composer.endReplaceableGroup()
            return colors
        }

        /**
         * Follows focusedChild down from node while the state ordinal is 1 or 4 and stops at the
         * first node with ordinal 0 or 2. Ordinal 3 or 5, or a missing focusedChild, gives null.
         * Example: a root with ordinal 1, a child with ordinal 4 and a grandchild with ordinal 0
         * returns the grandchild.
         */
        @JvmStatic
        fun findNearestParent(node: FocusModifier): FocusModifier? = when (node.focusState.ordinal) {
            0, 2 -> node
            1, 4 -> node.focusedChild?.let { findNearestParent(it) }
            3, 5 -> null
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun findPreviousLinked(node: FocusModifier): FocusModifier? {
            // A node without a parent yields null before its ordinal is checked, so a root with ordinal 1
            // is never returned.
            val parent = node.parent ?: return null
            // Walks up one parent per step until it meets a node with ordinal 1. Reaching the root
            // without one gives null.
            return when (node.focusState.ordinal) {
                1 -> node
                0, 2, 3, 4, 5 -> findPreviousLinked(parent)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * A node without a layoutNodeWrapper gives Rect.Zero. Otherwise the box is measured in the
         * coordinates of the wrapper's root.
         */
        @JvmStatic
        fun getBoundingRect(node: FocusModifier): Rect =
            node.layoutNodeWrapper?.let { findRootCoordinates(it).localBoundingBoxOf(it, false) } ?: Rect.Zero

        @JvmStatic
        fun isLayoutNodeActive(node: FocusModifier): Boolean {
            val wrapper = node.layoutNodeWrapper
            // Both checks must hold. A null wrapper gives false.
            return wrapper?.layoutNode?.isAttached == true && wrapper?.layoutNode?.isPlaced == true
        }

        /**
         * Adds lazy-layout semantics to this modifier. The coroutine scope used by the scroll
         * actions is remembered once per call site and reused across recompositions. The semantics
         * modifier is rebuilt when the item provider, state, orientation or scrollEnabled changes.
         */
        @JvmStatic
        fun Modifier.applyLazyListSemantics(
            itemProvider: LazyLayoutItemProvider,
            state: LazyLayoutSemanticState,
            orientation: Orientation,
            scrollEnabled: Boolean,
            composer: Composer,
        ): Modifier {
            composer.startReplaceableGroup(1548174271)
            val remembered = Outlines.rememberedValueInGroups(composer, 773894976, -492369756)
            // Composer.Empty means no holder is stored yet, so a new one is made from a coroutine
            // scope tied to the composition.
            val scopeHolder = if (remembered === Composer.Empty) {
                Outlines.rememberScopeHolder(
                    Effects.createCompositionCoroutineScope(EmptyCoroutineContext, composer), composer
                )
            } else {
                remembered
            }
            composer.endReplaceableGroup()
            val coroutineScope: CoroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()
            val keys = arrayOf<Any?>(itemProvider, state, orientation, scrollEnabled)
            composer.startReplaceableGroup(-568225417)
            var changed = false
            for (index in 0 until 4) {
                changed = changed or composer.changed(keys[index])
            }
            var semantics = composer.rememberedValue()
            if (changed || semantics === Composer.Empty) {
                val isVertical = orientation == Orientation.Vertical
                val keyMapping = indexForKeyMapping(itemProvider)
                val axisRange = state.scrollAxisRange()
                // With scrolling disabled, both scroll actions are passed to lazyLayoutSemantics
                // as null.
                val scrollByAction = if (scrollEnabled) scrollByAction(isVertical, coroutineScope, state) else null
                val scrollToAction = if (scrollEnabled) scrollToIndexAction(itemProvider, coroutineScope, state) else null
                val collectionInfo = state.collectionInfo()
                semantics = Modifier.semantics(
                    false,
                    lazyLayoutSemantics(keyMapping, isVertical, axisRange, scrollByAction, scrollToAction, collectionInfo)
                )
                composer.updateRememberedValue(semantics)
            }
            composer.endReplaceableGroup()
            // The remembered semantics are chained after this modifier, so the elements already on
            // it come first.
            val result = this.then(semantics as Modifier)
            composer.endReplaceableGroup()
            return result
        }
    }
}
