// Replacement for an R8 outline that closes an inlined Row: two groups, the node, two more groups.
// Java, since Kotlin sources may not declare a kotlin.* package. Test sandboxes (Robolectric) load kotlin.*
// from the parent class loader, so this class must not link against Compose: it calls the Composer reflectively.
package kotlin.text;

import java.lang.reflect.InvocationTargetException;

public final class a_2 {
    private a_2() {}

    public static void b(Object composer) {
        for (String step : new String[] {"endReplaceableGroup", "endReplaceableGroup", "endNode", "endReplaceableGroup",
                "endReplaceableGroup"}) {
            try {
                composer.getClass().getMethod(step).invoke(composer);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
