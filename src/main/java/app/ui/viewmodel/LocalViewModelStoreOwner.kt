package app.ui.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object LocalViewModelStoreOwner {
    /**
     * Exposed as a plain static field for Java callers. A value provided here wins over the view
     * tree owner.
     */
    @JvmField
    val LocalKey: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf { null }

    // Falls back to the owner attached to the current view tree when none was provided.
    val current: ViewModelStoreOwner?
        @Composable
        @JvmName("getCurrent")
        get() = LocalKey.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
