// Replacements for R8 outlines of the inlined Compose code: the two groups of rememberCoroutineScope with
// its remembered value and the stored scope holder, and the groups and node that close an inlined Row.
package bridge;

import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineScope;

public final class Outlines {
    private Outlines() {}

    /** Opens two replaceable groups, then reads the remembered value. */
    public static Object rememberedValueInGroups(Composer composer, int outerKey, int innerKey) {
        composer.startReplaceableGroup(outerKey);
        composer.startReplaceableGroup(innerKey);
        return composer.rememberedValue();
    }

    /** Wraps the composition's scope in its remembered holder and stores it in the slot. */
    public static CompositionScopedCoroutineScopeCanceller rememberScopeHolder(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(holder);
        return holder;
    }

    /** Closes an inlined Row: two groups, the node, two more groups. */
    public static void endRow(Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
