// Bridge: the obfuscated Alignment.Companion fields (`k` = Top, `n` = Start).
package f1;

import androidx.compose.ui.Alignment;

public final class a_2 {
    private a_2() {}

    public static final class a_3 {
        public static final Alignment.Vertical k = Alignment.Companion.getTop();
        public static final Alignment.Horizontal n = Alignment.Companion.getStart();

        private a_3() {}
    }
}
