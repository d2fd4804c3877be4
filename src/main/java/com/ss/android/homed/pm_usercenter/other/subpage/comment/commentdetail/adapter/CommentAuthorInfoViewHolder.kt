/*
 * Fills the author row from a UiCommentAuthor and sends its taps to CommentAuthorListener. The
 * name and price texts are hidden when blank. The action button is hidden when there is no button
 * model. The whole row reports onAuthorClick.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAuthor
import com.ss.android.homed.uikit.avatar.SuperAvatarView

class CommentAuthorInfoViewHolder(mParent: ViewGroup, clientHelper: ClientShowManager?,val mCommentAuthorInfoAdapterListener: CommentAuthorListener) : BaseViewHolder(LayoutInflater.from(mParent.context).inflate(R.layout.usercenter_comment_author_info, mParent, false), clientHelper) {

    fun bindAuthor(c: UiCommentAuthor?) {
        // A null author leaves a recycled view showing the previous row's texts and listeners.
        if (c == null) return
        itemView.findViewById<TextView>(R.id.nickName)?.let {
            if (c.mAuthorName.isBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = c.mAuthorName
            }
        }
        itemView.findViewById<TextView>(R.id.description)?.let {
            // The second line of the row shows the author's price, not a separate description
            // field.
            if (c.price.isNullOrBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = c.price
            }
        }
        itemView.findViewById<SuperAvatarView>(R.id.avatarView)?.let {
            it.setAvatarImage(c.mAuthorAvatarURL)
            it.setVipImage(c.verifyImg)
        }
        itemView.findViewById<TextView>(R.id.button)?.let {
            val button = c.button
            if (button == null) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = button.title
                it.setOnClickListener {
                    mCommentAuthorInfoAdapterListener.onAuthorAction(c)
                }
                // This is called during binding, not on a tap. It fires every time the row is
                // bound while a button exists.
                mCommentAuthorInfoAdapterListener.onAuthorFollow(c)
            }
        }
        // The button has its own click listener, so taps on the button reach onAuthorAction
        // instead of this.
        itemView.setOnClickListener {
            mCommentAuthorInfoAdapterListener.onAuthorClick(c)
        }
    }
}
