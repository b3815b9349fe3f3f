/*
 * Keeps screens as a list whose last entry is the one shown. navigate pushes, navigateReplacing
 * trims and then pushes, and navigateBack pops but always keeps one entry.
 */
package navigation

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.staticCompositionLocalOf
import javax.inject.Inject
import javax.inject.Singleton

/** One screen on the back stack: its route and the argument handed to the screen function. */
data class NavEntry(val route: String, val argument: Any? = null)

/** The app's one back stack; the host in MainActivity shows the screen of the top entry. */
@Singleton
class Navigator @Inject constructor() {
    /**
     * A snapshot state list, so composables that read it recompose when entries change.
     */
    val backStack = mutableStateListOf<NavEntry>()

    val current: NavEntry?
        get() = backStack.lastOrNull()

    fun navigate(route: String, argument: Any? = null) {
        backStack.add(NavEntry(route, argument))
    }

    /** Drops the entries down to and including [popUpTo] (all of them when it is not held), then opens [route]. */
    fun navigateReplacing(route: String, popUpTo: String) {
        val index = backStack.indexOfLast { it.route == popUpTo }
        // Example: with the stack a, b, c, b, d and popUpTo b, the index found is 3 and a, b, c
        // are left. A popUpTo that is not on the stack empties it before the push.
        backStack.removeRange(if (index < 0) 0 else index, backStack.size)
        navigate(route)
    }

    /** Pops the top screen; false when it is the last one. */
    fun navigateBack(): Boolean {
        if (backStack.size <= 1) return false
        backStack.removeAt(backStack.lastIndex)
        return true
    }

    fun back() = navigateBack()
}

/**
 * Reading this without a provider throws.
 */
val LocalNavigator = staticCompositionLocalOf<Navigator> { error("No navigator provided") }
