package ru.evdalio.smarthome.data.entity.request.autoScripts

import com.google.gson.annotations.SerializedName

/** One device capability that a saved script sets. */
data class AutoScriptsCapabilityRequestApi(
    @SerializedName("device_id") val deviceId: Long,
    val capability: String,
    val value: String
)

/** The hub's scripts in their new order, by id. */
data class AutoScriptsShuffleListApi(val scripts: List<Long>)
