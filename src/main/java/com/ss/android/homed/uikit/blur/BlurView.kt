/*
 * Blurs the live content of another view and draws it as this view's own content, optionally
 * clipped to rounded corners and tinted with an overlay color. Each onDraw renders the target view
 * into a small bitmap through a Canvas scaled by 1/factor. It then runs a RenderScript intrinsic
 * blur into a second bitmap and draws that back, scaled up by the factor, at the offset between
 * the two views. Bitmaps and allocations are reused until the target's size changes or the dirty
 * flag is set by setFactor or by reattachment. Detaching destroys the RenderScript context, and
 * attaching rebuilds it.
 */
package com.ss.android.homed.uikit.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Divisor for the offscreen bitmap size and multiplier when drawing it back; setFactor only
     * ever stores positive values.
     */
    private var downsampleFactor = 0
    private var overlayColor = 0
    private var blurredView: View? = null
    /**
     * Target size at the last allocation; a change triggers reallocation in prepareBitmaps.
     */
    private var lastWidth = 0
    private var lastHeight = 0
    /**
     * Forces prepareBitmaps to rebuild the canvas and allocations on the next draw.
     */
    private var dirty = false
    private var roundRadius = 0f
    /**
     * inputBitmap receives the downscaled target and blurredBitmap receives the blur output; both
     * always share one padded size.
     */
    private var blurredBitmap: Bitmap? = null
    private var inputBitmap: Bitmap? = null
    private var blurCanvas: Canvas? = null
    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null
    private var inputAllocation: Allocation? = null
    private var outputAllocation: Allocation? = null
    private var blurRadius = 0

    init {
        // Runs before the setters so blurScript already exists when setBlurRadius applies the
        // radius.
        initRenderScript(context)
        // BlurView styleable attributes
        val attr = context.obtainStyledAttributes(attrs, intArrayOf(2130968711, 2130968712, 2130968713, 2130969360))
        // Attribute indexes follow the array above: 3 is the corner radius, 2 the blur radius
        // (default 8), 0 the downsample factor (default 4) and 1 the overlay color.
        setRoundRadiu(attr.getDimension(3, 0f))
        setBlurRadius(attr.getInt(2, 8))
        setFactor(attr.getInt(0, 4))
        setOverlayColor(attr.getColor(1, ContextCompat.getColor(context, 2131099855)))
        attr.recycle()
    }

    private fun initRenderScript(context: Context) {
        // When the patch redirect reports the call as supported, the method body is skipped; the
        // same guard opens most methods here.
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 69260).isSupported) {
            return
        }
        renderScript = RenderScript.create(context)
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 69261).isSupported) {
            return
        }
        super.onDraw(canvas)
        // Any exception from preparing, blurring or drawing is caught and dropped, so that frame
        // shows only what super.onDraw drew.
        try {
            // Nothing beyond the background is drawn until a target view is set and the bitmaps
            // are ready.
            if (blurredView != null && prepareBitmaps()) {
                // Clearing to this view's solid background color, or to white otherwise, gives
                // transparent areas of the target an opaque base before blurring.
                if (background is ColorDrawable) {
                    inputBitmap?.eraseColor((background as ColorDrawable).color)
                } else {
                    inputBitmap?.eraseColor(Color.WHITE)
                }
                // blurCanvas is scaled by 1/factor, so the full-size target draws into the small
                // bitmap.
                blurredView?.draw(blurCanvas!!)
                blurBitmap()
                if (roundRadius > 0) {
                    drawMasked(canvas)
                } else {
                    drawBlurred(canvas)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun prepareBitmaps(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69257)
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        var _blurredView = blurredView
        val measuredWidth = _blurredView?.width ?: 0
        _blurredView = blurredView
        val measuredHeight = _blurredView?.height ?: 0
        // Rebuilds only when no canvas exists yet, dirty is set, or the target's size changed
        // since the last pass.
        if (blurCanvas == null || dirty || lastWidth != measuredWidth || lastHeight != measuredHeight) {
            dirty = false
            lastWidth = measuredWidth
            lastHeight = measuredHeight
            val factor = downsampleFactor
            // Example: a width of 1080 with factor 4 gives 270, and the padding below gives 270 -
            // 2 + 4 = 272.
            val scaledWidth = measuredWidth / factor
            val scaledHeight = measuredHeight / factor
            // pad the scaled size to the next multiple of 4
            val paddedWidth = scaledWidth - scaledWidth % 4 + 4
            val paddedHeight = scaledHeight - scaledHeight % 4 + 4
            // Bitmaps are replaced only when the padded size differs, but the canvas and
            // allocations are rebuilt on every pass of this branch so they bind to the current
            // bitmap and RenderScript context.
            if (blurredBitmap == null || blurredBitmap!!.width != paddedWidth || blurredBitmap!!.height != paddedHeight) {
                inputBitmap = Bitmap.createBitmap(
                        paddedWidth,
                        paddedHeight,
                        Bitmap.Config.ARGB_8888
                )
                blurredBitmap = Bitmap.createBitmap(
                        paddedWidth,
                        paddedHeight,
                        Bitmap.Config.ARGB_8888
                )
                if (inputBitmap == null || blurredBitmap == null) {
                    return false
                }
            }
            blurCanvas = Canvas(inputBitmap!!)
            blurCanvas?.scale(
                    1f / downsampleFactor.toFloat(),
                    1f / downsampleFactor.toFloat()
            )
            // The output allocation copies the input's type, so it matches blurredBitmap's size
            // and config for copyTo.
            inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation?.type)
        }
        return true
    }

    private fun blurBitmap() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69262).isSupported) {
            return
        }
        // Order matters: upload the drawn pixels, bind them as input, run the blur into the
        // output, then download the result into blurredBitmap.
        inputAllocation?.copyFrom(inputBitmap)
        blurScript?.setInput(inputAllocation)
        blurScript?.forEach(outputAllocation)
        outputAllocation?.copyTo(blurredBitmap)
    }

    private fun drawBlurred(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 69259).isSupported) {
            return
        }
        if (canvas == null) return
        canvas.save()
        // x and y are relative to each view's parent, so this offset aligns the blur with the
        // target when both views share a parent; scaling by the factor undoes the downscale.
        canvas.translate(blurredView!!.x - x, blurredView!!.y - y)
        canvas.scale(downsampleFactor.toFloat(), downsampleFactor.toFloat())
        canvas.drawBitmap(blurredBitmap!!, 0f, 0f, null)
        canvas.restore()
        // The overlay covers the whole canvas, with no rounding.
        canvas.drawColor(overlayColor)
    }

    private fun drawMasked(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 69253).isSupported) {
            return
        }
        if (canvas == null) return
        // An offscreen layer lets SRC_IN composite against only the rounded rectangle, not against
        // whatever the canvas already holds.
        val count = canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null)
        mPaint.color = Color.WHITE
        canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), roundRadius, roundRadius, mPaint)

        canvas.translate(blurredView!!.x - x, blurredView!!.y - y)
        canvas.scale(downsampleFactor.toFloat(), downsampleFactor.toFloat())
        // SRC_IN keeps bitmap pixels only inside the white rounded rectangle, which cuts the
        // corners.
        mPaint.xfermode = mXfermode
        canvas.drawBitmap(blurredBitmap!!, 0f, 0f, mPaint)
        canvas.restoreToCount(count)
        // The shared paint is reset before reuse, so the overlay draws normally and is confined to
        // the same rounded shape.
        mPaint.xfermode = null
        mPaint.color = overlayColor
        canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), roundRadius, roundRadius, mPaint)
    }

    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69263).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Releases the RenderScript context; it is created again on the next attach.
        renderScript?.destroy()
        renderScript = null
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (renderScript == null) {
            initRenderScript(context)
            // The new blurScript starts without the stored radius, so it is reapplied; dirty makes
            // the next draw rebuild the allocations on the new context.
            if (blurRadius in 1..25) {
                blurScript?.setRadius(blurRadius.toFloat())
            }
            dirty = true
        }
    }

    fun setBlurRadius(radius: Int) {
        if (PatchProxy.proxy(arrayOf(radius), this, changeQuickRedirect, false, 69252).isSupported) {
            return
        }
        // ScriptIntrinsicBlur accepts radii up to 25; values outside 1..25 are ignored and the
        // previous radius stays.
        if(radius in 1..25) {
            blurRadius = radius
            blurScript?.setRadius(radius.toFloat())
        }
    }

    fun setRoundRadiu(radius: Float) {
        // Non-positive values are ignored, so this setter cannot turn rounding back off once it is
        // set.
        if (radius > 0) {
            roundRadius = radius
        }
    }

    fun setFactor(factor: Int) {
        // Non-positive or unchanged factors are ignored; a change sets dirty so the next draw
        // resizes the bitmaps.
        if (factor > 0 && downsampleFactor != factor) {
            downsampleFactor = factor
            dirty = true
        }
    }

    fun setOverlayColor(color: Int) {
        // Applied on the next draw; this setter does not request one.
        overlayColor = color
    }

    fun setBlurView(blurredView: View) {
        if (PatchProxy.proxy(arrayOf(blurredView), this, changeQuickRedirect, false, 69255).isSupported) {
            return
        }
        // The target should be laid out first; a zero size yields padded 4x4 bitmaps.
        this.blurredView = blurredView
    }

    /**
     * Created on first use and shared across draws; drawMasked changes the paint's color and
     * xfermode, so each use sets what it needs.
     */
    private val paintLazy = lazy(BlurViewPaintInitializer)
    private val xfermodeLazy = lazy(BlurViewXfermodeInitializer)
    private val mPaint: Paint
        get() {
            val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69256)
            return if (patchRet.isSupported) {
                patchRet.result as Paint
            } else {
                paintLazy.value
            }
        }
    private val mXfermode: PorterDuffXfermode
        get() {
            val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69254)
            return if (patchRet.isSupported) {
                patchRet.result as PorterDuffXfermode
            } else {
                xfermodeLazy.value
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
