/*
 * Empty classes, the data types of getVehicles and getVehicle.
 */
package ru.evdalio.profile.data.entity.response.vehicles

class ProfileVehiclesListApi

class ProfileVehiclesSingleApi
