/*
 * An empty class, the data type of ProfileRepository.getProfileData.
 */
package ru.evdalio.profile.data.entity.response.data

class ProfileDataResponse
