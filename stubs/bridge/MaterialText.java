// Bridge: the material Text overloads the callers were compiled against (String: Text-fLXpl1I,
// AnnotatedString: Text--4IGK_g). Both are HIDDEN (synthetic) in Compose 1.7.6, so they are called by
// reflection with every argument passed through unchanged.
package bridge;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class MaterialText {
    private static final Method STRING_TEXT = find("Text-fLXpl1I", String.class, false);
    private static final Method ANNOTATED_TEXT = find("Text--4IGK_g", AnnotatedString.class, true);

    private MaterialText() {}

    public static void Text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, Function1<?, ?> onTextLayout,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        call(STRING_TEXT, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, defaults);
    }

    public static void Text(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, Map<?, ?> inlineContent,
            Function1<?, ?> onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        call(ANNOTATED_TEXT, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, inlineContent, onTextLayout, style,
                composer, changed, changed1, defaults);
    }

    private static Method find(String name, Class<?> textType, boolean inlineContent) {
        Class<?>[] head = {textType, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
                FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class,
                int.class};
        Class<?>[] tail = {Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class};
        Class<?>[] all = new Class<?>[head.length + (inlineContent ? 1 : 0) + tail.length];
        System.arraycopy(head, 0, all, 0, head.length);
        if (inlineContent) all[head.length] = Map.class;
        System.arraycopy(tail, 0, all, all.length - tail.length, tail.length);
        try {
            return TextKt.class.getMethod(name, all);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(Method method, Object... args) {
        try {
            method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Text's own runtime exceptions and errors are unwrapped from the reflection wrapper,
            // so they reach the caller as they would from a direct call, but a checked exception
            // thrown inside Text comes out wrapped in IllegalStateException instead of as itself.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
