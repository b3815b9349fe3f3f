/*
 * Text is the only kind, so a message holds just its string.
 */
package messages

/** A message for the user, shown by the snackbar. */
sealed class UiMessage {
    class Text(val text: String) : UiMessage()
}
