/*
 * Reads a view's elevation straight from View.elevation.
 */
package compat

import android.view.View

object ViewCompat {
    object ElevationImpl {
        fun getElevation(view: View): Float = view.elevation
    }
}
