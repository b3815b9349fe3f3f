// Bridge: the obfuscated stringResource overloads with an explicit Composer (`$changed` dropped).
package b0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class f_2 {
    private f_2() {}

    public static String A(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    public static String z(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
