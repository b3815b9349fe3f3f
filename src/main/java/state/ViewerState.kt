/*
 * A two-value open or closed flag, declared as data objects so that they compare and print by
 * name.
 */
package state

/** Whether a full-screen image or document viewer is shown. */
sealed interface ViewerState {
    data object Opened : ViewerState

    data object Closed : ViewerState
}
