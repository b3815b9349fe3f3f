/*
 * Keeps one shared divider lambda for lazy lists, so every use reuses the same instance.
 */
package evnevo.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The divider gets 8dp of empty space above and below it.
 */
object EvneVoSingletons {
    /** The divider item between the summary and the details. */
    @JvmField
    val separator: @Composable LazyItemScope.() -> Unit = { Divider(Modifier.padding(vertical = 8.dp)) }
}
