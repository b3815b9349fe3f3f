/*
 * Wraps three EvneVoViewModel actions as suspend function objects that take a CoroutineScope, so
 * each can be handed to a coroutine launch as its block. Each invoke calls exactly one view model
 * method and returns whatever that method returns, so all the work and any state change happen in
 * the view model.
 */
package apartmenttasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel

// The tasks the apartment screen launches in the view model's scope, cast to `suspend CoroutineScope.() -> Unit`.

class ToggleFavoriteTask(private val viewModel: EvneVoViewModel, private val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.toggleFavorite()
}

class CloseGalleryTask(private val viewModel: EvneVoViewModel, private val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.closeGallery()
}

class ContactClickTask(private val viewModel: EvneVoViewModel, private val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.contactClicked()
}
