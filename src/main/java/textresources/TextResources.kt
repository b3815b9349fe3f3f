package textresources

import androidx.compose.runtime.Composer


/** The string resource [id], read inside a replaceable group [key]. */
fun groupedStringResource(composer: Composer, key: Int, id: Int, resourceComposer: Composer): String {
    composer.startReplaceableGroup(key)
    val text = b0.f_2.z(id, resourceComposer)
    composer.endReplaceableGroup()
    return text
}
