/*
 * Watches layout passes of one view in the activity and, whenever the visible window height
 * changes, decides whether the soft keyboard is showing. When it is, the view's FrameLayout height
 * is shrunk to the visible height; otherwise the height goes back to MATCH_PARENT. Every
 * registered listener is then told the new state. Each getInstance call builds a separate observer
 * with its own listener map and its own layout listener.
 */
package com.evsaria.android.uikit.activity

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Description: 软键盘弹出回调
 */
class SoftKeyboardObserver private constructor(
    activity: Activity,
    private val isFullScreen: Boolean
) {

    /**
     * Looked up once at construction; the layout listener added here is not removed anywhere in
     * this class, so it runs on every layout pass of the view.
     */
    private val childOfContent = activity.findViewById<View>(2131296350)?.apply {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                checkKeyboardState()
            }
        })
    }
    /**
     * Null when the view is missing or its parent's params are not FrameLayout params; then
     * checkKeyboardState resizes nothing and notifies nobody, but still records the height.
     */
    private val contentLayoutParams = childOfContent?.layoutParams as? FrameLayout.LayoutParams
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always counts as a
     * change.
     */
    private var previousVisibleHeight = 0
    private val activityListeners: HashMap<Activity, KeyboardStateListener> by lazy(LazyThreadSafetyMode.NONE) {
        HashMap<Activity, KeyboardStateListener>()
    }


    private fun checkKeyboardState() {
        val currentVisibleHeight = getVisibleHeight()
        if (currentVisibleHeight == previousVisibleHeight) {
            return
        }

        val view = childOfContent ?: return
        val screenHeight = view.rootView.height
        // Shown when over a quarter of the root is hidden: root 2000 and visible 1200 leaves 800
        // hidden, which is more than 500, so shown; visible 1800 leaves 200, so hidden.
        val isKeyboardShown = screenHeight - currentVisibleHeight > screenHeight / 4

        contentLayoutParams?.let {
            if (isKeyboardShown) {
                setContentHeight(currentVisibleHeight)
                notifyListeners(true)
            } else {
                setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                notifyListeners(false)
            }
        }
        previousVisibleHeight = currentVisibleHeight
    }

    private fun setContentHeight(height: Int) {
        // Skips requestLayout when the height already matches, so repeated passes in the same
        // state do not queue more layouts.
        contentLayoutParams?.takeIf { it.height != height }?.run {
            this.height = height
            childOfContent?.requestLayout()
        }
    }

    private fun getVisibleHeight(): Int {
        val visibleFrame = Rect()
        childOfContent?.getWindowVisibleDisplayFrame(visibleFrame)
        // In full-screen mode the frame top is ignored and bottom alone is the height.
        return if (isFullScreen) visibleFrame.bottom else visibleFrame.bottom - visibleFrame.top
    }


    /**
     * The map is keyed by activity, so registering again for the same activity replaces the
     * earlier listener; a null activity is ignored.
     */
    fun registerListener(activity: Activity?, listener: KeyboardStateListener) {
        activity?.let {
            getListenerMap()[it] = listener
        }
    }

    fun unregisterListener(activity: Activity?) {
        activity?.let {
            getListenerMap().remove(it)
        }
    }

    /**
     * Order of calls follows HashMap iteration and is not defined.
     */
    private fun notifyListeners(isActive: Boolean) {
        getListenerMap().values.forEach {
            it.onKeyboardStateChanged(isActive)
        }
    }

    private fun getListenerMap(): HashMap<Activity, KeyboardStateListener> {
        return activityListeners
    }

    companion object Factory {

        @JvmStatic
        fun getInstance(activity: Activity?, isFullScreen: Boolean): SoftKeyboardObserver? {
            return if (activity != null) {
                SoftKeyboardObserver(activity,isFullScreen)
            } else {
                null
            }
        }
    }
}
