/*
 * Draws a highlight band that sweeps across the view's own rectangle, for use as a loading
 * shimmer. The first non-zero size builds a diagonal linear-gradient shader and a matrix, and
 * paints with LIGHTEN blending. A repeating animator is created in the constructor. On each tick
 * it moves the shader's local matrix along x and redraws. A one-shot global-layout listener sets
 * laidOut, which drawing and restarting both need, and starts the animator; detaching cancels it
 * and reattaching starts it again.
 */
package com.ss.android.homed.pu_base_ui.skeleton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import android.view.ViewTreeObserver

class ShimmerView(context: Context) : View(context) {

    /**
     * Captured once, on the first size change; width also sets how far the band travels on each
     * animation cycle.
     */
    private var width: Int = 0
    private var height: Int = 0
    private lateinit var paint: Paint
    private lateinit var bounds: Rect
    /**
     * Both stay null until a non-zero size arrives; the update listener uses safe calls, so ticks
     * before then move nothing.
     */
    var shader: Shader? = null
    var shaderMatrix: Matrix? = null
    var translateX = 0f
    var translateY = 0f
    /**
     * Set only by the global-layout listener; until then onDraw paints nothing and
     * onAttachedToWindow does not start the animator.
     */
    var laidOut = false
    var animator: ValueAnimator? = null
    companion object {
        private val gradientColors = intArrayOf(
            0x00FFFFFF, 0x0DFFFFFF, 0x33FFFFFF, 0x0DFFFFFF, 0x00FFFFFF
        )

        // 丝滑渐变点位
        private val gradientPositions = floatArrayOf(
            0.36f, 0.37f, 0.5f, 0.63f, 0.64f
        )
        /**
         * The gradient line runs 300 along x and endY along y, so the band is slanted; CLAMP
         * extends the end colours beyond that line.
         */
        const val startX = -300f
        private const val endX = 0f
        private const val startY = 0f
        private const val endY = 109f
        private const val animationDuration = 1200L
    }

    init {
        initialize()
    }

    private fun initialize() {
        bounds = Rect()
        paint = Paint()
        setupAnimation()
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first size is used; later resizes keep the original shader and bounds.
        if (width == 0) {
            width = w
            height = h
            if (width > 0) {

                shader = LinearGradient(
                    startX, startY,
                    endX, endY,
                    gradientColors,
                    gradientPositions,
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
                // LIGHTEN keeps the brighter of the band and what is already drawn underneath, so
                // the band brightens the background instead of covering it.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
                shaderMatrix = Matrix()
                bounds.set(0, 0, w, h)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (laidOut && shaderMatrix != null) {
            canvas.drawRect(bounds, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach leaves isStarted false, so a view that was already laid out
        // restarts here when it is attached again.
        if (laidOut && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun setupAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.duration = animationDuration
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val value = valueAnimator.getAnimatedValue() as Float
                // Maps 0..1 to startX..width-startX, so the band enters from off the left edge;
                // with width 600: 0→-300, 0.5→300, 1→900.
                translateX = value * (width - 2 * startX) + startX
                shaderMatrix?.setTranslate(translateX, translateY)
                shader?.setLocalMatrix(shaderMatrix)
                invalidate()
            }
        })
        animator?.repeatCount = ValueAnimator.INFINITE

        // Runs on the first layout pass only, because the listener removes itself before starting
        // the animator.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                laidOut = true
                animator?.start()
            }
        })
    }
}
