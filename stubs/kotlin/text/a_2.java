// Replacement for an R8 outline that closes an inlined Row: two groups, the node, two more groups.
// Java, since Kotlin sources may not declare a kotlin.* package.
package kotlin.text;

import androidx.compose.runtime.Composer;

public final class a_2 {
    private a_2() {}

    public static void b(Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
