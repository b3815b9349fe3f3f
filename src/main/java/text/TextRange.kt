/*
 * Reads start, end and length of packed ranges and checks containment with inclusive bounds. For
 * example, start 3 and end 7 pack to (3 shl 32) or 7, and the length is 4.
 */
package text

// A text range packed in a Long as ranges.packRange makes it: start in the high 32 bits, end in the low.
object TextRange {
    fun start(range: Long): Int = (range shr 32).toInt()

    fun end(range: Long): Int = range.toInt()

    fun length(range: Long): Int = end(range) - start(range)

    fun contains(range: Long, other: Long): Boolean = start(range) <= start(other) && end(other) <= end(range)
}
