// Stand-in for the Play-services flag supplier under its obfuscated names: `f2_2` is the supplier
// interface, `h2_2.c` the flag holder's class-init trigger. No Play services run here.
package app.compose

interface f2_2 {
    fun zza(): Any?
}

object h2_2 {
    @JvmField
    val c: Any = Any()
}
