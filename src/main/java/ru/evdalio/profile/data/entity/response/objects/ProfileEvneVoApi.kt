/*
 * A Gson model of one EvneVo apartment: every parameter has a default, so Kotlin adds a
 * no-argument constructor and an absent key keeps its default. The snake_case keys map to the
 * camelCase fields through SerializedName. Both prices share one type holding the current and old
 * values.
 */
package ru.evdalio.profile.data.entity.response.objects

import com.google.gson.annotations.SerializedName

/** One EvneVo apartment as `profile/evnevo` returns it. */
data class ProfileEvneVoApi(
    val number: String? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean? = null,
    val headline: String? = null,
    val subtitle: String? = null,
    val status: String? = null,
    val summary: String? = null,
    val properties: List<ProfileEvneVoPropertyApi>? = null,
    val price: ProfileEvneVoPriceApi? = null,
    val area: String? = null,
    @SerializedName("price_per_meter") val pricePerMeter: ProfileEvneVoPriceApi? = null,
    val floor: String? = null,
    val description: String? = null,
    @SerializedName("shows_extras") val showsExtras: Boolean? = null,
    val images: List<String>? = null,
    val phone: String? = null,
    val website: String? = null
)

/**
 * Both fields default to empty strings, so this class also gets a no-argument constructor.
 */
data class ProfileEvneVoPropertyApi(val name: String = "", val value: String = "")

/** A price and the old one it replaced, both as shown. */
data class ProfileEvneVoPriceApi(val value: String?, val old: String?)
