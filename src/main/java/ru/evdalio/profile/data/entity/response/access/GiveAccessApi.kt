/*
 * An empty class, the data type returned by ProfileRepository.giveAccess.
 */
package ru.evdalio.profile.data.entity.response.access

class GiveAccessApi
