/*
 * One helper for a layout node's update. It calls Updater.set with the view configuration and
 * setter, turns reusing back on for reuseComposer, and then boxes updaterComposer as a
 * SkippableUpdater, in that order.
 */
package gallery

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.platform.ViewConfiguration
import bridge.Updater

object NodeUpdaters {
    /**
     * Looked up by reflection once, when the object is first used; invoke with a null receiver
     * calls it as a static method.
     */
    private val boxUpdater = SkippableUpdater::class.java.getMethod("box-impl", Composer::class.java)

    /**
     * The end of a layout node's update: sets the view configuration, enables reusing again and returns the
     * node's boxed SkippableUpdater for the modifier materializer.
     */
    fun applyViewConfiguration(
        composer: Composer,
        viewConfiguration: ViewConfiguration,
        setter: Function2<*, *, *>,
        updaterComposer: Composer,
        name: String,
        reuseComposer: Composer
    ): Any {
        Updater.set(composer, viewConfiguration, setter)
        reuseComposer.enableReusing()
        return boxUpdater.invoke(null, updaterComposer)
    }
}
