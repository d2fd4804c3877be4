package com.evsaria.android.uikit.activity

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Works around Android bug 5497 (adjustResize does nothing for full-screen or translucent
 * windows): watches the content view's visible frame, shrinks the content to the space above the
 * soft keyboard while it is shown, and tells the listener whenever the keyboard appears or goes.
 */
class AndroidBug5497Workaround private constructor(private val fullScreen: Boolean) {

    private var childOfContent: View? = null
    private var usableHeightPrevious = 0
    private var keyboardVisible = false
    private var listener: KeyboardStateListener? = null
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    object Factory {
        /** Null when there is no activity to attach to. */
        @JvmStatic
        fun create(activity: Activity?, fullScreen: Boolean): AndroidBug5497Workaround? {
            return if (activity == null) null else AndroidBug5497Workaround(fullScreen)
        }
    }

    fun registerListener(activity: Activity?, listener: KeyboardStateListener?) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        this.listener = listener
        childOfContent = content.getChildAt(0)
        childOfContent?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun unregisterListener(activity: Activity?) {
        childOfContent?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        childOfContent = null
        listener = null
    }

    private fun possiblyResizeChildOfContent() {
        val child = childOfContent ?: return
        val usableHeightNow = computeUsableHeight(child)
        if (usableHeightNow == usableHeightPrevious) return
        val heightSansKeyboard = child.rootView.height
        val heightDifference = heightSansKeyboard - usableHeightNow
        // A difference above a quarter of the screen is taken to be the keyboard.
        val visible = heightDifference > heightSansKeyboard / 4
        val params = child.layoutParams
        if (params != null) {
            params.height = if (visible) heightSansKeyboard - heightDifference else ViewGroup.LayoutParams.MATCH_PARENT
            child.requestLayout()
        }
        usableHeightPrevious = usableHeightNow
        if (visible != keyboardVisible) {
            keyboardVisible = visible
            listener?.onKeyboardStateChanged(visible)
        }
    }

    private fun computeUsableHeight(view: View): Int {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        // A full-screen window also draws under the status bar, so its frame starts at 0.
        return if (fullScreen) rect.bottom else rect.bottom - rect.top
    }
}
