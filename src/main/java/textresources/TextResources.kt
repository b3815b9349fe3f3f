/*
 * Reads a string resource between starting and ending a replaceable group with the given key on
 * one composer; the resource itself is read through a second composer.
 */
package textresources

import androidx.compose.runtime.Composer
import bridge.StringResources

/** The string resource [id], read inside a replaceable group [key]. */
fun groupedStringResource(composer: Composer, key: Int, id: Int, resourceComposer: Composer): String {
    composer.startReplaceableGroup(key)
    val text = StringResources.stringResource(id, resourceComposer)
    composer.endReplaceableGroup()
    return text
}
