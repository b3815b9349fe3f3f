/*
 * A click handler that records a contact click on the view model and then opens the phone dialer
 * with the given number. The record is launched in viewModelScope and is not awaited, so the dial
 * intent starts right after the launch.
 */
package evnevo.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.viewModelScope

import apartmenttasks.ContactClickTask

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel

class DialPhoneAction(
    @JvmField val viewModel: EvneVoViewModel,
    @JvmField val context: Context,
    @JvmField val phone: String
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val viewModel = this.viewModel
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(block = ContactClickTask(viewModel, null) as suspend CoroutineScope.() -> Unit)
        // ACTION_DIAL only fills in the number in the dialer; the user still has to place the
        // call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)))
    }
}
