// Bridge: the obfuscated Applier type, used raw in `is` checks.
package t0

import androidx.compose.runtime.Applier

typealias d_2 = Applier<*>
