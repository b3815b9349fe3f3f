// Bridge helpers for bridge.Spacers: the Compose 1.7.6 composables it calls
// with an explicit Composer, which only Java can do.
package bridge;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

public final class SpacerJava {
    private SpacerJava() {}

    /** dimensionResource(id): a Dp value, a float on the JVM. */
    public static float dimension(int id, Composer composer) {
        return PrimitiveResources_androidKt.dimensionResource(id, composer, 0);
    }

    public static void spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
