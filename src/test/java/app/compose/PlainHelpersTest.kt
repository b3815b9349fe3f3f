package app.compose

import androidx.compose.ui.geometry.Rect
import i1.FocusState
import i1.LayoutNode
import i1.LayoutWrapper
import i1.k_2
import i1.w_2
import i1.z_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PlainHelpersTest {
    private fun flatten(node: k_2) = LayoutUtils.flattenChildNodes(node).let { v -> (0 until v.c).map { v.a[it] } }

    @Test
    fun flattenChildNodesReplacesDeactivatedChildren() {
        val root = k_2()
        val active = k_2(root, FocusState.Active)
        assertSame(root.c, LayoutUtils.flattenChildNodes(root))
        val off = k_2(root, FocusState.Deactivated)
        val x = k_2(off)
        val y = k_2(off)
        assertEquals(listOf(active, x, y), flatten(root))
        off.k.j = { w_2.d }
        assertEquals(emptyList<k_2>(), flatten(root))
        val requester = w_2()
        requester.a.c(z_2(y))
        requester.a.c(z_2(null))
        off.k.j = { requester }
        assertEquals(listOf(active, y), flatten(root))
    }

    @Test
    fun focusSearchUpAndDownTheTree() {
        val root = k_2(null, FocusState.ActiveParent)
        val mid = k_2(root, FocusState.ActiveParent)
        val leaf = k_2(mid, FocusState.Active)
        root.e = mid
        mid.e = leaf
        assertSame(leaf, LayoutUtils.findNearestParent(root))
        assertNull(LayoutUtils.findNearestParent(k_2(null, FocusState.ActiveParent)))
        assertNull(LayoutUtils.findNearestParent(k_2(null, FocusState.Inactive)))
        assertSame(mid, LayoutUtils.findPreviousLinked(leaf))
        assertNull(LayoutUtils.findPreviousLinked(root))
    }

    @Test
    fun boundsAndActivityOfTheLayoutWrapper() {
        val top = LayoutWrapper(LayoutNode(), null, Rect(0f, 0f, 100f, 100f))
        val inner = LayoutWrapper(LayoutNode(), top, Rect(10f, 20f, 40f, 60f))
        val node = k_2().apply { m = LayoutWrapper(LayoutNode(), inner, Rect(5f, 5f, 15f, 15f)) }
        assertEquals(Rect(15f, 25f, 25f, 35f), LayoutUtils.getBoundingRect(node))
        assertTrue(LayoutUtils.isLayoutNodeActive(node))
        val empty = k_2()
        assertEquals(Rect.Zero, LayoutUtils.getBoundingRect(empty))
        assertFalse(LayoutUtils.isLayoutNodeActive(empty))
        empty.m = LayoutWrapper(LayoutNode(s = true, placed = false), null, Rect.Zero)
        assertFalse(LayoutUtils.isLayoutNodeActive(empty))
    }

    @Test
    fun byteRangeCopyAndIntArray() {
        assertArrayEquals(byteArrayOf(3, 4, 5), MotionUtils.INSTANCE.a(byteArrayOf(1, 2, 3, 4, 5, 6), 2, 3))
        MotionUtils(intArrayOf())
        MotionUtils(null)
        MotionUtils(intArrayOf(1, 2))
    }

    @Test
    fun flagSuppliersReturnTheFlags() {
        val flags = tb.bb_2.b.zza()
        assertEquals(flags.zzj(), MotionUtils.INSTANCE.zza())
        assertEquals(flags.e(), LayoutUtils.INSTANCE.zza())
    }
}
