// Stand-in for the Play-services phenotype flag holder (`bb_2.b.zza()` gives the flags object).
// No Play services run here: every flag reads as off.
package tb

object bb_2 {
    @JvmField
    val b = Holder()

    class Holder {
        fun zza(): Flags = Flags()
    }

    class Flags {
        fun e(): Any? = false
        fun zzj(): Any? = false
        fun t(): Any? = false
    }
}
