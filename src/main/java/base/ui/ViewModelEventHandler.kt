/*
 * Collects LaunchViewModel's messages while composed and shows each one as a short toast.
 */
package base.ui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel

/** Shows the view model's messages while the screen is on. */
@Composable
fun ViewModelEventHandler(viewModel: LaunchViewModel) {
    val context = LocalContext.current
    // Keyed on the view model; collection stops when the handler leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.messages.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
}
