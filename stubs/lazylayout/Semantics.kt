// Replacement for the old lazy-layout code of Compose foundation (gone from 1.7.6): the semantic
// state and the lambdas of the old lazyLayoutSemantics and of the old nearest-items range, with the
// item provider they read.
package lazylayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.verticalScrollAxisRange
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The items of a lazy layout: their count and the key of each.
interface LazyLayoutItemProvider {
    val itemCount: Int

    fun getKey(index: Int): Any
}

// The scroll state a lazy layout shows to semantics.
interface LazyLayoutSemanticState {
    fun scrollAxisRange(): ScrollAxisRange

    fun collectionInfo(): CollectionInfo

    suspend fun animateScrollBy(delta: Float)

    suspend fun scrollToItem(index: Int)
}

// Index of the item with the given key, -1 when no item has it.
fun indexForKeyMapping(itemProvider: LazyLayoutItemProvider): (Any) -> Int = { key ->
    (0 until itemProvider.itemCount).firstOrNull { itemProvider.getKey(it) == key } ?: -1
}

fun scrollByAction(isVertical: Boolean, scope: CoroutineScope, state: LazyLayoutSemanticState): (Float, Float) -> Boolean = { x, y ->
    scope.launch { state.animateScrollBy(if (isVertical) y else x) }
    true
}

fun scrollToIndexAction(
    itemProvider: LazyLayoutItemProvider,
    scope: CoroutineScope,
    state: LazyLayoutSemanticState,
): (Int) -> Boolean = { index ->
    require(index in 0 until itemProvider.itemCount) { "index $index out of 0 until ${itemProvider.itemCount}" }
    scope.launch { state.scrollToItem(index) }
    true
}

fun lazyLayoutSemantics(
    keyMapping: (Any) -> Int,
    isVertical: Boolean,
    axisRange: ScrollAxisRange,
    scrollBy: ((Float, Float) -> Boolean)?,
    scrollTo: ((Int) -> Boolean)?,
    info: CollectionInfo,
): SemanticsPropertyReceiver.() -> Unit = {
    indexForKey(keyMapping)
    if (isVertical) verticalScrollAxisRange = axisRange else horizontalScrollAxisRange = axisRange
    if (scrollBy != null) scrollBy(action = scrollBy)
    if (scrollTo != null) scrollToIndex(action = scrollTo)
    collectionInfo = info
}

// Keeps `state` at the window of items around the first visible one (the same window as
// MotionUtils.rememberSlidingWindowItems computes first).
@Suppress("UNUSED_PARAMETER")
fun nearestRangeEffect(
    firstVisibleItemIndex: () -> Int,
    slidingWindowSize: () -> Int,
    extraItemCount: () -> Int,
    state: MutableState<IntRange>,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow {
        val size = slidingWindowSize()
        val extra = extraItemCount()
        val windowStart = firstVisibleItemIndex() / size * size
        maxOf(windowStart - extra, 0) until windowStart + size + extra
    }.collect { state.value = it }
}
