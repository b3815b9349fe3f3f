// Replacement for the second (shaded) copy of the byte-array copier interface.
package xb

interface s0_2 {
    fun a(bytes: ByteArray, offset: Int, length: Int): ByteArray
}
