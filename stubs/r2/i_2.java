// Bridge: the obfuscated TextDecoration.Companion field `e` = LineThrough.
package r2;

import androidx.compose.ui.text.style.TextDecoration;

public final class i_2 {
    public static final TextDecoration e = TextDecoration.Companion.getLineThrough();

    private i_2() {}
}
