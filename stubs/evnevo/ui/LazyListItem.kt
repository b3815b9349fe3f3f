// Bridge: adds a compiled composable lambda (a ComposableLambda object) as a LazyColumn item.
package evnevo.ui

import androidx.compose.foundation.lazy.LazyListScope
import bridge.ComposeCalls

internal fun LazyListScope.item(key: Any?, contentType: Any?, content: Any) = ComposeCalls.item(this, key, contentType, content)
