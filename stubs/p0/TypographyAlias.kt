// Bridge: the obfuscated name of androidx.compose.material.Typography.
package p0

import androidx.compose.material.Typography

typealias h7_2 = Typography
