// Replacement for the shrunk immutable int array (empty instance `d`, ctor taking the copied values).
package ud

class a_2(@JvmField val a: IntArray) {
    companion object {
        @JvmField
        val d = a_2(IntArray(0))
    }
}
