/*
 * Shows the tile that adds a picture; it carries no item data and only reports taps to the
 * WriteCommentImageListener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pm_usercenter.R

class AddPicViewHolder(
    parent: ViewGroup,
    val mListener: WriteCommentImageListener
) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.pm_usercenter_item_comment_add_pic, parent, false)
) {
    /**
     * list and position are ignored; each bind sets a fresh listener that calls onAddClick.
     */
    override fun bind(list: List<PublishItem>?, position: Int) {
        itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                mListener.onAddClick()
            }
        })

    }
}
