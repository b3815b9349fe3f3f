/*
 * Opens replaceable groups on a composer and runs a composable lambda through its run-time
 * function shape.
 */
package composegroups

import androidx.compose.runtime.Composer

/** Starts one replaceable group for each key, in order. */
fun startGroups(composer: Composer, vararg keys: Int) {
    // Groups open in key order, so each needs its own end call, last key first.
    for (key in keys) composer.startReplaceableGroup(key)
}

/** Runs a composable lambda (`@Composable () -> Unit`) in [composer]; it is a Function2 of composer and changed at run time. */
@Suppress("UNCHECKED_CAST")
fun runContent(content: Any, composer: Composer, changed: Int) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}
