package evnevo.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.e2_2
import apartmentstate.EvneVoState
import composegroups.runContent
import fields.LabeledText
import fields.LabeledValue
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import snackbar.SnackbarController
import t0.i_2
import t0.m2_2

/**
 * List item with the apartment's phone (a tap dials it) and website (a tap opens it), each when known.
 */
class ContactsItem(
    @JvmField val state: m2_2<EvneVoState>,
    @JvmField val viewModel: EvneVoViewModel,
    @JvmField val context: Context,
    @JvmField val uriHandler: e2_2,
    @JvmField val snackbar: SnackbarController,
    @JvmField val navigator: Navigator
) : Lambda<Unit>(3), Function3<h0.g_2, i_2, Int, Unit> {
    override fun invoke(scope: h0.g_2, composer: i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.A()
        } else {
            val apartment = readState(state).apartment
            val phoneLabel = b0.f_2.z(R.string.apartment_label_phone, composer)
            val websiteLabel = b0.f_2.z(R.string.apartment_label_website, composer)
            val content: @Composable () -> Unit = {
                Column {
                    apartment?.phone?.let { phone ->
                        LabeledValue(
                            null, LabeledText(phoneLabel, phone), 0L, 0L, 0, f1.a_2.a_3.k, null,
                            DialPhoneAction(viewModel, context, phone), 0L, false, currentComposer, 196608, 861
                        )
                    }
                    apartment?.website?.let { url ->
                        LabeledValue(
                            null, LabeledText(websiteLabel, url), 0L, 0L, 0, f1.a_2.a_3.k, null,
                            OpenWebsiteAction(viewModel, uriHandler, url, snackbar, context), 0L, false, currentComposer,
                            196608, 861
                        )
                    }
                }
            }
            runContent(content, composer, 0)
        }
    }
}
