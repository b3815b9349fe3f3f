/*
 * Room response types: CreateRoomData maps suggested_name, while RoomsData and TopRoomApi are
 * empty.
 */
package ru.evdalio.smarthome.data.entity.response.rooms

import com.google.gson.annotations.SerializedName

/** A created room; when the name is taken, [suggestedName] is a free one the server offers. */
class CreateRoomData(@SerializedName("suggested_name") val suggestedName: String?)

class RoomsData

class TopRoomApi
