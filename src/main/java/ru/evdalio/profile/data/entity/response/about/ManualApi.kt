/*
 * An empty class, the data type that ProfileRepository.getManual returns.
 */
package ru.evdalio.profile.data.entity.response.about

class ManualApi
