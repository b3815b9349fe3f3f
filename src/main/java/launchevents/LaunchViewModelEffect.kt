package launchevents

import androidx.compose.runtime.Composable
import base.ui.ViewModelEventHandler
import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel

/** The launch view model's messages, shown on a screen of the launch flow. */
@Composable
fun LaunchViewModelEffect(viewModel: LaunchViewModel) = ViewModelEventHandler(viewModel)
