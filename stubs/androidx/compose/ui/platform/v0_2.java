// Bridge: the obfuscated CompositionLocalsKt holder (uri handler, density, layout direction, view configuration).
package androidx.compose.ui.platform;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class v0_2 {
    public static final ProvidableCompositionLocal<UriHandler> n_3 = CompositionLocalsKt.getLocalUriHandler();
    public static final ProvidableCompositionLocal<Density> e_4 = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal<LayoutDirection> k_3 = CompositionLocalsKt.getLocalLayoutDirection();
    public static final ProvidableCompositionLocal<ViewConfiguration> o_3 = CompositionLocalsKt.getLocalViewConfiguration();

    private v0_2() {}
}
