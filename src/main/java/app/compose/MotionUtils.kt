/*
 * Keeps a remembered item range that covers the window holding the first visible item, plus a
 * margin on each side, and copies slices of byte arrays. The range state is created once per set
 * of lambdas. A launched effect built by nearestRangeEffect is then tied to that same state, so
 * the returned State is the object the effect works with.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import bridge.Effects
import bridge.Snapshots
import java.util.Arrays
import lazylayout.nearestRangeEffect
import playservices.FlagHolder
import playservices.FlagSupplier
import playservices.PhenotypeFlags
import primitives.ByteArrayCopier
import primitives.ImmutableIntArray

// Sliding window item range state and byte range copy.
class MotionUtils : FlagSupplier, ByteArrayCopier {

    constructor()

    constructor(values: IntArray?) {
        ImmutableIntArray.EMPTY
        if (values != null && values.size != 0) {
            ImmutableIntArray(Arrays.copyOf(values, values.size))
        }
    }

    override fun zza(): Any? {
        FlagHolder.initialized
        return PhenotypeFlags.holder.zza().zzj()
    }

    /**
     * Copies length bytes starting at offset. Arrays.copyOfRange pads with zeros past the end: a
     * 4-byte array with offset 2 and length 4 gives 4 bytes whose last two are zero. A negative
     * length, or an offset outside 0..size, throws.
     */
    override fun copyFrom(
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
                val snapshot = Snapshots.transparentSnapshot(Snapshots.currentThreadSnapshot(), null, false)
                val created: MutableState<IntRange> = try {
                    val previous = snapshot.makeCurrent()
                    try {
                        val index = firstVisibleItemIndex()
                        val size = slidingWindowSize()
                        val extra = extraItemCount()
                        // Rounds the first visible index down to a multiple of the window size,
                        // then widens the range by extra on both sides, clamped at 0 below.
                        // Example: index 23, size 10 and extra 5 give windowStart 20 and the range
                        // 15 until 35. A size of 0 throws ArithmeticException.
                        val windowStart = index / size * size
                        mutableStateOf(Math.max(windowStart - extra, 0) until windowStart + size + extra)
                    } finally {
                        // restoreCurrent(previous) runs before dispose(), each in a finally block, so both happen
                        // even if one of the lambdas throws.
                        snapshot.restoreCurrent(previous)
                    }
                } finally {
                    snapshot.dispose()
                }
                composer.updateRememberedValue(created)
                cached = created
            }
            composer.endReplaceableGroup()
            val items = cached as MutableState<IntRange>
            val keys = arrayOf<Any?>(firstVisibleItemIndex, slidingWindowSize, extraItemCount, items)
            composer.startReplaceableGroup(-568225417)
            var keysChanged = false
            for (index in 0 until 4) {
                keysChanged = keysChanged or composer.changed(keys[index])
            }
            var effect = composer.rememberedValue()
            // The effect is rebuilt when any of the three lambdas or the state object changes.
            // items is the key handed to LaunchedEffect.
            if (keysChanged || effect === Composer.Empty) {
                effect = nearestRangeEffect(firstVisibleItemIndex, slidingWindowSize, extraItemCount, items, null)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceableGroup()
            Effects.LaunchedEffect(items, effect as Function2<*, *, *>, composer)
            composer.endReplaceableGroup()
            return items
        }
    }
}
