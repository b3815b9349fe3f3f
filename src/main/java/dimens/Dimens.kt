@file:OptIn(InternalComposeApi::class)

package dimens

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import t0.i_2

/** The dimension resource [id] in dp (dimensionResource with an explicit composer). */
fun dimensionOf(id: Int, composer: i_2): Float =
    composer.consume(LocalContext).resources.getDimension(id) / composer.consume(LocalDensity).density
