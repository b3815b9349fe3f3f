/*
 * An empty class, the data type of SmartHomeApi.getSmartHomeMain.
 */
package ru.evdalio.smarthome.data.entity.response.main

class SmartHomeMainData
