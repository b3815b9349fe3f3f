package gallery

import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.platform.l2_2
import t0.i_2

object NodeUpdaters {
    private val boxUpdater = SkippableUpdater::class.java.getMethod("box-impl", i_2::class.java)

    /**
     * The end of a layout node's update: sets the view configuration, enables reusing again and returns the
     * node's boxed SkippableUpdater for the modifier materializer.
     */
    fun applyViewConfiguration(
        composer: i_2,
        viewConfiguration: l2_2,
        setter: Function2<*, *, *>,
        updaterComposer: i_2,
        name: String,
        reuseComposer: i_2
    ): Any {
        t0.q2_2.a(composer, viewConfiguration, setter)
        reuseComposer.enableReusing()
        return boxUpdater.invoke(null, updaterComposer)
    }
}
