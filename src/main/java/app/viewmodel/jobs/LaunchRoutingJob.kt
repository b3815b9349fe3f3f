/*
 * Chooses where the app goes at launch from the route that the data store resolves. The init and
 * main routes send users who have not finished onboarding to onboarding. The recovery and
 * onboarding routes require PIN availability and otherwise call onAuthCheckFailed. Recovery starts
 * runLaunchTask in a new coroutine.
 */
package app.viewmodel.jobs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import navigation.navigate
import navigation.navigateReplacing
import route.LaunchRouteInit
import route.LaunchRouteMain
import route.LaunchRouteOnboarding
import route.LaunchRouteRecovery
import ru.evdalio.ujin20.feature.launch.viewModel.LaunchViewModel

suspend fun LaunchViewModel.LaunchRoutingJob() {
    when (dataStoreInteractor.resolveRoute()) {
        LaunchRouteInit -> {
            if (!dataStoreInteractor.isOnboardingCompleted()) {
                navigate("onboarding")
            } else {
                onLaunchReady()
            }
        }
        LaunchRouteRecovery -> {
            if (pinAvailability.isAvailable()) {
                // runLaunchTask is launched in viewModelScope rather than awaited, so this job
                // returns without waiting for it to finish.
                viewModelScope.launch {
                    runLaunchTask()
                }
            } else {
                onAuthCheckFailed()
            }
        }
        LaunchRouteOnboarding -> {
            if (pinAvailability.isAvailable()) {
                navigate("biometricAuth")
            } else {
                onAuthCheckFailed()
            }
        }
        LaunchRouteMain -> {
            if (!dataStoreInteractor.isOnboardingCompleted()) {
                navigate("onboarding")
            } else {
                navigateReplacing(
                    "topPreMainScreen",
                    "preMain"
                )
            }
        }
    }
}
