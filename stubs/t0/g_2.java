// Bridge: the obfuscated ComposablesKt.invalidApplier (@PublishedApi internal in Compose 1.7.6, so Java).
package t0;

import androidx.compose.runtime.ComposablesKt;

public final class g_2 {
    private g_2() {}

    public static void b() {
        ComposablesKt.invalidApplier();
    }
}
