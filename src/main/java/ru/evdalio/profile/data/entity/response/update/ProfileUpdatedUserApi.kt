/*
 * An empty class, returned by updateUser and updateUserStatus.
 */
package ru.evdalio.profile.data.entity.response.update

class ProfileUpdatedUserApi
