package ru.evdalio.profile.data.entity.response.common

/** The data of a removal: whether the server carried it out. */
data class ProfileSuccessApi(val success: Boolean)
