package apartment

/** The apartment to switch to and the screen to start it on. */
data class ApartmentTarget(val apartmentId: Long, val startDestination: String)
