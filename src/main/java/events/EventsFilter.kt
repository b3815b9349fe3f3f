/*
 * Holds an events filter: an optional date range and a selection flag for each category.
 */
package events

import java.util.Calendar

/**
 * UNKNOWN's id is -1, apart from the others' 1 to 4.
 */
enum class EventCategory(val id: Int) {
    SECURITY(1),
    DEVICES(2),
    CLIMATE(3),
    SYSTEM(4),
    UNKNOWN(-1)
}

data class CategorySelection(val category: EventCategory, val isSelected: Boolean)

data class EventsFilter(
    val startDate: Calendar?,
    val endDate: Calendar?,
    val categories: List<CategorySelection>
)
