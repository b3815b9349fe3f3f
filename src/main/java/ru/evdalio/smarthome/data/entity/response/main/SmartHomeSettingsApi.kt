package ru.evdalio.smarthome.data.entity.response.main

/** The smart-home settings block of [ConfigApi]; the app reads none of its fields. */
class SmartHomeSettingsApi
