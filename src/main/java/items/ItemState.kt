/*
 * An immutable node of an item tree; since every field is val, changes are made with copy.
 */
package items

data class ItemState(
    val id: Int,
    val toggleable: Boolean = true,
    val selected: Boolean = false,
    val children: List<ItemState> = emptyList(),
    val detail: String? = null,
    val meta: String? = null
)
