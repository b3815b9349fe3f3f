// Bridge helpers of the apartment screen: calls into Compose 1.7.6 that pass an explicit Composer or hand
// a compiled composable lambda on, which only Java can make.
package bridge;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.StateFlow;

public final class ComposeCalls {
    private ComposeCalls() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void item(LazyListScope scope, Object key, Object contentType, Object content) {
        scope.item(key, contentType, (Function3) content);
    }

    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }
}
