/*
 * Scan frame view that draws an inflated layout itself, animates a scan line down the layout's
 * box, and paints a tinted mask with a rounded hole over that box. The inflated delegateView is
 * not added as a child here, so onMeasure, onLayout and onDraw forward to it by hand. After
 * scanImage's first layout, the view computes scanRange and then starts the looping animator and
 * builds the mask. Each animator frame moves scanImage and invalidates this view. Detaching
 * cancels the animator and frees the mask, and a later attach with a known size starts both again.
 */
package com.ss.android.homed.project.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.project.R
import com.ss.android.lark.fastqrcode.widget.BaseScanBox

class ScanBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseScanBox(
    context,
    attrs
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated with a null root and drawn from this view's onDraw rather than as a child.
     */
    private var delegateView: View
    private var scanAnimator: ValueAnimator
    @JvmField
    var scanImage: ImageView
    @JvmField
    var box: View
    /**
     * Vertical travel of scanImage in pixels, equal to box height minus image height. It stays 0
     * until scanImage's first layout, so earlier frames leave the image untranslated.
     */
    @JvmField
    var scanRange = 0
    /**
     * Null until buildMask runs and again after detach. buildMask does nothing while this is
     * non-null.
     */
    private var maskBitmap: Bitmap? = null

    init {
        delegateView = LayoutInflater.from(context).inflate(R.layout.layout_scanbox, null, false)
        scanAnimator = ValueAnimator.ofFloat(0f, 1f)
        scanImage = delegateView.findViewById(R.id.iv_box_scan)!!
        box = delegateView.findViewById(R.id.box)!!
        scanAnimator.run {
            // Loops from 0 to 1 forever, with each sweep taking 2000 ms at constant speed and
            // restarting from 0 instead of reversing.
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 2000
            interpolator = LinearInterpolator()
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation),
                            this,
                            changeQuickRedirect,
                            false,
                            65075
                        ).isSupported
                    ) {
                        return
                    }
                    scanImage?.apply {
                        // For example, a 600 px box and a 20 px image give scanRange 580, so at
                        // fraction 0.5 the image sits 290 px down.
                        translationY = scanRange * (animation.animatedValue as Float)
                    }
                    // The delegate is painted inside this view's onDraw, so this view must redraw
                    // for the moved image to appear.
                    this@ScanBox.invalidate()
                }

            })
        }
        scanImage.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom),
                        this,
                        changeQuickRedirect,
                        false,
                        65076
                    ).isSupported
                ) {
                    return
                }
                // Removing the listener first makes this run once. Later layout changes do not
                // recompute scanRange or rebuild the mask.
                scanImage.removeOnLayoutChangeListener(this)
                scanRange = box.height - scanImage.height
                startScanAnimation()
                buildMask()
            }

        })
    }

    fun startScanAnimation() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                65077
            ).isSupported
        ) {
            return
        }
        scanImage.visibility = VISIBLE
        // This guard keeps the repeated calls, from the layout listener and from
        // onAttachedToWindow, from restarting a running sweep. After cancel, isStarted is false,
        // so the animator starts again.
        if (!scanAnimator.isStarted) {
            scanAnimator.start()
        }
    }

    override fun getScanRect(num: Int): Rect? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(num),
            this,
            changeQuickRedirect,
            false,
            65084
        )
        if (result.isSupported) {
            return result.result as Rect?
        }
        // Returns null until box has been laid out with a positive size.
        if (box.width <= 0 || box.height <= 0) {
            return null
        }
        return Rect().apply {
            // The scale comes from height only but is applied to both axes. For example,
            // measuredHeight 1000 and num 500 give 0.5, so box (100, 200, 700, 800) maps to (50,
            // 100, 350, 400).
            val scale = 1f * num / measuredHeight
            left = (box.left * scale).toInt()
            right = (box.right * scale).toInt()
            top = (box.top * scale).toInt()
            bottom = (box.bottom * scale).toInt()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On a later attach the one-shot layout listener is gone, so restart from the known size.
        if (width > 0 && height > 0) {
            startScanAnimation()
            buildMask()
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                65087
            ).isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        // Cancelling stops the infinite loop. Recycling and nulling the mask lets buildMask create
        // a fresh one on the next attach.
        scanAnimator.cancel()
        maskBitmap?.recycle()
        maskBitmap = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec),
                this,
                changeQuickRedirect,
                false,
                65080
            ).isSupported
        ) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The same specs are passed on, so the delegate measures against the space this view was
        // given.
        delegateView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas),
                this,
                changeQuickRedirect,
                false,
                65086
            ).isSupported
        ) {
            return
        }
        super.onDraw(canvas)
        // The delegate (box and moving line) is drawn first and the mask last, so the tint covers
        // everything outside the hole.
        delegateView.draw(canvas)
        maskBitmap?.apply {
            canvas?.drawBitmap(
                this,
                0f,
                0f,
                null
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (changed) 1 else 0).toByte(), l, t, r, b),
                this,
                changeQuickRedirect,
                false,
                65081
            ).isSupported
        ) {
            return
        }
        super.onLayout(changed, l, t, r, b)
        // The delegate is laid out to this view's l, t, r, b, which gives box the bounds that
        // buildMask and getScanRect read.
        delegateView.layout(l, t, r, b)
    }

    // Builds once a tinted overlay with a rounded hole cut out over the scan box.
    private fun buildMask() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                65082
            ).isSupported
        ) {
            return
        }
        if (maskBitmap != null) {
            return
        }
        val pnt = Paint(Paint.ANTI_ALIAS_FLAG)
        pnt.xfermode = PorterDuffXfermode(
            PorterDuff.Mode.DST_OUT
        )
        // The bitmap matches this view's current size. createBitmap rejects a zero width or
        // height, which is why onAttachedToWindow checks the size first.
        maskBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .apply {
                    // The fill covers the whole bitmap. The DST_OUT round rect then clears the box
                    // area with an 8 dp corner radius and leaves it transparent.
                    eraseColor(ContextCompat.getColor(context, R.color.BG6))
                    Canvas(this).drawRoundRect(
                        box!!.left.toFloat(),
                        box!!.top.toFloat(),
                        box!!.right.toFloat(),
                        box!!.bottom.toFloat(),
                        DimenUtils.dip2Px(
                            context,
                            8f
                        ),
                        DimenUtils.dip2Px(
                            context,
                            8f
                        ),
                        pnt
                    )
                }
    }
}
