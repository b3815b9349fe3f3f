// Bridge: the obfuscated SubcomposeSlotReusePolicy, whose implementers override `a` (areCompatible)
// and `b` (getSlotsToRetain); it hands the real Compose 1.7.6 calls on to them.
package y1

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

interface c1_2 : SubcomposeSlotReusePolicy {
    fun a(first: Any?, second: Any?): Boolean

    fun b(slotIds: a_2)

    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean = a(slotId, reusableSlotId)

    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) = b(a_2(slotIds))

    class a_2(private val slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        fun clear() = slotIds.clear()
    }
}
