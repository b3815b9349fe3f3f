package ru.evdalio.smarthome.data.entity.response.main

import ae.b_2

/**
 * Every property is a constructor parameter with no default, so each value must be supplied. Only
 * apartmentTitle and smartHomeSettings accept null, and showQrURL must be a non-null String
 * whatever showQr holds. utc and uac carry no b_2 annotation, unlike the rest. As a data class,
 * equality and copy cover all these fields.
 */
data class ConfigApi(
    @b_2("search_background") val searchBackground: Long,
    @b_2("save_available") val saveAvailable: Long,
    @b_2("restore_available") val restoreAvailable: Long,
    @b_2("add_device") val addDevice: Long,
    @b_2("delete_device") val deleteDevice: Long,
    @b_2("config_device") val configDevice: Long,
    @b_2("choose_scenario") val chooseScenario: Long,
    @b_2("config_scenario") val configScenario: Long,
    @b_2("show_room") val showRoom: Long,
    @b_2("show_room_scenario") val showRoomScenario: Long,
    @b_2("show_intellect") val showIntellect: Long,
    @b_2("show_secur_scenario") val showSecurScenario: Long,
    @b_2("show_scenario") val showScenario: Long,
    @b_2("show_devices") val showDevices: Long,
    @b_2("show_device_categories") val showDeviceCategories: Long,
    @b_2("scenarion_in_line") val scenarionInLine: Long,
    @b_2("delete_default_scenario") val deleteDefaultScenario: Long,
    @b_2("show_parent_scenarion") val showParentScenarion: Long,
    @b_2("show_child_scenarion") val showChildScenarion: Long,
    @b_2("change_language") val changeLanguage: Long,
    @b_2("change_skin") val changeSkin: Long,
    @b_2("voip_enabled") val voipEnabled: Long,
    @b_2("show_profile") val showProfile: Long,
    @b_2("show_notification") val showNotification: Long,
    @b_2("show_apartment_title") val showApartmentTitle: Long,
    @b_2("show_block_guest") val showBlockGuest: Long,
    @b_2("disable_listen_local") val disableListenLocal: Long,
    val utc: Long,
    @b_2("show_qr") val showQr: Long,
    @b_2("show_qr_url") val showQrURL: String,
    @b_2("apartment_title") val apartmentTitle: String?,
    val uac: Long,
    @b_2("smart_home_settings") val smartHomeSettings: SmartHomeSettingsApi?
)
