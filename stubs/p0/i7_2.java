// Bridge: the obfuscated TypographyKt holder of LocalTypography (Kotlin-internal in Compose 1.7.6, so Java).
package p0;

import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class i7_2 {
    public static final ProvidableCompositionLocal<Typography> a_5 = TypographyKt.getLocalTypography();

    private i7_2() {}
}
