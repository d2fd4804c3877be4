/*
 * Shows a floating column of tappable text bubbles above a toggle button, and slides itself
 * sideways while a bound list scrolls. bindData builds one bubble per item and wires the toggle.
 * collapse reveals the bubbles: the arrow turns, the column rises and the bubbles fade in one by
 * one. expand hides them in reverse. showSide and hideSide shift the whole layout horizontally
 * from scroll callbacks. All four share isAnimating, mIsFold and mIsSide, and each retries every
 * 50 ms on a main-thread handler until no other animation runs and the fold or side state allows
 * it, so their animations do not overlap.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.LabeledItem
import com.evsaria.android.uikit.utils.UIUtils

import kotlin.math.abs

class AdvisoryBubbleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Callbacks to the host. onItemShown fires for every bound item each time the bubbles start to
     * appear. onItemClick fires for a tapped bubble. onFoldChanged receives mIsFold as read before
     * the toggle acts. onDataChanged fires after new items are stored.
     */
    interface AdvisoryActionListener {
        fun onItemShown(position: Int, item: LabeledItem)
        fun onItemClick(position: Int, item: LabeledItem)
        fun onFoldChanged(isFold: Boolean)
        fun onDataChanged()
    }

    /**
     * True while the bubbles are hidden. collapse runs only from true and sets it false; expand
     * runs only from false and sets it true; each flips it as its animation starts.
     */
    var mIsFold = true
    /**
     * True while the layout is slid aside. The toggle ignores taps then, and the fold animations
     * wait until it is false again.
     */
    var mIsSide = false
    /**
     * Shared by all four animators. It is set on start and cleared on end or cancel, so a pending
     * fold or slide retries instead of overlapping a running one.
     */
    private var isAnimating = false

    var mData: List<LabeledItem>? = null
    var mIAdvisoryActionListener: AdvisoryActionListener? = null
    private var bubbleHeight = 0
    /**
     * Length of each bubble's fade, in animated-value units; recomputed in bindData.
     */
    private var itemStep = DEFAULT_ITEM_STEP
    /**
     * Used both as the fold animators' duration in ms and as the end of their animated range, so
     * the thresholds below are in the same units.
     */
    private val foldDuration = 240
    /**
     * Part of the fold range over which the arrow turns 180 degrees. Past it the arrow keeps its
     * last value until the end listener sets it.
     */
    private val rotateDuration = 200L
    /**
     * End of the slide animators' value range. They set no duration of their own, so this only
     * scales the progress rate.
     */
    private val slideDuration = 200L
    /**
     * Horizontal offset of the layout while slid aside.
     */
    private var slideDistance = UIUtils.dpToPx(74)
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so the scroll listener can remove a pending showSide retry when
     * scrolling stops.
     */
    private val showSideRetry = Runnable { showSide() }

    /**
     * Lazily created map from a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Animators are built on first use and then reused. cancelAnimations drops a running one, so
     * the next call builds a fresh one.
     */
    private var foldAnimator: ValueAnimator? = null
    private var expandAnimator: ValueAnimator? = null
    private var showSideAnimator: ValueAnimator? = null
    private var hideSideAnimator: ValueAnimator? = null


    /**
     * Inflates the bubble container, the toggle button and the arrow into this layout; every
     * lookup below depends on those ids.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.pm_usercenter_bubble_layout, this)
    }

    /**
     * An empty list is ignored, so earlier bubbles stay. Otherwise the layout resets to the hidden
     * state and rebuilds one bubble view per item.
     */
    fun bindData(list: List<LabeledItem>) {
        if (list.isEmpty()) {
            return
        }
        mData = list
        // The listener is told before the views are rebuilt. For the step below, three items give
        // 240 / 4 = 60, so the fades fill 60..240 and the first 60 units only move the column and
        // the arrow.
        mIAdvisoryActionListener?.onDataChanged()
        // Each bubble gets an equal slice of the fold animation
        itemStep = foldDuration / (list.size + 1)
        (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
            linearLayout.visibility = View.GONE
            // Starts hidden: the container is gone and the arrow sits at 180 degrees, which is the
            // state expand ends in.
            mIsFold = true
            (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 180f
            // Drops bubbles from a previous bind before adding the new ones.
            linearLayout.removeAllViews()
            list.forEachIndexed { index, item ->
                val bubbleView = AdvisoryBubbleView(linearLayout.context)
                bubbleView.setText(item.title)
                // Reports the tap with the item's index, then hides the bubbles.
                bubbleView.setOnClickListener {
                    mIAdvisoryActionListener?.onItemClick(index, item)
                    expand()
                }
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = UIUtils.dpToPx(4)
                params.bottomMargin = UIUtils.dpToPx(4)
                linearLayout.addView(bubbleView, params)
            }
            // Measuring with unspecified specs gives the column's natural height. bubbleHeight
            // adds 15 dp to it and is how far below its resting place the column starts when
            // shown.
            linearLayout.measure(0, 0)
            bubbleHeight = linearLayout.measuredHeight + UIUtils.dpToPx(15)
        }
        (findCachedView(R.id.cl_btn_fold) as ConstraintLayout?)?.setOnClickListener {
            if (mIsSide) {
                return@setOnClickListener
            }
            mIAdvisoryActionListener?.onFoldChanged(mIsFold)
            if (mIsFold) {
                collapse()
            } else {
                expand()
            }
        }
    }

    /**
     * Sets every bubble to the same alpha. The fold listeners use it to put all items into the
     * start or end state of an animation.
     */
    private fun applyItemsAlpha(alpha: Float) {
        (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
            (0 until linearLayout.childCount).forEach { index ->
                // Looks the container up from itself, which returns the container
                linearLayout.findViewById<LinearLayout>(R.id.ll_bubble)?.getChildAt(index)?.alpha = alpha
            }
        }
    }

    /**
     * Shows the bubbles and runs only while they are hidden. The arrow turns from 180 to 360
     * degrees, the column rises from bubbleHeight to 0, and the bubbles fade in from top to
     * bottom.
     */
    fun collapse() {
        if (!mIsFold) {
            return
        }
        foldAnimator = foldAnimator ?: ValueAnimator.ofFloat(
            0f, foldDuration.toFloat()).apply {
            duration = foldDuration.toLong()
            addUpdateListener {
                val value = it.animatedValue as Float
                val rotateVal = value / rotateDuration
                if (value <= rotateDuration) {
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 180 + rotateVal * 180
                }
                // Bubbles fade in one after another
                ((value.toInt()) / itemStep).let { count ->
                    if (count > 0) {
                        // Example with itemStep 60: at value 90, count is 1, so child 0 gets alpha
                        // (90 - 60) / 60 = 0.5. At 130, count is 2, so child 1 fades and child 0
                        // is forced to full alpha, so a child whose last frames were skipped still
                        // ends opaque.
                        val currentItemFirstValue = count * itemStep
                        val currentItemIndex = count - 1
                        val progress = (value - currentItemFirstValue) / itemStep
                        (findCachedView(R.id.ll_bubble) as LinearLayout?)?.getChildAt(currentItemIndex)?.alpha = progress
                        if (count > 1) {
                            val shownItemIndex = currentItemIndex - 1
                            val shownChildView = (findCachedView(R.id.ll_bubble) as LinearLayout?)?.getChildAt(shownItemIndex)
                            if (shownChildView != null && shownChildView.alpha != 1.0f) {
                                shownChildView.alpha = 1.0f
                            }
                        }
                    }
                }
                (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                    val rate = value / foldDuration
                    // The rate runs from 0 to 1, so the offset shrinks linearly in the animated
                    // value from bubbleHeight to 0.
                    linearLayout.translationY = bubbleHeight * (1 - rate)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                // Puts everything into the start state: the column is visible but below its place,
                // transparent, with the arrow at 180.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                        linearLayout.translationY = bubbleHeight.toFloat()
                        linearLayout.visibility = View.VISIBLE
                    }
                    applyItemsAlpha(0f)
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 180f
                    isAnimating = true
                }

                // End and cancel both leave the fully shown state, so a cancelled reveal still
                // looks finished.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                        linearLayout.translationY = 0f
                        linearLayout.visibility = View.VISIBLE
                    }
                    applyItemsAlpha(1f)
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 360f
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                        linearLayout.translationY = 0f
                        linearLayout.visibility = View.VISIBLE
                    }
                    applyItemsAlpha(1f)
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 360f
                    isAnimating = false
                }
            })
        }
        // A running reveal is left alone. These returns leave collapse itself, so notifyItemsBound
        // runs only when the animation actually starts.
        foldAnimator?.let {
            if (it.isRunning) {
                return
            }

            // Retry later while another animation runs or the layout is slid aside
            if (isAnimating || mIsSide) {
                // Each retry posts a fresh lambda. These are removed only by cancelAnimations.
                handler.postDelayed({
                    collapse()
                }, 50)
                return
            }

            // Flipped before start, so a second call returns at the mIsFold check.
            mIsFold = false
            it.start()

        }
        notifyItemsBound()
    }

    /**
     * Hides the bubbles, the reverse of collapse, and runs only while they are shown. The arrow
     * turns from 360 to 180, the column drops to bubbleHeight, the bubbles fade out from bottom to
     * top, and then the container is gone.
     */
    private fun expand() {
        if (mIsFold) {
            return
        }
        expandAnimator = expandAnimator ?: ValueAnimator.ofFloat(
            0f, foldDuration.toFloat()).apply {
            duration = foldDuration.toLong()
            addUpdateListener {
                val value = it.animatedValue as Float
                val rotateVal = value / rotateDuration
                if (value <= rotateDuration) {
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 360 + rotateVal * -180
                }
                // Bubbles fade out from the last one upwards
                ((value.toInt()) / itemStep).let { count ->
                    if (count > -1) {
                        // Example with three children and itemStep 60: at value 30, count is 0 and
                        // the index is 2, so its alpha is 1 - 30 / 60 = 0.5. At 70, count is 1, so
                        // index 1 fades and index 2 is forced to 0. From count 3 the index is
                        // negative and only the forcing step acts.
                        val currentItemFirstValue = count * itemStep
                        val itemCount = (findCachedView(R.id.ll_bubble) as LinearLayout?)?.childCount ?: 0
                        val currentItemIndex = itemCount - count - 1
                        val currentItemRate = (value - currentItemFirstValue) / itemStep
                        val progress = 1 - currentItemRate
                        // The bounds check skips negative indexes once every bubble has had its
                        // slice.
                        if (currentItemIndex > -1 && currentItemIndex < ((findCachedView(R.id.ll_bubble) as LinearLayout?)?.childCount ?: 0)) {
                            (findCachedView(R.id.ll_bubble) as LinearLayout?)?.getChildAt(currentItemIndex)?.alpha = progress
                        }
                        if (count > 0) {
                            val shownItemIndex = currentItemIndex + 1
                            val shownChildView = (findCachedView(R.id.ll_bubble) as LinearLayout?)?.getChildAt(shownItemIndex)
                            if (shownChildView != null && shownChildView.alpha != 0.0f) {
                                shownChildView.alpha = 0.0f
                            }
                        }
                    }
                }
                (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                    val rate = value / foldDuration
                    linearLayout.translationY = bubbleHeight * rate
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                        linearLayout.translationY = 0f
                        linearLayout.visibility = View.VISIBLE
                    }
                    applyItemsAlpha(1f)
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 360f
                    isAnimating = true
                }

                // End and cancel both leave the same hidden state that bindData sets up.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                        linearLayout.translationY = bubbleHeight.toFloat()
                        linearLayout.visibility = View.GONE
                    }
                    applyItemsAlpha(0f)
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 180f
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    (findCachedView(R.id.ll_bubble) as LinearLayout?)?.let { linearLayout ->
                        linearLayout.translationY = bubbleHeight.toFloat()
                        linearLayout.visibility = View.GONE
                    }
                    applyItemsAlpha(0f)
                    (findCachedView(R.id.iv_unfold) as ImageView?)?.rotation = 180f
                    isAnimating = false
                }
            })
        }
        expandAnimator?.let {
            if (it.isRunning) {
                return
            }

            // Same waiting rule as collapse.
            if (isAnimating || mIsSide) {
                handler.postDelayed({
                    expand()
                }, 50)
                return
            }

            mIsFold = true
            it.start()
        }
    }

    /**
     * Slides the whole layout right by slideDistance. It is allowed only while the bubbles are
     * hidden and nothing animates; otherwise it retries every 50 ms through showSideRetry.
     */
    private fun showSide() {
        if (mIsSide) {
            return
        }
        showSideAnimator = showSideAnimator ?: ValueAnimator.ofFloat(
            0f, slideDuration.toFloat()).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                val rate = value / slideDuration
                this@AdvisoryBubbleLayout.translationX = rate * slideDistance
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    this@AdvisoryBubbleLayout.translationX = 0f
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@AdvisoryBubbleLayout.translationX = slideDistance.toFloat()
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    this@AdvisoryBubbleLayout.translationX = slideDistance.toFloat()
                    isAnimating = false
                }
            })
        }
        showSideAnimator?.let {
            if (it.isRunning) {
                return
            }

            // Waits while the bubbles are shown or another animation runs.
            if (isAnimating || !mIsFold) {
                handler.postDelayed(showSideRetry, 50)
                return
            }

            mIsSide = true
            it.start()
        }
    }

    /**
     * Slides the layout back to 0 under the same waiting rule, posting a new lambda for each
     * retry.
     */
    private fun hideSide() {
        if (!mIsSide) {
            return
        }

        hideSideAnimator = hideSideAnimator ?: ValueAnimator.ofFloat(
            0f, slideDuration.toFloat()).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                val rate = 1 - (value / slideDuration)
                this@AdvisoryBubbleLayout.translationX = rate * slideDistance
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    this@AdvisoryBubbleLayout.translationX = slideDistance.toFloat()
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@AdvisoryBubbleLayout.translationX = 0f
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    this@AdvisoryBubbleLayout.translationX = 0f
                    isAnimating = false
                }
            })
        }
        hideSideAnimator?.let {
            if (it.isRunning) {
                return
            }

            if (isAnimating || !mIsFold) {
                handler.postDelayed({
                    hideSide()
                }, 50)
                return
            }

            mIsSide = false
            it.start()
        }
    }


    /**
     * Hides the bubbles on a press outside this layout; only ACTION_DOWN is considered. The check
     * below compares against this layout's x and y, so the event's coordinates must be in the
     * parent's space.
     */
    fun onOutsideTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!isTouchInside(event)) {
                expand()
            }
        }
    }

    /**
     * x and y include translation, so while the layout is slid aside the rectangle moves with it.
     */
    private fun isTouchInside(event: MotionEvent): Boolean {
        val x = this.x
        val y = this.y
        val width = this.width
        val height = this.height
        val rect = RectF(x, y, x + width, y + height)
        return rect.contains(event.x, event.y)
    }


    // Slides the layout aside while the list scrolls and back when it stops
    private val scrollListener = object: RecyclerView.OnScrollListener() {
        // When scrolling stops, a pending slide-out retry is cancelled before sliding back.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handler.removeCallbacks(showSideRetry)
                hideSide()
            }
        }

        // Any vertical movement asks to slide aside. Once mIsSide is set, further calls return at
        // once.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (abs(dy) > 0) {
                showSide()
            }
        }
    }
    /**
     * Removing the listener first keeps a single registration when the same list is bound twice. A
     * null list does nothing.
     */
    fun bindRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Cancels only running animators. Cancel runs their cancel and end listeners, which leave the
     * finished state and clear isAnimating. Then all pending retries on the handler are dropped.
     */
    fun cancelAnimations() {
        foldAnimator?.let {
            if (it.isRunning) {
                it.cancel()
                foldAnimator = null
            }
        }
        expandAnimator?.let {
            if (it.isRunning) {
                it.cancel()
                expandAnimator = null
            }
        }
        showSideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
                showSideAnimator = null
            }
        }
        hideSideAnimator?.let {
            if (it.isRunning) {
                it.cancel()
                hideSideAnimator = null
            }
        }
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Reports each bound item as shown, in list order.
     */
    private fun notifyItemsBound() {
        mData?.forEachIndexed { index, item ->
            mIAdvisoryActionListener?.onItemShown(index, item)
        }
    }

    /**
     * Looks a view up by id once and caches it. A null result is stored, but get then returns
     * null, so the lookup is repeated on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf<Int, View?>()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    companion object {
        /**
         * Fade step used until the first non-empty bind.
         */
        private const val DEFAULT_ITEM_STEP = 40
    }
}
