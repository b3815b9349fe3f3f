/*
 * Empty auto-script response types, and a migration result that carries the server's message.
 */
package ru.evdalio.smarthome.data.entity.response.autoScripts

class AutoScriptsListApi

class AutoScriptsInfoApi

class AutoScriptsGetModeApi

class AutoScriptsSignalsApi

/** The outcome of a migration: the server's message. */
data class AutoScriptsMigrateResultApi(val message: String?)
