/*
 * Shows a small non-focusable popup of two chat actions at the top-end of the window, just below
 * the status bar. The init block inflates the layout, sets a starting size of 162×128dp and the
 * window flags, and makes each item dismiss the popup and then report an action string through
 * listener. show and dismiss swallow any Throwable thrown by the window calls. findViewById caches
 * view lookups made inside popupView.
 */
package com.ss.android.homed.pm_im.chat.pop_up

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class ChatMorePopup(context: Context) : PopupWindow(), LayoutContainer {

    /**
     * Must be set before a tap to receive the action string; while it is null, a tap only
     * dismisses the popup.
     */
    var listener: OnPopupActionListener? = null

    interface OnPopupActionListener {

        fun onAction(action: String)

    }

    private val popupView: View = LayoutInflater.from(context).inflate(R.layout.im_chat_more_popup, null)

    /**
     * Computed on the first show: the status bar height plus 24dp, so the popup's top sits 24dp
     * below the status bar.
     */
    private val yOffset: Int by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 46673)
        if (result.isSupported) {
            result.result as Int
        } else DimenUtils.getStatusBarHeight(context) + UIUtils.dpToPx(24)
    }

    override val containerView: View
        get() = popupView

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    init {


        val contentView = containerView
        val width = UIUtils.dpToPx(162)
        val height = UIUtils.dpToPx(128)

        // Follow the content's measured height whenever its layout changes
        contentView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (PatchProxy.proxy(arrayOf(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom), this, quickRedirect, false, 46670).isSupported) return@addOnLayoutChangeListener
            // Comparing first means the height is only reassigned when the measured height has
            // actually changed.
            if (v.measuredHeight != this.height) {
                this.height = v.measuredHeight
            }
        }

        this.contentView = contentView
        this.width = width
        this.height = height
        isFocusable = false
        isOutsideTouchable = true
        isClippingEnabled = false
        update()
        setBackgroundDrawable(ColorDrawable(0))

        (findViewById(R.id.tv_contact_name) as SSTextView).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, quickRedirect, false, 46671).isSupported) return@setOnClickListener

            // The popup is dismissed before the listener is told, so it is already closed when the
            // listener acts on "call_name".
            dismiss()
            listener?.onAction("call_name")
        }

        (findViewById(R.id.tv_intention) as SSTextView).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, quickRedirect, false, 46672).isSupported) return@setOnClickListener

            dismiss()
            listener?.onAction("intention")
        }

    }

    fun show(anchor: View?) {
        if (PatchProxy.proxy(arrayOf(anchor), this, quickRedirect, false, 46676).isSupported) return;
        // A null anchor makes show do nothing.
        val theAnchor = anchor ?: return;
        try {
            // END|TOP gravity places the popup at the top-end corner of the anchor's window,
            // shifted by −4dp horizontally and moved down by yOffsetValue; any Throwable is
            // ignored, so a failed show leaves nothing on screen.
            showAtLocation(theAnchor, Gravity.END or Gravity.TOP, UIUtils.dpToPx(-4), yOffsetValue);
        } catch (ignore: Throwable) {
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 46678).isSupported) return;
        try {
            super.dismiss()
        } catch (ignore: Throwable) {
        }
    }

    private val yOffsetValue: Int
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 46675)
            return if (result.isSupported) {
                result.result as Int
            } else yOffset

        }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Uses the same per-id cache as the holder's lookup, but here containerView is the popup's
     * inflated view and is never null; a cached null is searched again on the next call.
     */
    fun findViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, quickRedirect, false, 46677)
        if (result.isSupported) return result.result as View?

        if (viewCache == null) {
            viewCache = HashMap()
        }
        val fetchId = id
        var view = viewCache?.get(fetchId)
        if (view == null) {
            val parentView = containerView
            view = parentView.findViewById(fetchId)
            viewCache?.set(id, view)
        }
        return view
    }

}
