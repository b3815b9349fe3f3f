package ru.evdalio.smarthome.data.entity.response.main

import com.google.gson.annotations.SerializedName

/**
 * Every property is a constructor parameter with no default, so each value must be supplied. Only
 * apartmentTitle and smartHomeSettings accept null, and showQrURL must be a non-null String
 * whatever showQr holds. utc and uac carry no SerializedName annotation, unlike the rest. As a data class,
 * equality and copy cover all these fields.
 */
data class ConfigApi(
    @SerializedName("search_background") val searchBackground: Long,
    @SerializedName("save_available") val saveAvailable: Long,
    @SerializedName("restore_available") val restoreAvailable: Long,
    @SerializedName("add_device") val addDevice: Long,
    @SerializedName("delete_device") val deleteDevice: Long,
    @SerializedName("config_device") val configDevice: Long,
    @SerializedName("choose_scenario") val chooseScenario: Long,
    @SerializedName("config_scenario") val configScenario: Long,
    @SerializedName("show_room") val showRoom: Long,
    @SerializedName("show_room_scenario") val showRoomScenario: Long,
    @SerializedName("show_intellect") val showIntellect: Long,
    @SerializedName("show_secur_scenario") val showSecurScenario: Long,
    @SerializedName("show_scenario") val showScenario: Long,
    @SerializedName("show_devices") val showDevices: Long,
    @SerializedName("show_device_categories") val showDeviceCategories: Long,
    @SerializedName("scenarion_in_line") val scenarionInLine: Long,
    @SerializedName("delete_default_scenario") val deleteDefaultScenario: Long,
    @SerializedName("show_parent_scenarion") val showParentScenarion: Long,
    @SerializedName("show_child_scenarion") val showChildScenarion: Long,
    @SerializedName("change_language") val changeLanguage: Long,
    @SerializedName("change_skin") val changeSkin: Long,
    @SerializedName("voip_enabled") val voipEnabled: Long,
    @SerializedName("show_profile") val showProfile: Long,
    @SerializedName("show_notification") val showNotification: Long,
    @SerializedName("show_apartment_title") val showApartmentTitle: Long,
    @SerializedName("show_block_guest") val showBlockGuest: Long,
    @SerializedName("disable_listen_local") val disableListenLocal: Long,
    val utc: Long,
    @SerializedName("show_qr") val showQr: Long,
    @SerializedName("show_qr_url") val showQrURL: String,
    @SerializedName("apartment_title") val apartmentTitle: String?,
    val uac: Long,
    @SerializedName("smart_home_settings") val smartHomeSettings: SmartHomeSettingsApi?
)
