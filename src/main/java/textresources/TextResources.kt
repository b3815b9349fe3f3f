package textresources

import t0.i_2

/** The string resource [id], read inside a replaceable group [key]. */
fun groupedStringResource(composer: i_2, key: Int, id: Int, resourceComposer: i_2): String {
    composer.startReplaceableGroup(key)
    val text = b0.f_2.z(id, resourceComposer)
    composer.endReplaceableGroup()
    return text
}
