package ru.evdalio.smarthome.data.entity.request.rooms

/** The rooms of a node in their new order, by id. */
data class ShuffleRoomsData(val rooms: List<Long>)
