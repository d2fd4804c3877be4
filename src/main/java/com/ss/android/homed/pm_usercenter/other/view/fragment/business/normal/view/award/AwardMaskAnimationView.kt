/*
 * Draws a small award stamp that shows only through a moving circular window. onDraw paints the
 * stamp into an offscreen layer, then paints a mask bitmap with DST_IN, so only stamp pixels under
 * the mask's opaque circle survive. startAnimation slides the mask up and to the right, starting
 * from (startX, baseY), after a delay. resetPosition leaves the mask at the end position, and so
 * does cancelAnimation. baseY is public and is read while the animation runs, so callers set it
 * before starting.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.award

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.media.ThumbnailUtils
import android.util.AttributeSet
import android.view.View
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.utils.UIUtils

class AwardMaskAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply { isAntiAlias = true }
    /**
     * DST_IN keeps the destination, which is the stamp, only where the source drawn over it has
     * alpha, and scales it by that alpha.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    // 目标bitmap：永久添加的bitmap
    private val destBitmapLazy = lazy {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_award_stamp)
        // The stamp is decoded once, on first draw, and cropped and scaled to a 14dp square drawn
        // at the view's top-left corner.
        ThumbnailUtils.extractThumbnail(bitmap, UIUtils.dpToPx(14), UIUtils.dpToPx(14))
    }

    // 蒙层bitmap：需要移动的bitmap
    private val maskBitmapLazy = lazy {
        // 蒙层大小
        val w = UIUtils.dpToPx(24)
        val h = UIUtils.dpToPx(32)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 使用蒙层绘制圆形
        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Only this circle is opaque: radius 10dp, centered at (10dp, 22dp). The rest of the
        // 24x32dp mask stays transparent and hides the stamp.
        canvas.drawCircle(UIUtils.dpToPx(10).toFloat(), UIUtils.dpToPx(22).toFloat(), UIUtils.dpToPx(10).toFloat(), bitmapPaint)

        bitmap
    }

    // 蒙层位置
    var currentY = 0F
    /**
     * At -10dp, the circle's center starts on the view's left edge.
     */
    private var currentX = -UIUtils.dpToPx(10).toFloat()

    // 动画相关变量
    var baseY = 0F
    private val offsetX = UIUtils.dpToPx(8).toFloat()
    private val offsetY = UIUtils.dpToPx(13.75).toFloat()
    private var startX = -UIUtils.dpToPx(10).toFloat()
    private var animator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 先绘制目标bitmap：是永久展示的
        val saveCount = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)
        canvas.drawBitmap(destBitmapLazy.value, 0F, 0F, paint)

        // 设置xfermode为DST_IN后，再绘制源bitmap
        paint.xfermode = xfermode
        // Because of the layer saved above, DST_IN clips only the stamp and not content under this
        // view. Restoring the layer composites the result.
        canvas.drawBitmap(maskBitmapLazy.value, currentX, currentY, paint)
        // Cleared so that the next frame's stamp draw uses normal blending.
        paint.xfermode = null

        // 恢复画布
        canvas.restoreToCount(saveCount)
    }

    fun startAnimation() {
        val animator = ValueAnimator.ofInt(0, 240).apply {
            duration = 240
            this.startDelay = 240

            addUpdateListener {
                // Maps 0..240 to 0..1. For example, a value of 120 gives 0.5, which moves the mask
                // 4dp right and 6.875dp up.
                val currentProgress = (it.animatedValue as Int) / 240F
                currentY = baseY - offsetY.toFloat() * currentProgress
                currentX = startX + currentProgress * offsetX
                invalidate()
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    // Snaps the mask back to its start point, so a rerun does not begin from the
                    // end position.
                    currentY = baseY
                    currentX = startX
                    invalidate()
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // Pins the exact end point so the last frame cannot leave the mask short.
                    // ValueAnimator.cancel() also ends through here.
                    currentY = baseY - offsetY
                    currentX = startX + offsetX
                    invalidate()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
        this.animator = animator
        animator.start()
    }

    fun cancelAnimation() {
        // isStarted is also true during the start delay, so a pending run is cancelled as well.
        if (animator?.isStarted == true) {
            animator?.cancel()
        }
        animator = null
    }

    fun resetPosition() {
        // Shows the final revealed state without animating.
        currentY = baseY - offsetY
        currentX = startX + offsetX
        invalidate()
    }
}
