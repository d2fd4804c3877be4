/*
 * Shows a delete option in a dialog pinned to the bottom of the screen. A click on the option is
 * passed to the listener given in the constructor, and then the dialog dismisses. onCreate sets
 * the content and lets outside touches and the back key cancel the dialog. It also stretches the
 * window to full width with content height and assigns an animation style. The style, layout and
 * view id come from the pu_feed_card module's resources.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class CommentDeleteDialog(context: Context, mOnDeleteClickListener: View.OnClickListener) :
    Dialog(context, com.ss.android.homed.pu_feed_card.R.style.m_item_comment_detail_deleteDialog) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val deleteClickListener = mOnDeleteClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 59009).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val dialogLayout = com.ss.android.homed.pu_feed_card.R.layout.item_comment_detail_delete_dialog

        setContentView(dialogLayout)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Full width, content height, pinned to the bottom.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.setWindowAnimations(com.ss.android.homed.pu_feed_card.R.style.npth_image_download_dialog_style)

        // If the layout has no tv_delete view, no listener is attached, and the dialog can only be
        // cancelled.
        val deleteView = findViewById<TextView>(com.ss.android.homed.pu_feed_card.R.id.tv_delete)

        deleteView?.let {
            it.setOnClickListener v@ { v ->
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 59008).isSupported) {
                    return@v
                }
                // The listener runs before dismiss, so it still sees the dialog showing.
                deleteClickListener.onClick(v)
                dismiss()
            }
        }
    }

}
