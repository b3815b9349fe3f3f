/*
 * Empty classes, the data types of getObjects and updateObjectTitle.
 */
package ru.evdalio.profile.data.entity.response.objects

class ProfileObjectApi

class ProfileUpdatedObjectTitleApi
