/*
 * Shows a panel of three tappable options and forwards a tap on each one to the matching
 * ChatMoreClickListener callback. setSendExtension shows or hides each option from its
 * SwitchConfig flag, and isDesignProductVisible reports the third option's current state.
 */
package com.ss.android.homed.pm_im.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.bean.message.SwitchConfig

class ChatMoreLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null)
    : ConstraintLayout(context, attributeSet), View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.im_layout_chat_more, this, true)
        findViewById<ConstraintLayout>(R.id.layout_send_image).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layout_decoration_info).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layout_design_product).setOnClickListener(this)
    }

    /**
     * Assigned after construction; while it is null, taps on the options do nothing.
     */
    var mOnChatMoreClickListener: ChatMoreClickListener? = null

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 46798).isSupported) {
            return
        }
        // Each branch compares the clicked view with the view found by the same id, so a tap
        // reaches exactly one callback.
        when (v) {
            findViewById<ConstraintLayout>(R.id.layout_send_image) -> {
                mOnChatMoreClickListener?.onSendImageClick()
            }

            findViewById<ConstraintLayout>(R.id.layout_decoration_info) -> {
                mOnChatMoreClickListener?.onDecorationInfoClick()
            }

            findViewById<ConstraintLayout>(R.id.layout_design_product) -> {
                mOnChatMoreClickListener?.onDesignProductClick()
            }

            else -> {
                // Ignore
            }
        }
    }

    fun setSendExtension(ext: SwitchConfig){
        if (PatchProxy.proxy(arrayOf<Any?>(ext), this, changeQuickRedirect, false, 46799).isSupported){
            return
        }
        // A null or false flag hides its option with GONE, so the option takes no space; only an
        // explicit true shows it.
        findViewById<ConstraintLayout>(R.id.layout_send_image).visibility = if (ext.firstFlag == true) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.layout_decoration_info).visibility = if (ext.secondFlag == true) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.layout_design_product).visibility = if (ext.thirdFlag == true) View.VISIBLE else View.GONE
    }

    fun isDesignProductVisible() : Boolean {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 46800)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Reads the current visibility, so the answer follows the last setSendExtension call, if
        // there was one.
        return findViewById<ConstraintLayout>(R.id.layout_design_product).visibility == View.VISIBLE
    }

    interface ChatMoreClickListener{
        fun onSendImageClick()
        fun onDecorationInfoClick()
        /**
         * This callback has an empty default body, so implementers may leave it out, unlike the
         * other two.
         */
        fun onDesignProductClick() {}
    }
}
