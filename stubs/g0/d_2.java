// Bridge: the obfuscated Arrangement holder (`a` = Arrangement, `d` = Arrangement.Top).
package g0;

import androidx.compose.foundation.layout.Arrangement;

public final class d_2 {
    public static final Arrangement a = Arrangement.INSTANCE;
    public static final Arrangement.Vertical d = Arrangement.INSTANCE.getTop();

    private d_2() {}
}
