/*
 * Loads one apartment from the profile repository into state. It lets the screen toggle the
 * apartment's favourite flag, open and close the photo gallery at a page, and count contact
 * clicks. Errors leave as one-shot snackbar messages through a shared flow rather than through
 * state, so they are not shown again after recomposition.
 */
package ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apartmentstate.EvneVoOverlay
import apartmentstate.EvneVoState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messages.UiMessage
import profile.ProfileRepository
import ru.evdalio.network.entity.NetworkApiResult

@HiltViewModel
class EvneVoViewModel @Inject constructor(private val repository: ProfileRepository) : ViewModel() {
    private val _state = MutableStateFlow(EvneVoState())
    val state: StateFlow<EvneVoState> = _state

    /**
     * extraBufferCapacity 1 lets emit return at once for one pending message. Because there is no
     * replay, a message emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<UiMessage>(extraBufferCapacity = 1)

    /** Messages for the snackbar, collected by `events.ObserveEvents`. */
    val events: SharedFlow<UiMessage> = _events

    /** Loads the apartment [id]; a failure ends loading without an apartment and tells the user why. */
    fun loadApartment(id: String) {
        viewModelScope.launch {
            val result = repository.getEvneVo(id, 1)
            // Loading ends in every case, and a non-success result clears any apartment shown
            // before.
            _state.update { it.copy(apartment = (result as? NetworkApiResult.Success)?.result, isLoading = false) }
            val message = when (result) {
                is NetworkApiResult.Success -> null
                is NetworkApiResult.Failure -> result.message
                is NetworkApiResult.ExceptionError -> result.throwable.message
            }
            // Null or empty error texts are not sent.
            if (!message.isNullOrEmpty()) _events.emit(UiMessage.Text(message))
        }
    }

    fun toggleFavorite() = _state.update { state ->
        state.copy(apartment = state.apartment?.let { it.copy(isFavorite = it.isFavorite != true) })
    }

    fun openGallery(page: Int) = _state.update { it.copy(overlay = EvneVoOverlay.Gallery, galleryPage = page) }

    fun closeGallery() = _state.update { it.copy(overlay = EvneVoOverlay.None) }

    fun contactClicked() = _state.update { it.copy(contactClicks = it.contactClicks + 1) }
}
