// Replacement for the old focus tree of Compose UI (FocusModifier era, gone from Compose 1.7.6):
// focus nodes, directions, requesters, requester locals, the layout wrappers the nodes sit on and the
// vector that holds them. Nothing served creates these objects; the tree is self-contained.
package focus

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

enum class FocusState {
    Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive;

    val isDeactivated: Boolean get() = this == Deactivated || this == DeactivatedParent
}

class FocusModifier(
    @JvmField var parent: FocusModifier? = null,
    @JvmField var focusState: FocusState = FocusState.Inactive,
) {
    @JvmField
    val children = MutableVector<FocusModifier>(arrayOfNulls(16))

    @JvmField
    var focusedChild: FocusModifier? = null

    @JvmField
    val focusProperties = FocusProperties()

    @JvmField
    var layoutNodeWrapper: LayoutWrapper? = null

    init {
        parent?.children?.add(this)
    }
}

// `enter`: the requester chosen when focus enters the node from a direction.
class FocusProperties {
    @JvmField
    var enter: (FocusDirection) -> FocusRequester = { FocusRequester.Default }
}

class FocusDirection(@JvmField val value: Int)

// Requester: the locals that point at focus nodes.
class FocusRequester {
    @JvmField
    val focusRequesterModifierLocals = MutableVector<FocusRequesterModifierLocal>(arrayOfNulls(16))

    companion object {
        @JvmField
        val Default = FocusRequester()

        @JvmField
        val Cancel = FocusRequester()
    }
}

class FocusRequesterModifierLocal(private val node: FocusModifier?) {
    fun findFocusNode(): FocusModifier? = node
}

class LayoutNode(@JvmField var isAttached: Boolean = true, @JvmField val isPlaced: Boolean = true)

// A wrapper with its bounds in its parent's coordinates.
class LayoutWrapper(
    @JvmField val layoutNode: LayoutNode?,
    @JvmField val parent: LayoutWrapper?,
    @JvmField val bounds: Rect,
) {
    // The bounds of `other` (a descendant) in this wrapper's coordinates, clipped to each
    // ancestor's size when `clip` is set.
    fun localBoundingBoxOf(other: LayoutWrapper, clip: Boolean): Rect {
        // Only offsets are applied here, and only upward from `other`: if `other` is not below
        // this wrapper, the loop climbs to the root and the rect comes out in root coordinates.
        // Compose's localBoundingBoxOf instead goes through the common ancestor of the two
        // wrappers and maps through each layer's transform, such as scale or rotation.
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

// The root wrapper above `wrapper`, whose localBoundingBoxOf measures a wrapper's bounds.
fun findRootCoordinates(wrapper: LayoutWrapper): LayoutWrapper = wrapper.parent?.let { findRootCoordinates(it) } ?: wrapper

// The old MutableVector shape: `content` with the first `size` entries in use.
class MutableVector<T>(@JvmField var content: Array<Any?>) {
    @JvmField
    var size = 0

    fun add(element: T): Boolean {
        ensure(size + 1)
        content[size++] = element
        return true
    }

    fun addAll(index: Int, other: MutableVector<T>): Boolean {
        if (other.size == 0) return false
        ensure(size + other.size)
        System.arraycopy(content, index, content, index + other.size, size - index)
        System.arraycopy(other.content, 0, content, index, other.size)
        size += other.size
        return true
    }

    private fun ensure(capacity: Int) {
        if (capacity > content.size) content = content.copyOf(maxOf(capacity, content.size * 2))
    }
}
