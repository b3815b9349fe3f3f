// Stand-in for the Play-services flag supplier (`FlagSupplier.zza()`), the flag holder's class-init
// trigger (`FlagHolder.initialized`) and the phenotype flags (`PhenotypeFlags.holder.zza()` gives the
// flags object). No Play services run here: every flag reads as off.
package playservices

interface FlagSupplier {
    fun zza(): Any?
}

object FlagHolder {
    @JvmField
    val initialized: Any = Any()
}

object PhenotypeFlags {
    @JvmField
    val holder = Holder()

    class Holder {
        fun zza(): Flags = Flags()
    }

    class Flags {
        fun e(): Any? = false
        fun zzj(): Any? = false
        fun t(): Any? = false
    }
}
