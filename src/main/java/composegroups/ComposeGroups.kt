package composegroups

import t0.i_2

/** Starts one replaceable group for each key, in order. */
fun startGroups(composer: i_2, vararg keys: Int) {
    for (key in keys) composer.startReplaceableGroup(key)
}

/** Runs a composable lambda (`@Composable () -> Unit`) in [composer]; it is a Function2 of composer and changed at run time. */
@Suppress("UNCHECKED_CAST")
fun runContent(content: Any, composer: i_2, changed: Int) {
    (content as Function2<i_2, Int, Unit>).invoke(composer, changed)
}
