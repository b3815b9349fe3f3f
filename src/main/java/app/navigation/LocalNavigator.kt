/*
 * Re-exports navigation's LocalNavigator under the app.navigation package.
 */
package app.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import navigation.Navigator

val LocalNavigator: ProvidableCompositionLocal<Navigator> = navigation.LocalNavigator
