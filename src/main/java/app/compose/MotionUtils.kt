package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.compose.f2_2
import app.compose.h2_2
import java.util.Arrays
import tb.bb_2

// Sliding window item range state and byte range copy.
class MotionUtils : f2_2, p5.k0_2, xb.s0_2 {

    constructor()

    /**
     * A null or empty array creates nothing.
     */
    constructor(values: IntArray?) {
        ud.a_2.d
        if (values != null && values.size != 0) {
            ud.a_2(Arrays.copyOf(values, values.size))
        }
    }

    override fun zza(): Any? {
        h2_2.c
        return bb_2.b.zza().zzj()
    }

    override fun a(
        bytes: ByteArray,
        offset: Int,
        length: Int,
    ): ByteArray = Arrays.copyOfRange(bytes, offset, offset + length)

    companion object {
        @JvmField
        val INSTANCE = MotionUtils()

        @JvmField
        var EASING_NAMES = arrayOf("standard", "accelerate", "decelerate", "linear")

        @JvmStatic
        fun rememberSlidingWindowItems(
            firstVisibleItemIndex: () -> Int,
            slidingWindowSize: () -> Int,
            extraItemCount: () -> Int,
            composer: Composer,
        ): State<IntRange> {
            composer.startReplaceableGroup(429733345)
            composer.startReplaceableGroup(1618982084)
            val changed = composer.changed(firstVisibleItemIndex) or composer.changed(slidingWindowSize) or
                composer.changed(extraItemCount)
            var cached = composer.rememberedValue()
            if (changed || cached === Composer.Empty) {
                // The initial range is computed inside a separate snapshot.
                val snapshot = d1.m_2.g(d1.m_2.b.a(), null, false)
                val created: MutableState<IntRange> = try {
                    val previous = snapshot.i()
                    try {
                        val index = firstVisibleItemIndex()
                        val size = slidingWindowSize()
                        val extra = extraItemCount()
                        // This rounds the index down to a window boundary. Index 23, size 10 and
                        // extra 2 give start 20 and the range 18 until 32. A size of 0 throws
                        // ArithmeticException.
                        val windowStart = index / size * size
                        mutableStateOf(Math.max(windowStart - extra, 0) until windowStart + size + extra)
                    } finally {
                        // p(previous) runs before c(), each in a finally block, so both happen
                        // even if one of the lambdas throws.
                        snapshot.p(previous)
                    }
                } finally {
                    snapshot.c()
                }
                composer.updateRememberedValue(created)
                cached = created
            }
            composer.endReplaceableGroup()
            val items = cached as MutableState<IntRange>
            // items is a key, so a newly created holder also recreates the effect.
            val keys = arrayOf<Any?>(firstVisibleItemIndex, slidingWindowSize, extraItemCount, items)
            composer.startReplaceableGroup(-568225417)
            var keysChanged = false
            for (index in 0 until 4) {
                keysChanged = keysChanged or composer.changed(keys[index])
            }
            var effect = composer.rememberedValue()
            if (keysChanged || effect === Composer.Empty) {
                effect = j0.h0_2(firstVisibleItemIndex, slidingWindowSize, extraItemCount, items, null)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceableGroup()
            t0.h0_2.f(items, effect as Function2<*, *, *>, composer)
            composer.endReplaceableGroup()
            return items
        }
    }
}
