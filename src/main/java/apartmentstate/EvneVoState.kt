/*
 * Holds the apartment screen's state as one immutable value. It starts loading with no apartment,
 * and EvneVoOverlay tells whether the gallery covers the screen.
 */
package apartmentstate

import ru.evdalio.profile.data.entity.response.objects.ProfileEvneVoApi

/** The apartment screen: the loaded apartment, the overlay on top and how often a contact was used. */
data class EvneVoState(
    val apartment: ProfileEvneVoApi? = null,
    val isLoading: Boolean = true,
    val overlay: EvneVoOverlay = EvneVoOverlay.None,
    val galleryPage: Int = 0,
    val contactClicks: Int = 0
)

sealed class EvneVoOverlay {
    object None : EvneVoOverlay()

    object Gallery : EvneVoOverlay()
}
