/*
 * Plain subtraction, for example state 4 gives code 3.
 */
package state

// NetworkTask states 1..9 to the codes 0..8 of its transition switch.
object StateCodeMapper {
    @JvmStatic
    fun toCode(state: Int): Int = state - 1
}
