/*
 * Cleans PIN input down to digits and checks whether it has reached PIN_LENGTH.
 */
package app.compose

import pincode.PIN_LENGTH

/** The text of a PIN entry field. */
object StringHelper {
    /** Keeps the digits. */
    fun format(text: String): String = text.filter(Char::isDigit)

    /**
     * For example, "12a34" with length 3 gives "123".
     */
    fun formatWithLength(text: String, length: Int): String = format(text).take(length)

    fun isComplete(text: String): Boolean = text.length == PIN_LENGTH
}
