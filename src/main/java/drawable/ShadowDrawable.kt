/*
 * Draws its bounds as one filled rectangle with an anti-aliased paint that can carry a shadow
 * layer. The public state holds elevation and offset; their sum is the shadow depth, which
 * updateShadow applies to the paint and setElevation triggers on change. Alpha and colour filter
 * go to the same paint, and each change invalidates the drawable.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

// A filled background that casts a shadow as deep as its own elevation plus the offset of its ancestors.
class ShadowDrawable(color: Int, shadowParams: ShadowParams? = ShadowParams()) : Drawable() {

    /**
     * Null params or enabled false mean the paint gets no shadow layer at all.
     */
    class ShadowParams(val enabled: Boolean = true, val shadowColor: Int = 0x40000000)

    class ShadowState(val shadowParams: ShadowParams?) {
        var elevation = 0f
        var offset = 0f
    }

    /**
     * Public, so offset can be set from outside; after that updateShadow has to be called, since
     * only setElevation recomputes the shadow.
     */
    @JvmField
    val state = ShadowState(shadowParams)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    fun setElevation(value: Float) {
        // An unchanged value skips both the recompute and the repaint.
        if (state.elevation != value) {
            state.elevation = value
            updateShadow()
        }
    }

    fun updateShadow() {
        val params = state.shadowParams
        val depth = state.elevation + state.offset
        if (params != null && params.enabled && depth > 0f) {
            // Elevation 4 with offset 2 gives depth 6: a blur radius of 6, shifted 3 down and not
            // sideways.
            paint.setShadowLayer(depth, 0f, depth / 2, params.shadowColor)
        } else {
            paint.clearShadowLayer()
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
