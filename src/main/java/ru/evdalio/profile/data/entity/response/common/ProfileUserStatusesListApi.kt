/*
 * An empty class, the data type of ProfileRepository.getUserStatuses.
 */
package ru.evdalio.profile.data.entity.response.common

class ProfileUserStatusesListApi
