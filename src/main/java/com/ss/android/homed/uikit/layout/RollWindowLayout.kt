/*
 * Shows one RollAdapter item at a time and, when there are at least two items, moves to the next
 * one every rollIntervalMillis with a short slide-up fade. Setting adapter rebuilds the children
 * in resetItems, and attaching posts rollRunnable, which starts the animation through a static
 * helper. When the animation ends it removes the outgoing child, advances currentPosition, inserts
 * the following item and schedules the next roll. With two or more items the layout keeps two
 * children: index 1 shows the current item and index 0 holds the hidden next one.
 */
package com.ss.android.homed.uikit.layout

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.utils.UIUtils

class RollWindowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {


    // 默认3秒滚动一次
    private var rollIntervalMillis: Long = 3000L

    // 滚动动画时长
    private val animDurationMillis: Long = 300L

    /**
     * createView is called for each item that enters the layout, so every roll builds a fresh
     * view. getCount is read again at each reset, each scheduling and each animation end.
     */
    interface RollAdapter {
        /**
         * 返回有多少条滚动的子项
         */
        fun getCount(): Int

        /**
         * 创建并且设置指定position的条目view，可以在这里为view设置内容和进行自定义
         */
        fun createView(parent: ViewGroup, position: Int): View
    }

    /**
     * A single shared instance, so that removeCallbacks in cancelRoll and scheduleRoll can find
     * and drop the pending post.
     */
    private val rollRunnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69636).isSupported) {
                return
            }
            startRollAnimationFor(this@RollWindowLayout)
        }
    }

    /**
     * Every assignment rebuilds the children from position 0, even when it sets the same adapter
     * again. Setting null leaves the layout empty and posts nothing.
     */
    var adapter: RollAdapter? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 69646).isSupported) {
                return
            }
            field = value
            resetItems()
        }

    private var currentPosition = 0

    /**
     * Changes only when a roll animation ends, so during the animation it still names the outgoing
     * item.
     */
    fun getCurItemPosition() = currentPosition

    /**
     * The new interval applies from the next scheduling; a roll that is already posted keeps its
     * old delay. Returns this so that calls can be chained.
     */
    fun setRollInterval(intervalMills: Long): RollWindowLayout {
        rollIntervalMillis = intervalMills
        return this
    }

    public override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69639).isSupported) {
            return
        }
        super.onAttachedToWindow()
        scheduleRoll()
    }

    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69650).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        cancelRoll()
    }

    private fun resetItems() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69637).isSupported) {
            return
        }
        // Cancels first, so that a roll posted for the old children cannot fire on the new ones.
        cancelRoll()
        currentPosition = 0
        removeAllViews()
        adapter?.let { rollAdapter ->
            val cnt = rollAdapter.getCount()
            if (cnt > 0) {
                if (cnt == 1) {
                    // 只有一条，只添加第一条
                    addItemAtEnd(rollAdapter, 0, true)
                    // 不需要调度
                } else {
                    // 第一个是可见的
                    addItemAtEnd(rollAdapter, (currentPosition + 1) % cnt, false)
                    // The order matters: this view is added last, so it sits at index 1 and is
                    // drawn on top as the current item. Index 0 holds the next item, which
                    // startRollAnimation fades in.
                    addItemAtEnd(rollAdapter, currentPosition % cnt, true)

                    // 调度滚动
                    scheduleRoll()
                }
            }
        }
    }

    private fun addItemAtEnd(rollAdapter: RollAdapter, position: Int, isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf(rollAdapter, position, (if (isVisible) 1 else 0).toByte()), this, patchRedirect, false, 69640).isSupported) {
            return
        }
        val childView = rollAdapter.createView(this, position)
        // 居中
        val params: LayoutParams = childView.layoutParams?.let {
            // Only width and height are copied from the item's own params; its other fields are
            // dropped, and gravity is always centre.
            LayoutParams(it.width, it.height).apply { gravity = Gravity.CENTER }
        } ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        // Alpha alone marks which child is visible, since both children sit at the same centred
        // spot.
        childView.alpha = if (isVisible) 1f else 0f
        addView(childView, params)
    }

    private fun addItemAtTop(rollAdapter: RollAdapter, position: Int, isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf(rollAdapter, position, (if (isVisible) 1 else 0).toByte()), this, patchRedirect, false, 69642).isSupported) {
            return
        }
        val childView = rollAdapter.createView(this, position)
        // 居中
        val params: LayoutParams = childView.layoutParams?.let {
            LayoutParams(it.width, it.height).apply { gravity = Gravity.CENTER }
        } ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        childView.alpha = if (isVisible) 1f else 0f
        // Index 0 is drawn beneath the other child, which is where the hidden next item has to
        // sit.
        addView(childView, 0, params)
    }

    private fun cancelRoll() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69638).isSupported) {
            return
        }
        removeCallbacks(rollRunnable)
    }

    private fun scheduleRoll() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69645).isSupported) {
            return
        }
        // 首先取消屏幕上正在调度的滚动
        removeCallbacks(rollRunnable)

        // 如果有多条数据，则调度一次滚动
        val rollAdapter = adapter
        // With zero or one item nothing is posted, so a single item stays still.
        if (rollAdapter != null && rollAdapter.getCount() > 1) {
            postDelayed(rollRunnable, rollIntervalMillis)
        }
    }

    private fun startRollAnimation() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 69648).isSupported) {
            return
        }
        val moveY = UIUtils.dpToPx(10)
        // With fewer than two children it returns without animating or rescheduling, so rolling
        // stops until scheduleRoll runs again.
        val curView: View = getChildAt(1) ?: return
        val nextView: View = getChildAt(0) ?: return
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = animDurationMillis
        animator.addUpdateListener {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false, 69634).isSupported) {
                return@addUpdateListener
            }
            // Example: at value 0.5 the current view sits moveY/2 above its place at alpha 0.5,
            // while the next view sits moveY/2 below its place at alpha 0.5.
            val value = it.animatedValue as Float
            // 当前view向上移动moveY，同时透明度从1->0
            curView.translationY = -value * moveY
            curView.alpha = 1 - value;

            // 下一个view从下方moveY处移动到原位，同时透明度从0->1
            nextView.translationY = (1 - value) * moveY
            nextView.alpha = value
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, patchRedirect, false, 69635).isSupported) {
                    return
                }
                // If resetItems removed the children during the animation, this stale end does
                // nothing and leaves the rebuilt layout and its schedule alone.
                if (curView.parent !== this@RollWindowLayout) {
                    return
                }
                removeView(curView)
                adapter?.let { rollAdapter ->
                    // 更新位置
                    currentPosition = (currentPosition + 1) % rollAdapter.getCount()
                    // Example with 3 items: currentPosition goes from 0 to 1 and item 2 is added
                    // as the hidden next one. Later rounds give 2 with 0 added, then 0 with 1
                    // added.
                    val addPosition = (currentPosition + 1) % rollAdapter.getCount()
                    // Inserting at index 0 pushes the view that just faded in to index 1, which
                    // restores the two-child order for the next roll.
                    addItemToTopOf(this@RollWindowLayout, rollAdapter, addPosition, false)
                }
                // 调度下次滚动
                scheduleRollFor(this@RollWindowLayout)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        animator.start()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * These static helpers take the layout as a parameter and pass a null receiver to the
         * redirect. rollRunnable and the animation listener call them instead of the instance
         * methods.
         */
        @JvmStatic
        fun addItemToTopOf(target: RollWindowLayout, rollAdapter: RollAdapter, position: Int, isVisible: Boolean) {
            if (PatchProxy.proxy(arrayOf(target, rollAdapter, position, (if (isVisible) 1 else 0).toByte()), null, patchRedirect, true, 69643).isSupported) {
                return
            }
            target.addItemAtTop(rollAdapter, position, isVisible)
        }

        @JvmStatic
        fun scheduleRollFor(target: RollWindowLayout) {
            if (PatchProxy.proxy(arrayOf<Any>(target), null, patchRedirect, true, 69644).isSupported) {
                return
            }
            target.scheduleRoll()
        }

        @JvmStatic
        fun startRollAnimationFor(target: RollWindowLayout) {
            if (PatchProxy.proxy(arrayOf<Any>(target), null, patchRedirect, true, 69649).isSupported) {
                return
            }
            target.startRollAnimation()
        }
    }
}
