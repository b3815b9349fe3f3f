// Bridge: the ComposeUiNode.Companion node constructor and setters (ComposeUiNode is @PublishedApi internal
// in Compose 1.7.6, so Java).
package bridge;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNodes {
    public static final Function0<ComposeUiNode> Constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, Density, Unit> SetDensity = ComposeUiNode.Companion.getSetDensity();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy =
            ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, LayoutDirection, Unit> SetLayoutDirection =
            ComposeUiNode.Companion.getSetLayoutDirection();
    public static final Function2<ComposeUiNode, ViewConfiguration, Unit> SetViewConfiguration =
            ComposeUiNode.Companion.getSetViewConfiguration();

    private ComposeUiNodes() {}
}
