/*
 * Either date may be null, the category list defaults to empty, and each category enables or
 * disables one supertypeId.
 */
package ru.evdalio.storage.feature.smartHome.entity

// The stored smart-home events filter; dates as "dd.MM.yyyy".
data class SmartHomeEventsFilterStorage(
    val beginDate: String? = null,
    val endDate: String? = null,
    val categories: List<Category> = emptyList()
) {
    data class Category(val supertypeId: Int, val enabled: Boolean)
}
