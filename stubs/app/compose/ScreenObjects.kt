// Bridge: the obfuscated viewModelScope getter and the window-inset paddings of the apartment screen,
// handed on to lifecycle 2.8.7 and Compose 1.7.6.
package app.compose

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object k0_2 {
    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

object p0_2 {
    @JvmStatic
    fun J(modifier: Modifier): Modifier = modifier.statusBarsPadding()

    @JvmStatic
    fun z(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
