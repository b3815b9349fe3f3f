// Replacement for the old focus tree of Compose UI (FocusModifier era, gone from Compose 1.7.6):
// focus nodes `k_2`, direction `c_2`, requesters `w_2`, requester locals `z_2` and the layout
// wrappers the nodes sit on. Nothing served creates these objects; the tree is self-contained.
package i1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

enum class FocusState {
    Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive;

    // isDeactivated
    fun b(): Boolean = this == Deactivated || this == DeactivatedParent
}

// Focus node: parent `b`, children `c`, state `d`, focused child `e`, properties `k`, layout wrapper `m`.
class k_2(
    @JvmField var b: k_2? = null,
    @JvmField var d: FocusState = FocusState.Inactive,
) {
    @JvmField
    val c = u0.e_2<k_2>(arrayOfNulls(16))

    @JvmField
    var e: k_2? = null

    @JvmField
    val k = FocusProperties()

    @JvmField
    var m: LayoutWrapper? = null

    init {
        b?.c?.c(this)
    }
}

// `j`: the requester chosen when focus enters the node from a direction.
class FocusProperties {
    @JvmField
    var j: (c_2) -> w_2 = { w_2.c }
}

class c_2(@JvmField val a: Int)

// Requester: the locals `a` that point at focus nodes; `c` is Default, `d` is Cancel.
class w_2 {
    @JvmField
    val a = u0.e_2<z_2>(arrayOfNulls(16))

    companion object {
        @JvmField
        val c = w_2()

        @JvmField
        val d = w_2()
    }
}

class z_2(private val node: k_2?) {
    // findFocusNode
    fun j(): k_2? = node
}

// Layout node `g` of a wrapper: `s` attached, `I()` placed.
class LayoutNode(@JvmField var s: Boolean = true, private val placed: Boolean = true) {
    fun I(): Boolean = placed
}

// A wrapper with its bounds in its parent's coordinates.
class LayoutWrapper(
    @JvmField val g: LayoutNode?,
    @JvmField val parent: LayoutWrapper?,
    @JvmField val bounds: Rect,
) {
    // The bounds of `other` (a descendant) in this wrapper's coordinates, clipped to each
    // ancestor's size when `clip` is set.
    fun k(other: LayoutWrapper, clip: Boolean): Rect {
        var rect = Rect(Offset.Zero, other.bounds.size)
        var node: LayoutWrapper? = other
        while (node != null && node !== this) {
            rect = rect.translate(node.bounds.topLeft)
            val up = node.parent
            if (clip && up != null) rect = rect.intersect(Rect(Offset.Zero, up.bounds.size))
            node = up
        }
        return rect
    }
}
