/*
 * Replaces the typed text with its formatted form and sets the cursor to the formatted length, so
 * it sits after the last character.
 */
package app.viewmodel.jobs

import app.compose.StringHelper
import ru.evdalio.ujin20.feature.launch.viewModel.AdditionalAuthViewModel

suspend fun AdditionalAuthViewModel.AdditionalAuthFormatJob() {
    val formatted = StringHelper.format(state.value.text)
    _state.value = state.value.copy(
        text = formatted,
        cursor = formatted.length
    )
}
