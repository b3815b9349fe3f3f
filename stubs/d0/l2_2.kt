// Replacement for an R8 outline of rememberCoroutineScope: wraps the composition's scope in the
// remembered holder t0.y_2 and stores it in the slot.
package d0

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

object l2_2 {
    @JvmStatic
    fun i(scope: CoroutineScope, composer: Composer): t0.y_2 {
        val holder = t0.y_2(scope)
        composer.updateRememberedValue(holder)
        return holder
    }
}
