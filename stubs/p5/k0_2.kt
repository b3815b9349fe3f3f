// Replacement for the shrunk byte-array copier interface (`a` copies a range of bytes).
package p5

interface k0_2 {
    fun a(bytes: ByteArray, offset: Int, length: Int): ByteArray
}
