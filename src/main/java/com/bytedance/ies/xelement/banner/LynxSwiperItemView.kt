/*
 * A swiper item UI that keeps its native view's clip bounds matched to boundRectForOverflow.
 * setOverflow registers one attach listener and applies the bounds immediately. The listener
 * applies them again each time the view is attached, which covers views that had no parent when
 * overflow was set.
 */
package com.bytedance.ies.xelement.banner

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.lynx.tasm.behavior.ui.view.UIView
import java.lang.ref.WeakReference

class LynxSwiperItemView : UIView {

    protected constructor() : super(null)

    private var attachListener: AttachStateListener? = null

    open override fun setOverflow(overflow: Int) {
        super.setOverflow(overflow)

        // Only one listener is added to the view, however often overflow is updated.
        if (attachListener == null) {
            val listener = AttachStateListener(this)
            attachListener = listener
            mView.addOnAttachStateChangeListener(listener)
        }

        updateClipBounds()

    }

    /**
     * Does nothing while the view has no ViewGroup parent, and the attach listener calls it again
     * later. Clipping on the parent is only ever turned off here, never restored.
     */
    fun updateClipBounds() {
        if (mView.parent is ViewGroup) {
            val parent = mView.parent as ViewGroup
            // let the item draw outside the parent's bounds when overflow is set
            if (overflow != 0) {
                parent.clipChildren = false
            }
            // Runs even when overflow is 0, so the clip bounds always follow boundRectForOverflow.
            ViewCompat.setClipBounds(mView, boundRectForOverflow)
        }
    }

    private class AttachStateListener(ui: LynxSwiperItemView) : View.OnAttachStateChangeListener {

        /**
         * Held weakly so that the listener, which the view keeps, does not keep this UI object
         * reachable.
         */
        private var uiRef: WeakReference<LynxSwiperItemView>? = WeakReference<LynxSwiperItemView>(ui)

        override fun onViewAttachedToWindow(v: View) {
            uiRef!!.get()?.updateClipBounds()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }
}
