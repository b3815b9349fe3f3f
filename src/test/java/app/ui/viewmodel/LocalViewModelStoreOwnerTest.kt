/*
 * Checks that an owner provided through LocalViewModelStoreOwner.LocalKey is exactly what
 * LocalViewModelStoreOwner.current returns inside the provider. It must win even though the
 * Compose host under Robolectric also has its own view-tree owner.
 */
package app.ui.viewmodel

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalViewModelStoreOwnerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun providedOwnerWinsOverViewTree() {
        val provided = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        var inner: ViewModelStoreOwner? = null
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner.LocalKey provides provided) { inner = LocalViewModelStoreOwner.current }
        }
        // assertSame needs the very same instance, not just an equal owner.
        assertSame(provided, inner)
    }
}
