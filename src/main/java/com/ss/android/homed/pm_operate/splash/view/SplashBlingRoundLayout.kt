/*
 * Draws a rounded, optionally stroked fill behind its children and clips everything it draws to
 * the same rounded shape. It can play an entrance animation that ends with a bling drawable
 * sweeping across from left to right. Setters mark the cached clip path and bling bounds dirty and
 * invalidate; draw applies the clip, onDraw paints fill then stroke, and dispatchDraw paints the
 * bling over the children. playAnimator builds a color or fade-and-pop prelude chained to the
 * sweep; call it after layout, since the sweep needs a nonzero size.
 */
package com.ss.android.homed.pm_operate.splash.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.view.animation.PathInterpolatorCompat
import kotlin.math.min

/**
 * 闪屏引导页容器视图
 */
class SplashBlingRoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 存储首端背景色
     */
    private var startColor = 0
    private var endColor = 0

    /**
     * Created on the first setBlingColors call; while null, no fill is painted.
     */
    var fillPaint: Paint? = null
    /**
     * While null, no border is drawn and the fill is not inset.
     */
    private var strokePaint: Paint? = null

    /**
     * A new drawable forces its bounds to be recomputed from the view height before the next use.
     */
    var blingDrawable: Drawable? = null
        set(value) {
            field = value
            boundsDirty = true
            invalidate()
        }
    /**
     * Horizontal offset of the bling; NaN means no sweep is running, so nothing is drawn. It is
     * set only by the sweep animator.
     */
    var currentBlingTranslation: Float = Float.NaN
        private set(value) {
            field = value
            invalidate()
        }

    /**
     * Shared by the clip path and the painted round rects; zero or less turns clipping off.
     */
    var cornerRadius = 0f
        set(value) {
            field = value
            clipDirty = true
            invalidate()
        }

    private var clipPath: Path? = null
    private var clipDirty = true

    /**
     * Once a style animator has started, animatorStarted stays true, so later playAnimator calls
     * return that same animator, even if finished or cancelled.
     */
    private var currentAnimator: Animator? = null
    private var animatorStarted = false

    /**
     * Only ANIMATOR_STYLE_COLOR and ANIMATOR_STYLE_ALPHA_SCALE produce an animation; any other
     * value makes playAnimator return null.
     */
    @AnimatorStyle
    var animatorStyle = 0
        set(value) {
            field = value
            // 淡入缩放样式先隐藏，由动画显示出来
            alpha = if (value == ANIMATOR_STYLE_ALPHA_SCALE) 0.0f else this.alpha
            invalidate()
        }
    /**
     * Set whenever the drawable or layout changes; cleared once the bounds are recomputed.
     */
    private var boundsDirty = true

    init {
        // Layouts skip onDraw by default; without this, the fill and stroke would never be
        // painted.
        setWillNotDraw(false)
    }

    private fun setStartColor(startColor: Int) {
        this.startColor = startColor
        fillPaint?.color = startColor
    }

    fun setBlingColors(blingColorFirst: Int, blingColorSecond: Int) {
        // 设置背景填色
        setBackgroundDrawable(null)
        if (fillPaint == null) {
            fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            fillPaint?.style = Paint.Style.FILL
        }
        setStartColor(blingColorFirst)
        this.endColor = blingColorSecond
        invalidate()
    }

    /**
     * 设置描边样式
     */
    fun setStrokeStyle(strokeWidth: Float, strokeColor: Int) {
        if (strokePaint == null) {
            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint?.style = Paint.Style.STROKE
        }
        strokePaint?.let {
            it.color = strokeColor
            it.strokeWidth = strokeWidth
        }
        invalidate()
    }

    /**
     * 按动画样式创建并启动动画，已经启动过则直接返回当前动画
     */
    fun playAnimator(): Animator? {
        if (currentAnimator?.isStarted == true || animatorStarted) {
            return currentAnimator
        }

        currentAnimator = null

        // Without a usable sweep (no drawable, zero width, or zero-width bounds), no prelude plays
        // either and null is returned.
        val blingAnimator = createBlingAnimator()
        if (blingAnimator != null) {
            when (animatorStyle) {
                ANIMATOR_STYLE_COLOR -> {
                    currentAnimator = createColorSequence(blingAnimator)
                }

                ANIMATOR_STYLE_ALPHA_SCALE -> {
                    currentAnimator = createAlphaScaleAnimator(blingAnimator)
                }

                else -> {

                }
            }

            animatorStarted = currentAnimator != null
            currentAnimator?.start()
        }

        return currentAnimator
    }

    private fun createBlingAnimator(): Animator? {
        updateBlingBounds()
        val drawable = blingDrawable
        if (drawable == null || width <= 0 || drawable.bounds.width() <= 0) {
            return null
        }

        // The sweep runs from minus the bling width to the view width, starting fully off the left
        // edge; e.g. a 60 px bling on a 300 px view travels from -60 to 300.
        val animator = ValueAnimator.ofFloat(-drawable.bounds.width().toFloat(), width.toFloat())
        animator.startDelay = 200
        animator.duration = 1600
        animator.interpolator = PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1f)
        animator.addUpdateListener { valueAnimator ->
            currentBlingTranslation = valueAnimator.animatedValue as Float
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                currentBlingTranslation = Float.NaN
            }
        })
        return animator
    }

    /**
     * 先做背景色渐变，再播放闪光动画
     */
    private fun createColorSequence(blingAnimator: Animator): Animator {
        // The ARGB evaluator blends each channel; plain int interpolation of packed colors would
        // pass through unrelated hues.
        val colorAnimator = ValueAnimator.ofInt(startColor, endColor)
        colorAnimator.duration = 300
        colorAnimator.interpolator = PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1f)
        colorAnimator.setEvaluator(ArgbEvaluator())
        colorAnimator.addUpdateListener { valueAnimator ->
            fillPaint?.let {
                it.color = valueAnimator.animatedValue as Int
            }
            invalidate()
        }

        val animatorSet = AnimatorSet()
        // The color fade runs for 300 ms, then the sweep starts and begins moving after its own
        // 200 ms delay.
        animatorSet.playSequentially(colorAnimator, blingAnimator)
        return animatorSet
    }

    /**
     * 先淡入并缩放弹出，再播放闪光动画
     */
    private fun createAlphaScaleAnimator(blingAnimator: Animator): Animator {
        val alphaAnimator = ValueAnimator.ofFloat(0F, 1F)
        alphaAnimator.duration = 500
        alphaAnimator.interpolator = PathInterpolatorCompat.create(0f, 0f, 0.4f, 1f)
        alphaAnimator.addUpdateListener { valueAnimator ->
            alpha = valueAnimator.animatedValue as Float
        }

        val scaleAnimatorListener = { valueAnimator: ValueAnimator ->
            scaleX = valueAnimator.animatedValue as Float
            scaleY = valueAnimator.animatedValue as Float
        }

        val scaleUpAnimator = ValueAnimator.ofFloat(0F, 1.05F)
        scaleUpAnimator.duration = 200
        scaleUpAnimator.interpolator = PathInterpolatorCompat.create(0f, 0f, 0.4f, 1f)
        scaleUpAnimator.addUpdateListener(scaleAnimatorListener)

        val scaleDownAnimator = ValueAnimator.ofFloat(1.05F, 1F)
        scaleDownAnimator.duration = 300
        scaleDownAnimator.interpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.4f, 1f)
        scaleDownAnimator.addUpdateListener(scaleAnimatorListener)

        val animatorSet = AnimatorSet()
        animatorSet.startDelay = 100
        // Times after the set's 100 ms delay: scale-up runs 0–200 ms alongside the fade at 0–500
        // ms, and scale-down runs 200–500 ms. The sweep then starts at 500 ms and moves from 700
        // ms.
        animatorSet.play(scaleUpAnimator).before(scaleDownAnimator).with(alphaAnimator)
        animatorSet.play(scaleDownAnimator).before(blingAnimator)
        return animatorSet
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A size change makes both cached shapes stale; the clip path is rebuilt lazily in draw.
        clipDirty = true
        boundsDirty = true
        updateBlingBounds()
    }

    override fun draw(canvas: Canvas) {
        updateClipPath()
        val path = clipPath
        if (path != null && !path.isEmpty) {
            // Clipping before super.draw covers the background, onDraw, the children and the bling
            // drawn in dispatchDraw.
            canvas.clipPath(path)
        }
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBorders(canvas)
    }

    private fun updateClipPath() {
        if (!clipDirty) {
            return
        }

        clipDirty = false
        // Resetting leaves an empty path, which draw treats as no clip.
        if (cornerRadius <= 0f) {
            clipPath?.reset()
            return
        }
        val path = clipPath ?: Path()
        path.reset()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW)
        } else {
            val clipRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        clipPath = path
    }

    private fun drawBorders(canvas: Canvas) {
        // 单独处理一下填色的起始距离,没有描边默认参数为0，有描边参数为描边宽度，可以防止填色完全遮挡描边
        val strokeWidth = strokePaint?.strokeWidth ?: 0f

        fillPaint?.let {
            drawRoundRectBorder(canvas, it, strokeWidth)
        }

        strokePaint?.let {
            // A stroke is centred on its path, so a half-width inset keeps it inside the view;
            // e.g. width 4 puts the path at 2 px, covering 0–4 px.
            drawRoundRectBorder(canvas, it, strokeWidth * 0.5f)
        }
    }

    private fun drawRoundRectBorder(canvas: Canvas, paint: Paint, inset: Float) {
        val insetRect = RectF(inset, inset, width - inset, height - inset)

        // Clamped to half the shorter side; e.g. a 40 px radius on a 300×50 rect becomes 25,
        // giving a pill shape.
        val radius = min(cornerRadius, min(insetRect.width(), insetRect.height()) * 0.5f)
        canvas.drawRoundRect(insetRect, radius, radius, paint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawBling(canvas)
    }

    private fun drawBling(canvas: Canvas) {
        val drawable = blingDrawable ?: return
        if (currentBlingTranslation.isNaN()) {
            return
        }

        updateBlingBounds()
        canvas.save()
        canvas.translate(currentBlingTranslation, 0f)
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun updateBlingBounds() {
        val drawable = blingDrawable
        if (drawable == null || !boundsDirty) {
            return
        }
        // Scales the drawable to the view height while keeping its aspect ratio; e.g. an intrinsic
        // 50×100 drawable in a 200 px tall view gets 100 px width.
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth * height / drawable.intrinsicHeight,
            height
        )
        boundsDirty = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentAnimator?.cancel()
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    annotation class AnimatorStyle {
        companion object
    }

    companion object {
        const val ANIMATOR_STYLE_COLOR = 1
        const val ANIMATOR_STYLE_ALPHA_SCALE = 2
    }

}
