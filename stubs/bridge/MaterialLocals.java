// Bridge: material's LocalTypography and LocalColors (Kotlin-internal in Compose 1.7.6, so Java) and
// ContentAlpha.disabled read with an explicit Composer.
package bridge;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.ContentAlpha;
import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class MaterialLocals {
    public static final ProvidableCompositionLocal<Typography> LocalTypography = TypographyKt.getLocalTypography();
    public static final ProvidableCompositionLocal<Colors> LocalColors = ColorsKt.getLocalColors();

    private MaterialLocals() {}

    public static float disabledContentAlpha(Composer composer, int changed) {
        return ContentAlpha.INSTANCE.getDisabled(composer, changed);
    }
}
