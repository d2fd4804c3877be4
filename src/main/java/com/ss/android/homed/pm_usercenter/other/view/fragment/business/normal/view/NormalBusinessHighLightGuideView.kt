/*
 * Dims the whole window except a rounded clear window over an anchor view, draws a caption, two
 * stars and a hand just above that window, and dismisses itself on the first tap. The companion
 * show puts the overlay on top of the activity's decor view, and wraps the decor view in a new
 * FrameLayout when it is not one. After layout, a one-shot callback builds a white mask of the
 * anchor's bounds and a translucent black layer. onDraw combines the two with SRC_OUT. A tap
 * release reports inside or outside through GuideClickListener and then detaches the overlay,
 * undoing any wrapping.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bytedance.android.standard.tools.ui.DimenUtils

class NormalBusinessHighLightGuideView : View {

    /**
     * Target to highlight; when null no layout callback is registered and onDraw draws nothing.
     */
    private var anchorView: View? = null
    /**
     * Mask bitmap, transparent except for a white rounded rectangle over the anchor; built
     * together with mSrc once the view has a size.
     */
    private lateinit var mDst: Bitmap
    private lateinit var mSrc: Bitmap
    private lateinit var mIconHand: Bitmap
    private lateinit var mLeftStar: Bitmap
    private lateinit var mRightStar: Bitmap
    /**
     * Anchor bounds in this view's coordinates; used to place decorations in onDraw and to
     * classify taps in onTouchEvent.
     */
    private lateinit var mHighLightRectF: RectF
    /**
     * Must be set before the first layout pass, because both bitmaps read it when the layout
     * callback runs; show sets it right after construction.
     */
    private var cornerRadius = 0f
    var listener: GuideClickListener? = null
    /**
     * Caption drawn above the highlight; show overwrites this default.
     */
    var guideText = "查看商家透明报价"

    @JvmOverloads
    constructor(context: Context, anchorView: View?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        this.anchorView = anchorView
        anchorView?.also {
            // Bitmaps are sized from width and height, which stay zero until layout, so creation
            // waits for the first global layout, and the listener removes itself so it runs only
            // once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mDst = createHighLightBitmap(it)
                    mSrc = createOverlayBitmap()
                    mIconHand = BitmapFactory.decodeResource(resources, R.drawable.pu_icon_gud_hand)
                    mLeftStar = BitmapFactory.decodeResource(resources, R.drawable.pu_icon_gud_left_star)
                    mRightStar = BitmapFactory.decodeResource(resources, R.drawable.pu_icon_gud_right_star)
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Skips drawing until the layout callback has filled in the bitmaps and the highlight
        // rectangle.
        if (anchorView == null || !this::mDst.isInitialized || !this::mSrc.isInitialized || !this::mHighLightRectF.isInitialized) {
            return
        }
        //锁定当前Canvas，这样Xfermode才能生效
        val saveCount = setLayerType(View.LAYER_TYPE_SOFTWARE, null).run {
            canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        }

        val paint = Paint()
        // draw dst
        canvas?.drawBitmap(mDst, 0f, 0f, paint)
        // draw src
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        // SRC_OUT keeps the translucent black only where the white mask is transparent, so the
        // anchor area stays clear and shows the content underneath while the rest is dimmed.
        canvas?.drawBitmap(mSrc, 0f, 0f, paint)
        paint.xfermode = null

        val pictureP = Paint()
        val textP = Paint()
        // draw right star
        val rightStarX = width - DimenUtils.dipToPx(context, 96f)
        val rightStarY = mHighLightRectF.top - DimenUtils.dipToPx(context, 66f)
        canvas?.drawBitmap(mRightStar, rightStarX, rightStarY, pictureP)
        // draw text
        textP.color = Color.parseColor("#FFFFFF")
        textP.textSize = DimenUtils.dipToPx(context, 14f)
        // The caption is right-aligned so that it ends where the right star begins; the left star
        // starts 40 dp before the caption's start.
        val textX = rightStarX - textP.measureText(guideText)
        val textY = mHighLightRectF.top - DimenUtils.dipToPx(context, 31f)
        canvas?.drawText(guideText, textX, textY, textP)
        // draw left star
        val leftStarX = textX - DimenUtils.dipToPx(context, 40f)
        val leftStarY = mHighLightRectF.top - DimenUtils.dipToPx(context, 66f)
        canvas?.drawBitmap(mLeftStar, leftStarX, leftStarY, pictureP)
        // draw hand
        canvas?.drawBitmap(mIconHand,
                width - DimenUtils.dipToPx(context, 72f),
                mHighLightRectF.top - DimenUtils.dipToPx(context, 72f), pictureP)

        // Restores the canvas to its state before saveLayer, which composites the offscreen layer
        // onto the view.
        saveCount?.also { canvas?.restoreToCount(it) }
    }

    /**
     * Also sets mHighLightRectF, so calling it again moves both the mask and the tap area.
     */
    fun createHighLightBitmap(view: View): Bitmap {
        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#FFFFFFFF")
        // 获取点击view相对于当前view的位置
        val anchorViewLocation = IntArray(2)
        view.getLocationInWindow(anchorViewLocation)

        val overlayViewLocation = IntArray(2)
        getLocationInWindow(overlayViewLocation)

        // Subtracting window positions gives the anchor's offset inside the overlay; e.g. anchor
        // at (40, 500) and overlay at (0, 0) gives a rectangle from (40, 500) the size of the
        // anchor.
        val left = anchorViewLocation[0] - overlayViewLocation[0]
        val right = left + view.width

        val top = anchorViewLocation[1] - overlayViewLocation[1]
        val bottom = top + view.height

        // 保存当前透明区域坐标
        mHighLightRectF = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        canvas.drawRoundRect(mHighLightRectF, cornerRadius, cornerRadius, paint)
        return bm
    }

    /**
     * Full-size translucent black layer; with cornerRadius above zero its own corners are rounded
     * too, so those corners stay undimmed.
     */
    fun createOverlayBitmap(): Bitmap {
        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bm)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG);

        paint.color = Color.parseColor("#99000000")
        val dstRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        canvas.drawRoundRect(dstRectF, cornerRadius, cornerRadius, paint)
        return bm
    }

    /**
     * Consumes every touch so content below gets none; only a release acts, reporting whether it
     * fell inside the highlight and then detaching the overlay.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            if (mHighLightRectF.contains(event.x, event.y)) {
                listener?.onHighLightClicked()
            } else {
                listener?.onOutsideClicked()
            }
            removeFromParent()
        }
        return true
    }

    /**
     * Undoes show: a FrameLayout or RelativeLayout parent simply drops the overlay, and any other
     * parent is treated as the wrapper that show inserted.
     */
    private fun removeFromParent() {
        var parent = getParent() as ViewGroup
        if (parent is RelativeLayout || parent is FrameLayout) {
            parent.removeView(this)
        } else {
            parent.removeView(this)
            // With the overlay gone, the wrapper's first child is the decor view; it goes back
            // into the grandparent with the wrapper's layout params, which show copied from it.
            var child = parent.getChildAt(0)

            val grandParent = parent.getParent() as ViewGroup
            grandParent.removeView(parent)

            grandParent.addView(child, parent.getLayoutParams())
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity?, view: View?, listener: GuideClickListener, guideString: String, cornerRadius: Float) {
            // A missing activity or anchor makes the call a no-op.
            if (activity == null || view == null) {
                return
            }

            val overlay = NormalBusinessHighLightGuideView(activity, view)
            overlay.cornerRadius = cornerRadius
            overlay.guideText = guideString
            overlay.listener = listener

            val window = activity.window
            val decorView = window.decorView
            // The overlay is added last and match_parent, so it draws above all content.
            if (decorView is FrameLayout) {
                val fl = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                decorView.addView(overlay, decorView.getChildCount(), fl);
            } else {
                // Wraps a decor view that is not a FrameLayout: the new FrameLayout takes the
                // decor's place with its layout params, then holds the decor view with the overlay
                // above it.
                val fl = FrameLayout(activity)
                decorView.getParent().run { (this as ViewGroup).addView(fl, decorView.getLayoutParams()) }
                fl.addView(decorView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

                val fl2 = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                fl.addView(overlay, fl2);
            }
        }
    }

    /**
     * Outcome of the tap that dismisses the overlay; each dismissal calls exactly one of the two
     * methods.
     */
    interface GuideClickListener {
        fun onHighLightClicked()
        fun onOutsideClicked()
    }
}
