/*
 * Two states a screen uses to decide whether its dialog is composed.
 */
package app.state

/** Whether a screen's dialog is shown. */
sealed class DialogState {
    data object Hidden : DialogState()

    data object Visible : DialogState()
}
