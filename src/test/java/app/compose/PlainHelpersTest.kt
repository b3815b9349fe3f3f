/*
 * Runs plain JVM checks on the LayoutUtils and MotionUtils helpers over focus trees and layout
 * wrappers built by hand. Passing a parent to FocusModifier puts the new node into that parent's
 * children, which the flattening and search checks rely on. Further checks cover wrapper offsets
 * and whether a node is active, the byte-range copy, and the two flag getters.
 */
package app.compose

import androidx.compose.ui.geometry.Rect
import focus.FocusModifier
import focus.FocusRequester
import focus.FocusRequesterModifierLocal
import focus.FocusState
import focus.LayoutNode
import focus.LayoutWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PlainHelpersTest {
    /**
     * The result is a vector, so only its first size entries of content are read into a list.
     */
    private fun flatten(node: FocusModifier) = LayoutUtils.flattenChildNodes(node).let { v -> (0 until v.size).map { v.content[it] } }

    @Test
    fun flattenChildNodesReplacesDeactivatedChildren() {
        val root = FocusModifier()
        val active = FocusModifier(root, FocusState.Active)
        // With no deactivated child, the parent's own children vector is returned as is, not a
        // copy.
        assertSame(root.children, LayoutUtils.flattenChildNodes(root))
        val off = FocusModifier(root, FocusState.Deactivated)
        val x = FocusModifier(off)
        val y = FocusModifier(off)
        // A Deactivated child is replaced in place by its own children, in order: active, x, y.
        assertEquals(listOf(active, x, y), flatten(root))
        off.focusProperties.enter = { FocusRequester.Cancel }
        // An enter lambda returning FocusRequester.Cancel drops the whole deactivated subtree.
        assertEquals(emptyList<FocusModifier>(), flatten(root))
        val requester = FocusRequester()
        requester.focusRequesterModifierLocals.add(FocusRequesterModifierLocal(y))
        requester.focusRequesterModifierLocals.add(FocusRequesterModifierLocal(null))
        off.focusProperties.enter = { requester }
        // With a requester, only nodes named by its modifier locals take the place of the
        // deactivated child; the local holding null adds nothing, and x is left out.
        assertEquals(listOf(active, y), flatten(root))
    }

    @Test
    fun focusSearchUpAndDownTheTree() {
        val root = FocusModifier(null, FocusState.ActiveParent)
        val mid = FocusModifier(root, FocusState.ActiveParent)
        val leaf = FocusModifier(mid, FocusState.Active)
        root.focusedChild = mid
        mid.focusedChild = leaf
        // The search follows focusedChild links down from an ActiveParent until it reaches the
        // Active leaf.
        assertSame(leaf, LayoutUtils.findNearestParent(root))
        // An ActiveParent with no focusedChild, and an Inactive node, both yield null.
        assertNull(LayoutUtils.findNearestParent(FocusModifier(null, FocusState.ActiveParent)))
        assertNull(LayoutUtils.findNearestParent(FocusModifier(null, FocusState.Inactive)))
        // findPreviousLinked gives the parent, and null for a node that has none.
        assertSame(mid, LayoutUtils.findPreviousLinked(leaf))
        assertNull(LayoutUtils.findPreviousLinked(root))
    }

    @Test
    fun boundsAndActivityOfTheLayoutWrapper() {
        val top = LayoutWrapper(LayoutNode(), null, Rect(0f, 0f, 100f, 100f))
        val inner = LayoutWrapper(LayoutNode(), top, Rect(10f, 20f, 40f, 60f))
        val node = FocusModifier().apply { layoutNodeWrapper = LayoutWrapper(LayoutNode(), inner, Rect(5f, 5f, 15f, 15f)) }
        // Offsets add up along the wrapper chain: left 5+10+0=15, top 5+20+0=25, and the 10 by 10
        // size of the innermost rect gives 25 and 35.
        assertEquals(Rect(15f, 25f, 25f, 35f), LayoutUtils.getBoundingRect(node))
        assertTrue(LayoutUtils.isLayoutNodeActive(node))
        val empty = FocusModifier()
        // With no wrapper the bounds are Rect.Zero and the node is not active.
        assertEquals(Rect.Zero, LayoutUtils.getBoundingRect(empty))
        assertFalse(LayoutUtils.isLayoutNodeActive(empty))
        // A node that is attached but not placed is still not active.
        empty.layoutNodeWrapper = LayoutWrapper(LayoutNode(isAttached = true, isPlaced = false), null, Rect.Zero)
        assertFalse(LayoutUtils.isLayoutNodeActive(empty))
    }

    @Test
    fun byteRangeCopyAndIntArray() {
        // Start 2 and length 3 copy indices 2 to 4, which hold 3, 4 and 5.
        assertArrayEquals(byteArrayOf(3, 4, 5), MotionUtils.INSTANCE.copyFrom(byteArrayOf(1, 2, 3, 4, 5, 6), 2, 3))
        // The constructor only has to accept an empty array, null and a short array without
        // throwing.
        MotionUtils(intArrayOf())
        MotionUtils(null)
        MotionUtils(intArrayOf(1, 2))
    }

    @Test
    fun flagSuppliersReturnTheFlags() {
        // Compares only the helper getters with the holder's zzj() and e().
        val flags = playservices.PhenotypeFlags.holder.zza()
        assertEquals(flags.zzj(), MotionUtils.INSTANCE.zza())
        assertEquals(flags.e(), LayoutUtils.INSTANCE.zza())
    }
}
