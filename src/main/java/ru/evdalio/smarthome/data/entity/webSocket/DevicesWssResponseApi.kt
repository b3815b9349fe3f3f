/*
 * An empty class, the data type of SmartHomeApi.getDevicesWssConfig.
 */
package ru.evdalio.smarthome.data.entity.webSocket

class DevicesWssResponseApi
