/*
 * Packs a route and an optional argument into a Bundle under two fixed keys and reads them back.
 */
package common.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

/** A route and its argument, carried in an intent's extras. */
data class LaunchParams(val route: String, val argument: Any? = null)

private const val ROUTE = "launch.route"
private const val ARGUMENT = "launch.argument"

/**
 * A missing route key gives null whatever the argument; a missing argument reads as null.
 */
fun Bundle.toLaunchParams(): LaunchParams? =
    getString(ROUTE)?.let { @Suppress("DEPRECATION") LaunchParams(it, get(ARGUMENT)) }

fun LaunchParams.toBundle(): Bundle = bundleOf(ROUTE to route, ARGUMENT to argument)
