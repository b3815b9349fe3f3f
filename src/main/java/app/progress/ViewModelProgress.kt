package app.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

/** A view model that tells when one of its requests is running. */
interface ProgressSource {
    val isLoading: StateFlow<Boolean>
}

/** A spinner in the middle of the screen while the view model is loading. */
@Composable
fun ViewModelProgress(source: ProgressSource) {
    if (source.isLoading.collectAsState().value) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
