// Replacement for the old MutableVector shape (content `a`, size `c`, add `c`, addAll `e`) that
// holds the nodes of the replacement focus tree (package i1).
package u0

class e_2<T>(@JvmField var a: Array<Any?>) {
    @JvmField
    var c = 0

    fun c(element: T): Boolean {
        ensure(c + 1)
        a[c++] = element
        return true
    }

    fun e(index: Int, other: e_2<T>): Boolean {
        if (other.c == 0) return false
        ensure(c + other.c)
        System.arraycopy(a, index, a, index + other.c, c - index)
        System.arraycopy(other.a, 0, a, index, other.c)
        c += other.c
        return true
    }

    private fun ensure(capacity: Int) {
        if (capacity > a.size) a = a.copyOf(maxOf(capacity, a.size * 2))
    }
}
