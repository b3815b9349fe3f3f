// Replacement for the old root-coordinates lookup on the replacement focus tree's layout wrappers
// (package i1): `x(wrapper)` gives the root wrapper, whose `k` measures a wrapper's bounds.
package jd

import i1.LayoutWrapper

object e_2 {
    @JvmStatic
    fun x(wrapper: LayoutWrapper): LayoutWrapper = wrapper.parent?.let { x(it) } ?: wrapper
}
