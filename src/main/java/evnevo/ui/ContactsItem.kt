/*
 * Renders the apartment's contacts as a lazy-list item object taking scope, composer and changed.
 * It reads the current apartment, resolves both labels with the passed composer, and builds a
 * column with one clickable labeled row for each contact that is present. Taps go to action
 * objects built from the view model, context, URI handler and snackbar.
 */
package evnevo.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.UriHandler
import apartmentstate.EvneVoState
import bridge.StringResources
import composegroups.runContent
import fields.LabeledText
import fields.LabeledValue
import kotlin.jvm.internal.Lambda
import navigation.Navigator
import ru.evdalio.ssk.R
import ru.evdalio.ujin20.feature.preMainScreen.apartments.evneVo.viewModel.EvneVoViewModel
import snackbar.SnackbarController

/**
 * List item with the apartment's phone (a tap dials it) and website (a tap opens it), each when known.
 */
class ContactsItem(
    @JvmField val state: State<EvneVoState>,
    @JvmField val viewModel: EvneVoViewModel,
    @JvmField val context: Context,
    @JvmField val uriHandler: UriHandler,
    @JvmField val snackbar: SnackbarController,
    @JvmField val navigator: Navigator
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips when changed masked with 0x51 is exactly 16 and the composer is skipping: changed
        // 16 or 18 skips, 17 composes.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null apartment leaves the column empty, since both rows below need it.
            val apartment = readState(state).apartment
            // Labels are resolved here, outside the content lambda, so the lambda captures plain
            // strings.
            val phoneLabel = StringResources.stringResource(R.string.apartment_label_phone, composer)
            val websiteLabel = StringResources.stringResource(R.string.apartment_label_website, composer)
            val content: @Composable () -> Unit = {
                Column {
                    // Defaults 861 leave bit 128 clear, so LabeledValue keeps this click, while
                    // the set bit 64 drops any value content.
                    apartment?.phone?.let { phone ->
                        LabeledValue(
                            null, LabeledText(phoneLabel, phone), 0L, 0L, 0, Alignment.Top, null,
                            DialPhoneAction(viewModel, context, phone), 0L, false, currentComposer, 196608, 861
                        )
                    }
                    // The same defaults keep the click; the row is absent when the website is
                    // null.
                    apartment?.website?.let { url ->
                        LabeledValue(
                            null, LabeledText(websiteLabel, url), 0L, 0L, 0, Alignment.Top, null,
                            OpenWebsiteAction(viewModel, uriHandler, url, snackbar, context), 0L, false, currentComposer,
                            196608, 861
                        )
                    }
                }
            }
            // runContent calls the built lambda as a function of this composer and changed 0.
            runContent(content, composer, 0)
        }
    }
}
