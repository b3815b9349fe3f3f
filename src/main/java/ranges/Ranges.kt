/*
 * Packs start into the high 32 bits of a Long and end into the low 32 bits.
 */
package ranges

fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
