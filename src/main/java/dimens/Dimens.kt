package dimens

import bridge.SpacerJava
import t0.i_2

/** The dimension resource [id] in dp (dimensionResource with an explicit composer). */
fun dimensionOf(id: Int, composer: i_2): Float = SpacerJava.dimension(id, composer)
