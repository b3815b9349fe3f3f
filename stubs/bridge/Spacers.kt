// Bridge: an R8 outline of a Spacer as high as a dimension resource.
package bridge

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object Spacers {
    /** `Spacer(modifier.height(dimensionResource(dimenRes)))`, resolving the dimension in [composer]. */
    @JvmStatic
    fun dimensionSpacer(dimenRes: Int, composer: Composer, modifier: Modifier, composer2: Composer, changed: Int) {
        SpacerJava.spacer(modifier.height(Dp(SpacerJava.dimension(dimenRes, composer))), composer2, changed)
    }
}
