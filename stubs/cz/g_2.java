// Replacement for an R8 outline: opens two replaceable groups, then reads the remembered value.
package cz;

import androidx.compose.runtime.Composer;

public final class g_2 {
    private g_2() {}

    public static Object b(Composer composer, int outerKey, int innerKey) {
        composer.startReplaceableGroup(outerKey);
        composer.startReplaceableGroup(innerKey);
        return composer.rememberedValue();
    }
}
