// Replacements for a shrunk immutable int array (the empty instance and the copied values) and for the
// byte-array copier interface (copies a range of bytes).
package primitives

class ImmutableIntArray(@JvmField val array: IntArray) {
    companion object {
        @JvmField
        val EMPTY = ImmutableIntArray(IntArray(0))
    }
}

interface ByteArrayCopier {
    fun copyFrom(bytes: ByteArray, offset: Int, length: Int): ByteArray
}
