/*
 * Keeps a view's height in step with the window's visible display height so that content stays
 * above the on-screen keyboard. On every global layout of that view, the visible height is
 * compared with the last recorded one. A drop of more than a quarter of the root view height is
 * treated as the keyboard showing, and any other change as it hiding. The view's FrameLayout
 * height is then animated over 300 ms, or set directly on the first pass, and each frame's
 * fraction is passed to every registered KeyboardProgressListener. The instance observes the
 * activity lifecycle and cancels any running animator on ON_DESTROY. Every method first asks
 * PatchProxy and returns early with its result when the proxy reports support.
 */
package com.ss.android.homed.pm_usercenter.loginmini

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

@SuppressWarnings("ALL")
class AndroidBug5497Workaround4LoginMini private constructor(activity: FragmentActivity, private val isFullScreen: Boolean, private val offsetOnKeyboardShow: Int) : LifecycleObserver {


    /**
     * Holds one listener per activity, because a second add for the same activity replaces the
     * first. LazyThreadSafetyMode.NONE does no synchronization, so the map must only be touched
     * from one thread.
     */
    private val keyboardStateListenerMap = lazy(LazyThreadSafetyMode.NONE) {
        HashMap<Activity, KeyboardProgressListener>()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         *
         * @param activity 监听键盘状态的activity
         * @param isFullScreen activity是否是全屏显示
         * @param offsetOnKeyboardShow 键盘显示时输入布局需要距离键盘的偏移量
         *
         * **/
        @JvmStatic
        fun create(activity: FragmentActivity?, isFullScreen: Boolean, offsetOnKeyboardShow: Int): AndroidBug5497Workaround4LoginMini? {
            val proxy = PatchProxy.proxy(arrayOf(activity, isFullScreen, offsetOnKeyboardShow), this, changeQuickRedirect, false, 56442)
            if (proxy.isSupported) {
                return proxy.result as AndroidBug5497Workaround4LoginMini?
            }
            // A null activity gives null, and then no observer or layout listener is attached.
            return activity?.let { AndroidBug5497Workaround4LoginMini(it, isFullScreen, offsetOnKeyboardShow) }
        }

        private fun onContentLayoutChanged(instance: AndroidBug5497Workaround4LoginMini) {
            val proxy = PatchProxy.proxy(arrayOf(instance), null, changeQuickRedirect, true, 56457)
            if (proxy.isSupported) {
                return
            }
            instance.possiblyResizeChildOfContent()
        }

        /**
         * A null progress reaches dispatchKeyboardState, which then notifies no one.
         */
        private fun dispatchAnimationFraction(instance: AndroidBug5497Workaround4LoginMini, isKeyboardShown: Boolean, progress: Float?) {
            val proxy = PatchProxy.proxy(arrayOf(instance, isKeyboardShown, progress), null, changeQuickRedirect, true, 56455)
            if (proxy.isSupported) {
                return
            }
            instance.dispatchKeyboardState(isKeyboardShown, progress)
        }
    }

    @JvmField
    val childOfContent: View
    @JvmField
    val contentLayoutParams: FrameLayout.LayoutParams?
    private var previousVisibleHeight: Int = 0
    /**
     * At most one animator is kept. Each new animation replaces it, and onDestroy clears it.
     */
    private var heightAnimator: ValueAnimator? = null

    init {
        // Registering here is what makes onDestroy run when the activity is destroyed.
        activity.lifecycle.addObserver(this)
        // If the lookup returns null, the !! below throws NullPointerException and construction
        // fails.
        val content = activity.findViewById<View>(2131296350)
        content!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56438)
                if (proxy.isSupported) {
                    return
                }
                onContentLayoutChanged(this@AndroidBug5497Workaround4LoginMini)
            }
        })
        childOfContent = content
        contentLayoutParams = childOfContent.layoutParams as? FrameLayout.LayoutParams
    }


    /**
     * Example with root height 2000 and offset 0: visible 1200 gives a difference of 800, which is
     * over 500, so the height animates from 2000 to 1200. Visible 2000 later gives a difference of
     * 0 with previous 1200, so it animates from 1200 to 2000.
     */
    private fun possiblyResizeChildOfContent() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56458)
        if (proxy.isSupported) {
            return
        }

        var usableHeightNow = getVisibleHeight()

        // Repeated layouts with an unchanged visible height do nothing, which stops the
        // requestLayout calls below from retriggering work.
        if (usableHeightNow != previousVisibleHeight) {
            val usableHeight = childOfContent.rootView.height
            val heightDifference = usableHeight - usableHeightNow
            contentLayoutParams?.let {
                // The threshold uses integer division. A root height of 2001 gives 500, so the
                // difference must be at least 501.
                if ((heightDifference > (usableHeight / 4))) {
                    // keyboard probably just became visible
                    animateContentHeight(true, usableHeight, usableHeightNow + offsetOnKeyboardShow)
                } else {
                    // keyboard probably just became hidden
                    if (previousVisibleHeight == 0) {
                        // On the very first change there is no earlier height to animate from, so
                        // the full root height is applied at once.
                        setContentHeight(usableHeight)
                    } else {
                        animateContentHeight(false, previousVisibleHeight + offsetOnKeyboardShow, usableHeight)
                    }
                }
            }
            // This is updated even when contentLayoutParams is null, so later comparisons always
            // use the latest measurement.
            previousVisibleHeight = usableHeightNow
        }
    }

    private fun animateContentHeight(isKeyboardShown: Boolean, fromHeight: Int, toHeight: Int) {
        val proxy = PatchProxy.proxy(arrayOf(isKeyboardShown, fromHeight, toHeight), this, changeQuickRedirect, false, 56445)
        if (proxy.isSupported) {
            return
        }

        // Cancelling first stops an earlier animator from writing heights that interleave with the
        // new one.
        if (heightAnimator?.isRunning == true) {
            heightAnimator?.cancel()
        }

        heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight)
                .setDuration(300)
        heightAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val proxy = PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 56444)
                if (proxy.isSupported) {
                    return
                }

                // Listeners get the fraction before the height for that frame is applied.
                dispatchAnimationFraction(this@AndroidBug5497Workaround4LoginMini, isKeyboardShown, animation?.animatedFraction)

                val value = animation?.animatedValue
                // This shadows the parameter of the same name and holds the interpolated height
                // for this frame.
                val toHeight = value as? Int

                if (toHeight != null) {
                    contentLayoutParams?.let {
                        it.height = toHeight
                        childOfContent.requestLayout()
                    }
                }
            }
        })


        heightAnimator!!.start()
    }

    private fun setContentHeight(height: Int) {
        val proxy = PatchProxy.proxy(arrayOf(height), this, changeQuickRedirect, false, 56453)
        if (proxy.isSupported) {
            return
        }

        contentLayoutParams?.let {
            it.height = height
            childOfContent.requestLayout()
        }
    }

    /**
     * Non-full-screen mode subtracts the top of the visible frame from its bottom. Full-screen
     * mode uses the bottom coordinate alone, measured from the top of the window.
     */
    private fun getVisibleHeight(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56451)
        if (proxy.isSupported) {
            return proxy.result as Int
        }

        val rect = Rect()
        childOfContent.getWindowVisibleDisplayFrame(rect)
        return if (isFullScreen) {
            rect.bottom

        } else {
            // -status bar height if need!
            rect.bottom - rect.top
        }
    }

    fun addKeyboardStateListener(activity: Activity?, listener: KeyboardProgressListener) {
        val proxy = PatchProxy.proxy(arrayOf(activity, listener), this, changeQuickRedirect, false, 56448)
        if (proxy.isSupported) {
            return
        }

        // A null activity is ignored, and a later call for the same activity overwrites its
        // listener.
        activity?.let { getKeyboardStateListenerMap()[it] = listener }
    }

    fun removeKeyboardStateListener(activity: Activity?) {
        val proxy = PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 56449)
        if (proxy.isSupported) {
            return
        }
        activity?.let { getKeyboardStateListenerMap().remove(it) }
    }

    private fun dispatchKeyboardState(isShown: Boolean, progress: Float?) {
        val proxy = PatchProxy.proxy(arrayOf(isShown, progress), this, changeQuickRedirect, false, 56452)
        if (proxy.isSupported) {
            return
        }

        // When progress is null, no listener is called at all.
        progress?.let {
            getKeyboardStateListenerMap().values.forEach { listener ->
                listener.onKeyboardProgress(isShown, progress)
            }
        }
    }


    /**
     * Only the animator is released here. Registered listeners stay in the map.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56456)
        if (proxy.isSupported) {
            return
        }

        if (heightAnimator?.isRunning == true) {
            heightAnimator?.cancel()
        }
        heightAnimator = null
    }

    /**
     * Reading the lazy value creates the map on first access.
     */
    private fun getKeyboardStateListenerMap(): HashMap<Activity, KeyboardProgressListener> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56447)
        if (proxy.isSupported) {
            return proxy.result as HashMap<Activity, KeyboardProgressListener>
        }
        return keyboardStateListenerMap.value
    }
}
