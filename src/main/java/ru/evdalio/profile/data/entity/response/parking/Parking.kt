/*
 * Sends vehicleId under the key vehicle_id; this ProfilePropertyDataApi is a different class from
 * the pantry one.
 */
package ru.evdalio.profile.data.entity.response.parking

import com.google.gson.annotations.SerializedName

/** The vehicle to attach to a parking place. */
data class AttachVehicleParkingBody(@SerializedName("vehicle_id") val vehicleId: Long)

class ProfilePropertyDataApi
