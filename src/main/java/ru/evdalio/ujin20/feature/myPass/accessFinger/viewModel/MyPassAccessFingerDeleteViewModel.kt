/*
 * Backs the fingerprint-removal screen. It loads a pass access into state, shows a confirmation
 * dialog on request, and then removes the fingerprint. Every call goes through request, which
 * toggles the loading flag. request also turns server refusals and exceptions into the message
 * flow, which the screen shows and then clears through onMessageShown. removeFinger uses the id
 * remembered by loadAccess; before loadAccess it sends 0.
 */
package ru.evdalio.ujin20.feature.myPass.accessFinger.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.MessageSource
import app.progress.ProgressSource
import app.state.DialogState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.evdalio.network.entity.ApiResponse
import ru.evdalio.ujin20.feature.myPass.accessFinger.PassAccessApi

data class MyPassAccessFingerState(
    val passNumber: String = "",
    val description: String = "",
    val isLoading: Boolean = false,
    val dialog: DialogState = DialogState.Hidden
)

/** One pass access and the removal of its fingerprint, after the user confirms it. */
@HiltViewModel
class MyPassAccessFingerDeleteViewModel @Inject constructor(
    private val api: PassAccessApi
) : ViewModel(), MessageSource, ProgressSource {
    private val mutableState = MutableStateFlow(MyPassAccessFingerState())
    val state: StateFlow<MyPassAccessFingerState> = mutableState

    /**
     * Derived from state and started eagerly in viewModelScope, so the value is current before
     * anyone collects it.
     */
    override val isLoading: StateFlow<Boolean> =
        state.map { it.isLoading }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    override val message = MutableStateFlow<String?>(null)

    private var accessId = 0L

    suspend fun loadAccess(accessId: Long) {
        this.accessId = accessId
        // On failure the state keeps its previous values, because request has already set the
        // message.
        val access = request { api.getAccess(accessId) }?.data ?: return
        mutableState.update {
            it.copy(passNumber = access.passNumber.orEmpty(), description = access.description.orEmpty())
        }
    }

    fun requestRemoval() = mutableState.update { it.copy(dialog = DialogState.Visible) }

    fun hideDialog() = mutableState.update { it.copy(dialog = DialogState.Hidden) }

    suspend fun removeFinger() {
        // After a successful removal, the server's message is shown if there is one; this method
        // does not change the dialog state.
        request { api.removeFinger(accessId) }?.message?.let { message.value = it }
    }

    override fun onMessageShown() {
        message.value = null
    }

    /** Runs [call] with the loading flag on; a refusal or a failure becomes the message, and null. */
    private suspend fun <T> request(call: suspend () -> ApiResponse<T>): ApiResponse<T>? {
        mutableState.update { it.copy(isLoading = true) }
        try {
            val response = call()
            // An error of 0 means success. Any other code makes response.message the message; that
            // message may be null, which is the same as no message.
            if (response.error == 0) return response
            message.value = response.message
        } catch (e: Exception) {
            // An exception without a message shows its class's simple name instead.
            message.value = e.message ?: e.javaClass.simpleName
        } finally {
            // finally clears the loading flag on success, refusal and exception alike, including
            // after the early return.
            mutableState.update { it.copy(isLoading = false) }
        }
        return null
    }
}
