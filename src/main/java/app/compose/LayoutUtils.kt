@file:OptIn(InternalComposeApi::class)

package app.compose

import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.semantics
import app.compose.f2_2
import app.compose.h2_2
import java.lang.reflect.Field
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import tb.bb_2

// Color defaults, focus traversal, lazy layout semantics and view flag helpers.
class LayoutUtils : f2_2, y1.c1_2 {

    /**
     * The mViewFlags lookup runs once per process. If the field is missing, every call does
     * nothing. Flags outside mask 0xC are ORed in without clearing, so callers should pass only
     * bits 2 and 3.
     */
    fun setVisibilityFlags(view: View, flags: Int) {
        if (!setViewFlags) {
            try {
                setViewVisibilityFlags = View::class.java.getDeclaredField("mViewFlags")
                setViewVisibilityFlags!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {}
            // This is set even when the lookup failed, so a missing field is not searched for
            // again on every call.
            setViewFlags = true
        }
        val field = setViewVisibilityFlags
        if (field != null) {
            try {
                // An IllegalAccessException leaves the view's flags unchanged.
                val oldFlags = field.getInt(view)
                // Only the bits under mask 0xC are replaced.
                field.setInt(view, (oldFlags and 12.inv()) or flags)
            } catch (e: IllegalAccessException) {}
        }
    }

    override fun zza(): Any? {
        h2_2.c
        return bb_2.b.zza().e()
    }

    override fun a(first: Any?, second: Any?): Boolean {
        return false
    }

    override fun b(slotIds: y1.c1_2.a_2) {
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

        @JvmStatic
        fun flattenChildNodes(parentNode: i1.k_2): u0.e_2<i1.k_2> {
            val children = parentNode.c
            val childCount = children.c
            var hasDeactivated = false
            // The first pass only detects whether any child is deactivated. With none,
            // parentNode.c itself is returned rather than a copy.
            for (index in 0 until childCount) {
                if ((children.a[index] as i1.k_2).d.b()) {
                    hasDeactivated = true
                    break
                }
            }
            if (!hasDeactivated) return parentNode.c

            val result = u0.e_2<i1.k_2>(arrayOfNulls(16))
            val nodes = parentNode.c
            val nodeCount = nodes.c
            for (index in 0 until nodeCount) {
                val child = nodes.a[index] as i1.k_2
                if (!child.d.b()) {
                    result.c(child)
                } else {
                    // Deactivated children are replaced by the target chosen for direction 7.
                    val target = child.k.j.invoke(i1.c_2(7))
                    // This target discards everything collected so far and yields an empty
                    // collection for the whole parent.
                    if (target == i1.w_2.d) {
                        return u0.e_2(arrayOfNulls(16))
                    }
                    if (target == i1.w_2.c) {
                        // Here the child's own children are flattened recursively in its place,
                        // keeping their order.
                        val nested = flattenChildNodes(child)
                        result.e(result.c, nested)
                    } else {
                        val linked = target.a
                        val linkedCount = linked.c
                        for (linkedIndex in 0 until linkedCount) {
                            val node = (linked.a[linkedIndex] as i1.z_2).j()
                            // Linked entries whose j() is null are skipped, so the result can hold
                            // fewer nodes than linkedCount.
                            if (node != null) {
                                result.c(node)
                            }
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun rememberColorScheme(
            activeColor: Long,
            inactiveColor: Long,
            composer: Composer,
            defaults: Int,
        ): RadioButtonColors {
            composer.startReplaceableGroup(1370708026)
            // Bit 1 takes active from the theme's j(). Bit 2 derives inactive from the theme's g()
            // with 0.6. A clear bit uses the passed argument.
            val active = if ((defaults and 1) != 0) {
                composer.consume(p0.y0_2.a_5).j()
            } else {
                activeColor
            }
            val inactive = if ((defaults and 2) != 0) {
                k1.t_2.b(composer.consume(p0.y0_2.a_5).g(), 0.6f)
            } else {
                inactiveColor
            }
            // Bit 4 of the defaults mask selects the derived disabled color.
            val disabled = if ((defaults and 4) != 0) {
                k1.t_2.b(composer.consume(p0.y0_2.a_5).g(), p0.d1_2.b(composer, 6))
            } else {
                // With bit 4 clear, the disabled value is 0L, not a passed argument.
                0L
            }
            val activeKey = k1.t_2(active)
            val inactiveKey = k1.t_2(inactive)
            val disabledKey = k1.t_2(disabled)
            composer.startReplaceableGroup(1618982084)
            // The scheme object is rebuilt only when one of the three resolved colors changes or
            // the slot is empty.
            val changed = composer.changed(activeKey) or composer.changed(inactiveKey) or composer.changed(disabledKey)
            var cached = composer.rememberedValue()
            if (changed || cached === Composer.Empty) {
                cached = p0.l1_2(active, inactive, disabled)
                composer.updateRememberedValue(cached)
            }
            composer.endReplaceableGroup()
            val colors = cached as p0.l1_2
            composer.endReplaceableGroup()
            return colors
        }

        @JvmStatic
        fun findNearestParent(node: i1.k_2): i1.k_2? = when (node.d.ordinal) {
            0, 2 -> node
            1, 4 -> node.e?.let { findNearestParent(it) }
            3, 5 -> null
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun findPreviousLinked(node: i1.k_2): i1.k_2? {
            // A node without b yields null before its ordinal is checked, so a root with ordinal 1
            // is never returned.
            val parent = node.b ?: return null
            return when (node.d.ordinal) {
                1 -> node
                0, 2, 3, 4, 5 -> findPreviousLinked(parent)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun getBoundingRect(node: i1.k_2): Rect =
            node.m?.let { jd.e_2.x(it).k(it, false) } ?: Rect.Zero

        @JvmStatic
        fun isLayoutNodeActive(node: i1.k_2): Boolean {
            val wrapper = node.m
            // Both checks must hold. A null m gives false.
            return wrapper?.g?.s == true && wrapper?.g?.I() == true
        }

        @JvmStatic
        fun Modifier.applyLazyListSemantics(
            itemProvider: j0.q_2,
            state: j0.a0_2,
            orientation: Orientation,
            scrollEnabled: Boolean,
            composer: Composer,
        ): Modifier {
            composer.startReplaceableGroup(1548174271)
            // The coroutine scope is remembered once and is not among the keys below, so it
            // survives changes to them.
            val remembered = cz.g_2.b(composer, 773894976, -492369756)
            val scopeHolder = if (remembered === Composer.Empty) {
                d0.l2_2.i(t0.h0_2.i(EmptyCoroutineContext, composer), composer)
            } else {
                remembered
            }
            composer.endReplaceableGroup()
            val coroutineScope: CoroutineScope = (scopeHolder as t0.y_2).a
            composer.endReplaceableGroup()
            val keys = arrayOf<Any?>(itemProvider, state, orientation, scrollEnabled)
            composer.startReplaceableGroup(-568225417)
            var changed = false
            // Semantics are rebuilt when any of itemProvider, state, orientation or scrollEnabled
            // changes.
            for (index in 0 until 4) {
                changed = changed or composer.changed(keys[index])
            }
            var semantics = composer.rememberedValue()
            if (changed || semantics === Composer.Empty) {
                val isVertical = orientation == Orientation.Vertical
                val keyMapping = j0.c0_2(itemProvider)
                val axisRange = state.b()
                // With scrolling disabled, both scroll actions are null.
                val scrollByAction = if (scrollEnabled) j0.e0_2(isVertical, coroutineScope, state) else null
                val scrollToAction = if (scrollEnabled) j0.g0_2(itemProvider, coroutineScope, state) else null
                val collectionInfo = state.d()
                semantics = Modifier.semantics(
                    false,
                    j0.b0_2(keyMapping, isVertical, axisRange, scrollByAction, scrollToAction, collectionInfo)
                )
                composer.updateRememberedValue(semantics)
            }
            composer.endReplaceableGroup()
            val result = this.then(semantics as Modifier)
            composer.endReplaceableGroup()
            return result
        }
    }
}
