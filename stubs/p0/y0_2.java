// Bridge: the obfuscated ColorsKt holder of LocalColors (Kotlin-internal in Compose 1.7.6, so Java).
package p0;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class y0_2 {
    public static final ProvidableCompositionLocal<Colors> a_5 = ColorsKt.getLocalColors();

    private y0_2() {}
}
