// Bridge: the obfuscated ContentAlpha getter `b` = ContentAlpha.disabled, read with an explicit Composer.
package p0;

import androidx.compose.material.ContentAlpha;
import androidx.compose.runtime.Composer;

public final class d1_2 {
    private d1_2() {}

    public static float b(Composer composer, int changed) {
        return ContentAlpha.INSTANCE.getDisabled(composer, changed);
    }
}
