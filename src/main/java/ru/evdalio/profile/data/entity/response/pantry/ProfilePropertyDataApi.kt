/*
 * An empty class that declares no fields or members at all.
 */
package ru.evdalio.profile.data.entity.response.pantry

class ProfilePropertyDataApi
