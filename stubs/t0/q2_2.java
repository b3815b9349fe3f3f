// Bridge: the obfuscated Updater.set (mangled `set-impl` in Compose 1.7.6), with the same body.
package t0;

import androidx.compose.runtime.Composer;
import java.util.Objects;
import kotlin.jvm.functions.Function2;

public final class q2_2 {
    private q2_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Composer composer, Object value, Function2 setter) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
