package dimens

import androidx.compose.runtime.Composer
import bridge.SpacerJava

/** The dimension resource [id] in dp (dimensionResource with an explicit composer). */
fun dimensionOf(id: Int, composer: Composer): Float = SpacerJava.dimension(id, composer)
