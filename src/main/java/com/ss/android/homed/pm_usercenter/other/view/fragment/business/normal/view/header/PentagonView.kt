/*
 * Draws a five-axis radar chart: nested pentagon rings, a label beside each outer vertex, and a
 * filled score polygon whose vertices sit at score/mMaxScore of the radius along each axis. Each
 * draw pass recomputes center and radius from the view size, then draws rings, labels and the
 * score polygon in that order. All passes share the pointX/pointY scratch arrays and one Path, and
 * updatePoint or updatePoints must run before each buildPath call. Setting mScoreData animates the
 * stored scores toward the new values and invalidates on each frame. Most methods and setters
 * first hand their arguments to PatchProxy.proxy and return early, or return the proxied result,
 * when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 五边纲领图
 */
class PentagonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Fallback size in pixels: used for UNSPECIFIED specs and as the cap for AT_MOST specs in
     * measureSize.
     */
    private val defaultSize = 600

    /**
     * The label and score setters accept only arrays of exactly this length, and updatePoint
     * handles only indices 0 through 4.
     */
    private val sideCount = 5

    /**
     * Center and radius are recomputed in draw before any point is placed; radius ends up as half
     * the shorter side minus room for labels.
     */
    private var centerX = 0

    private var centerY = 0

    private var radius = 0

    /**
     * Created on first use with one slot per axis, unless PatchProxy supplies the array.
     */
    private val pointXLazy = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62705)
        if (result.isSupported) {
            return@lazy result.result as IntArray
        }
        IntArray(sideCount)
    }

    /**
     * Shared scratch array: each updatePoint call overwrites one slot, so it holds whatever the
     * last ring, label or score pass wrote.
     */
    private val pointX: IntArray
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62717)
            return if (result.isSupported) result.result as IntArray else pointXLazy.value
        }

    /**
     * Y counterpart of pointXLazy; buildPath reads both arrays index by index.
     */
    private val pointYLazy = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62706)
        if (result.isSupported) {
            return@lazy result.result as IntArray
        }
        IntArray(sideCount)
    }

    private val pointY: IntArray
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62724)
            return if (result.isSupported) result.result as IntArray else pointYLazy.value
        }

    /**
     * Score animation in progress, if any; replaced on every accepted mScoreData assignment.
     */
    private var animator: ValueAnimator? = null

    /**
     * 多边形圈数
     */
    var mRingPliesCount = 2
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62715).isSupported) {
                return
            }
            // Number of nested rings; 0 draws none, and drawRings spaces them by ratio (count - i)
            // / count, with a special case for two.
            field = value
            invalidate()
        }

    /**
     * 顶点文字数组,文字顺序从上开始适配顺时针
     */
    var mAngleText = arrayOf("规模", "口碑", "服务", "设计", "施工")
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62733).isSupported) {
                return
            }
            // Arrays of any other length are ignored, because drawLabels positions labels by index
            // 0 to 4, clockwise from the top vertex.
            if (value.size == sideCount) {
                field = value
                invalidate()
            }
        }


    /**
     * 最大分数(预定义好或者设置好)
     */
    var mMaxScore: Int = 50
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62708).isSupported) {
                return
            }
            // Non-positive values are ignored, so the score / mMaxScore division in
            // drawScorePolygon never divides by zero.
            if (value > 0) {
                field = value
                invalidate()
            }
        }

    /**
     * 顶点分数(数据控制的)
     */
    var mScoreData = intArrayOf(0, 0, 0, 0, 0)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62734).isSupported) {
                return
            }
            // The whole assignment is dropped if the size is not five or any score exceeds
            // mMaxScore; smaller and negative values pass.
            if (value.size == sideCount) {
                for (score in value) {
                    if (score > mMaxScore) {
                        return
                    }
                }
                // A running animation is cancelled first so two listeners never write mScoreData
                // at once; the partly interpolated values it leaves become the new start.
                if (animator?.isRunning == true) {
                    animator?.cancel()
                    animator = null
                }
                // The backing field is never reassigned: the listener writes into the existing
                // array in place, so a copy of the current values is kept as the fixed starting
                // point.
                val startScores = mScoreData.clone()

                // mAnimatorTime is read here, so changing it affects only later score assignments.
                animator = ValueAnimator.ofFloat(0f, 1f)
                animator?.duration = mAnimatorTime
                animator?.interpolator = AccelerateDecelerateInterpolator()
                animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 62707).isSupported) {
                            return
                        }
                        // Frames that arrive while the view is detached leave the scores
                        // unchanged.
                        if (isAttachedToWindow) {
                            val coefficient = animation.animatedValue as Float
                            // Per-axis linear interpolation truncated to Int: start 10, target 40,
                            // coefficient 0.5 gives 10 + 30 * 0.5 = 25; at coefficient 1 each slot
                            // equals its target.
                            value.forEachIndexed { index, i ->
                                mScoreData[index] = (startScores[index] + (i - startScores[index]) * coefficient).toInt()
                            }
                            invalidate()
                        }
                    }

                })
                animator?.start()
            }

        }

    /**
     * 环形填充颜色，数组需含两个颜色，按圈索引交替取用
     */
    var mRingFillColors = intArrayOf(0, 0)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62736).isSupported) {
                return
            }

            // Exactly two colors are required because drawRing picks mRingFillColors[index % 2];
            // the defaults are 0, fully transparent in ARGB.
            if (value.size == 2) {
                field = value
                invalidate()
            }
        }

    /**
     * 环形线颜色(默认#f1e2d1)
     */
    var mRingLineColor = Color.parseColor("#F1E2D1")
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62718).isSupported) {
                return
            }

            // drawRing also sets ringPaint.color on every call, so this color shows through
            // drawRing's outline pass.
            field = value
            ringPaint.color = value
            invalidate()
        }

    /**
     * 环形线宽(默认0.5dp)
     */
    var mRingLineWidth = UIUtils.dpToPx(0.5)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62716).isSupported) {
                return
            }

            field = value
            ringPaint.strokeWidth = value.toFloat()
            invalidate()
        }

    /**
     * 分数线颜色(默认#f5daba,透明度50%)
     */
    var mScoreLineColor = Color.parseColor("#80F5DABA")
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62735).isSupported) {
                return
            }

            field = value
            scorePaint.color = value
            invalidate()
        }

    /**
     * 分数填充颜色(默认#f5daba,透明度50%)
     */
    var mScoreFillColor = Color.parseColor("#80F5DABA")
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62730).isSupported) {
                return
            }

            // No paint is changed here; drawScorePolygon copies this color into scorePaint for its
            // fill pass.
            field = value
            invalidate()
        }

    /**
     * 文字颜色
     */
    var mTextColor = Color.parseColor("#222222")
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62711).isSupported) {
                return
            }

            field = value
            textPaint.color = value
            invalidate()
        }

    /**
     * 文字尺寸(默认10dp)
     */
    var mTextSize = UIUtils.dpToPx(10).toFloat()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62731).isSupported) {
                return
            }

            field = value
            textPaint.textSize = value
            invalidate()
        }

    /**
     * 文字距离环形距离（默认4dp）
     */
    var mTextOffsetRing = UIUtils.dpToPx(4)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62738).isSupported) {
                return
            }

            // Also subtracted from the radius in draw, so a larger offset shrinks every ring as
            // well as moving labels outward.
            field = value
            invalidate()
        }

    /**
     * 动画时长
     */
    var mAnimatorTime = 500L

    /**
     * 得分线宽
     */
    var mScoreLineStrokeWidth = 0f
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62713).isSupported) {
                return
            }

            // The default 0 makes scorePaint draw a hairline outline.
            field = value
            scorePaint.strokeWidth = value
            invalidate()
        }

    /**
     * The paints are declared after the style properties so their initializers read those
     * defaults; setters do not run for initial values.
     */
    private val ringPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = mRingLineWidth.toFloat()
        color = mRingLineColor
        style = Paint.Style.FILL_AND_STROKE
    }

    private val scorePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = mScoreLineStrokeWidth
        color = mScoreLineColor
        style = Paint.Style.FILL_AND_STROKE
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        textSize = mTextSize
        color = mTextColor
    }

    private val path = Path()

    /**
     * Width and height are measured independently, so the view need not be square; draw sizes the
     * chart from the shorter side.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 62725).isSupported) {
            return
        }
        val width = measureSize(widthMeasureSpec)
        val height = measureSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun measureSize(spec: Int): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(spec), this, changeQuickRedirect, false, 62729)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result: Int
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)
        // EXACTLY keeps the given size, AT_MOST is capped at defaultSize below, UNSPECIFIED gets
        // defaultSize: AT_MOST 1080 measures 600, AT_MOST 400 measures 400.
        result = when (mode) {
            MeasureSpec.AT_MOST -> {
                size
            }
            MeasureSpec.EXACTLY -> {
                size
            }
            MeasureSpec.UNSPECIFIED -> {
                defaultSize
            }
            else -> {
                defaultSize
            }
        }
        result = if (mode == MeasureSpec.AT_MOST) {
            min(defaultSize, result)
        } else {
            result
        }
        return result
    }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 62727).isSupported) {
            return
        }
        super.draw(canvas)
        // Recomputed on every frame, so size changes need no layout hook. Example: a 600x400 view
        // gives centerX 300, centerY 200 and a starting radius of 200.
        centerX = width / 2
        centerY = height / 2
        radius = (if (width > height) height else width) / 2
        // Room for labels: the label with the most characters is measured in pixels and
        // subtracted. maxBy returns null only for an empty array, which the setter rules out.
        radius -= (mAngleText.maxBy { it.length })?.let { text ->
            measureTextWidth(text)
        } ?: run {
            0
        }
        radius -= mTextOffsetRing
        // Rings come first so the score polygon paints over them; each pass rewrites pointX/pointY
        // before building its path.
        drawRings(canvas)
        drawLabels(canvas)
        drawScorePolygon(canvas, true)
    }

    /**
     * 测量文字宽度
     */
    private fun measureTextWidth(text: String): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 62722)
        return if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else {
            // Width of the tight text bounds at the current textPaint size, so changing mTextSize
            // changes the radius on the next draw.
            val rect = Rect()
            textPaint.getTextBounds(text, 0, text.length, rect)
            rect.width()
        }
    }

    /**
     * 画文字
     */
    private fun drawLabels(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 62728).isSupported) {
            return
        }
        // Puts every vertex on the outer ring (ratio 1), overwriting what drawRings left; labels
        // are offset from these vertices.
        updatePoints(1f)
        mAngleText.forEachIndexed { index, text ->
            when (index) {
                // drawText's y is the baseline. Index 0 is centered above the top vertex, 1 starts
                // right of its vertex, 2 and 3 sit below the lower vertices (2 starting slightly
                // left, 3 ending slightly right of its vertex), and 4 ends left of its vertex.
                0 -> {
                    canvas.drawText(text, pointX[index].toFloat() - measureTextWidth(mAngleText[index]) / 2, pointY[index].toFloat() - mTextOffsetRing - UIUtils.dpToPx(2), textPaint)
                }
                1 -> {
                    canvas.drawText(text, pointX[index].toFloat() + mTextOffsetRing + UIUtils.dpToPx(2), pointY[index].toFloat(), textPaint)
                }
                2 -> {
                    canvas.drawText(text, pointX[index].toFloat() - mTextOffsetRing, pointY[index].toFloat() + mTextOffsetRing * 3 + UIUtils.dpToPx(2), textPaint)
                }
                3 -> {
                    canvas.drawText(text, pointX[index].toFloat() - measureTextWidth(mAngleText[index]) + mTextOffsetRing, pointY[index].toFloat() + mTextOffsetRing * 3 + UIUtils.dpToPx(2), textPaint)
                }
                4 -> {
                    canvas.drawText(text, pointX[index].toFloat() - measureTextWidth(mAngleText[index]) - mTextOffsetRing - UIUtils.dpToPx(2), pointY[index].toFloat(), textPaint)
                }
            }
        }
    }

    /**
     * 画圈圈
     */
    private fun drawRings(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 62721).isSupported) {
            return
        }
        // Rings go from outermost inward so each smaller filled ring covers the middle of the
        // previous one. With 3 rings the ratios are 1, 2/3 and 1/3; with 2, the second ring uses
        // the fixed 0.58333333 instead of 1/2.
        for (i in 0 until mRingPliesCount) {
            val ratio = if (i == 1 && mRingPliesCount == 2) {
                0.58333333f
            } else {
                (mRingPliesCount - i) * 1f / mRingPliesCount
            }
            updatePoints(ratio)
            // Passes the ring index, so rings alternate between the two mRingFillColors entries.
            drawRing(canvas, i, false)
        }
    }

    /**
     * 画得分图形
     */
    private fun drawScorePolygon(canvas: Canvas, fill: Boolean) {
        if (PatchProxy.proxy(arrayOf(canvas, fill), this, changeQuickRedirect, false, 62720).isSupported) {
            return
        }
        // Score 25 with mMaxScore 50 puts that vertex halfway out; score 0 collapses it onto the
        // center.
        mScoreData.forEachIndexed { index, scoreData ->
            val ratio = scoreData * 1f / mMaxScore
            updatePoint(index, ratio)
        }
        buildPath()
        // Called first with fill = true, which fills with mScoreFillColor, then recurses once with
        // false, recomputing the same points, to outline them in mScoreLineColor.
        if (fill) {
            scorePaint.color = mScoreFillColor
            scorePaint.style = Paint.Style.FILL
        } else {
            scorePaint.color = mScoreLineColor
            scorePaint.style = Paint.Style.STROKE
        }
        canvas.drawPath(path, scorePaint)
        if (fill) {
            drawScorePolygon(canvas, false)
        }
    }


    /**
     * 更新指定点的位置
     * @param index 第几个点
     * @param ratio 比例
     */
    private fun updatePoint(index: Int, ratio: Float) {
        if (PatchProxy.proxy(arrayOf(index, ratio), this, changeQuickRedirect, false, 62726).isSupported) {
            return
        }
        // Vertices run clockwise from the top, 72 degrees apart; 2 and 3 use half that angle
        // measured from straight down, and 4 mirrors 1. With radius 100 and ratio 1, vertex 1
        // lands at (centerX + 95, centerY - 30) and vertex 2 at (centerX + 58, centerY + 80),
        // truncated by toInt. Other indices change nothing.
        when (index) {
            0 -> {
                pointX[index] = centerX
                pointY[index] = centerY - (radius * ratio).toInt()
            }
            1 -> {
                pointX[index] = centerX + (radius * sin(radian()) * ratio).toInt()
                pointY[index] = centerY - (radius * cos(radian()) * ratio).toInt()
            }
            2 -> {
                pointX[index] = centerX + (radius * (sin(radian() / 2)) * ratio).toInt()
                pointY[index] = centerY + (radius * (cos(radian() / 2)) * ratio).toInt()
            }
            3 -> {
                pointX[index] = centerX - (radius * (sin(radian() / 2)) * ratio).toInt()
                pointY[index] = centerY + (radius * (cos(radian() / 2)) * ratio).toInt()
            }
            4 -> {
                pointX[index] = centerX - (radius * sin(radian()) * ratio).toInt()
                pointY[index] = centerY - (radius * cos(radian()) * ratio).toInt()
            }
        }
    }

    /**
     * 更新所有的位置
     * @param ratio 比例
     */
    private fun updatePoints(ratio: Float) {
        if (PatchProxy.proxy(arrayOf(ratio), this, changeQuickRedirect, false, 62712).isSupported) {
            return
        }
        // Places all five vertices on one ring at the given fraction of the radius.
        for (index in 0 until sideCount) {
            updatePoint(index, ratio)
        }
    }

    /**
     * 画圈
     */
    private fun drawRing(canvas: Canvas, index: Int, isLine: Boolean) {
        if (PatchProxy.proxy(arrayOf(canvas, index, isLine), this, changeQuickRedirect, false, 62710).isSupported) {
            return
        }
        // Uses whatever pointX/pointY hold, so callers must run updatePoints first.
        buildPath()
        // The fill pass recurses once with isLine = true to stroke the same path in
        // mRingLineColor; color and style are set on each call because both passes share
        // ringPaint.
        if (isLine) {
            ringPaint.color = mRingLineColor
            ringPaint.style = Paint.Style.STROKE
        } else {
            ringPaint.color = mRingFillColors[index % 2]
            ringPaint.style = Paint.Style.FILL
        }

        canvas.drawPath(path, ringPaint)
        if (!isLine) {
            drawRing(canvas, index, true)
        }
    }

    /**
     * 生成路径
     */
    private fun buildPath() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 62737).isSupported) {
            return
        }
        // The shared Path is reset each time, so it holds one polygon: it starts at vertex 0,
        // joins the rest in index order and closes back to vertex 0.
        path.reset()
        pointX.forEachIndexed { index, i ->
            if (index == 0) {
                path.moveTo(i.toFloat(), pointY[index].toFloat())
            } else {
                path.lineTo(i.toFloat(), pointY[index].toFloat())
            }
        }
        path.close()
    }

    /**
     * Angle between neighbouring vertices: 2π / 5, about 1.2566 rad or 72 degrees.
     */
    private fun radian() = 2 * Math.PI / sideCount
}
