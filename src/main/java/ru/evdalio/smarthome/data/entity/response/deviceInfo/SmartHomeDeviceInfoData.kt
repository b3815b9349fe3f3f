/*
 * An empty class, the data type of SmartHomeApi.getDeviceInfo.
 */
package ru.evdalio.smarthome.data.entity.response.deviceInfo

class SmartHomeDeviceInfoData
