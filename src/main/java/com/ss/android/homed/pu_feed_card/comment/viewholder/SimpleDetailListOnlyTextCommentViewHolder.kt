/*
 * Binds a text-only top-level comment on the card detail list as one clickable line made of the
 * user name, a colon and the comment text, with no avatar or time. The text view is found once
 * during construction and given LinkMovementMethod. bindData runs the base binding, then bindText
 * builds a fresh SpannableBuilder through SpanUtils.SpanOptions and hands it to the OverTextView.
 * Tapping the text reports the comment's group id through onLinkClick.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.view.OverTextView

/**
 * @Description 卡片详情页，专门展示仅有文字的一级评论，这里不展示用户和时间
 */
class SimpleDetailListOnlyTextCommentViewHolder(parent: ViewGroup, adapter: CommentActionListener?)
    : BaseCommentViewHolder(parent, R.layout.item_comment_detail_list_only_text, adapter) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val parentView = parent

    val adapter = adapter
    /**
     * Looked up once at construction and reused across binds.
     */
    private val textView: OverTextView = itemView.findViewById(R.id.item_comment_content_otv)

    init {
        // LinkMovementMethod lets the TextView deliver taps to clickable spans, which the click
        // listener set in bindText relies on.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindData(position: Int, dataSource: CommentDataSource?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf(position, dataSource, payloads), this, changeQuickRedirect, false, 66288).isSupported) {
            return
        }
        super.bindData(position, dataSource, payloads)
        bindText(dataSource, position)
    }

    private fun bindText(dataSource: CommentDataSource?, position: Int) {
        if (PatchProxy.proxy(arrayOf(dataSource, position), this, changeQuickRedirect, false, 66287).isSupported) {
            return
        }
        // Returns early on a null data source or a null item; an item of another type makes the
        // cast throw.
        val comment: CommentItemInfo<*> = dataSource?.getItem(position) as CommentItemInfo<*>? ?: return

        // A new builder is made on every bind, so no spans carry over between recycled rows.
        val builder = SpannableBuilder()
        val starter = ""

        SpanUtils.SpanOptions().apply {
            this.setText(comment.getUserName() + ": " + comment.getText())
            this.setColor(Color.parseColor(starter))
            this.setBold(false)
            this.setUnderline(false)
            this.setTextSize(14)
            // The listener captures this bind's comment, so a tap reports the group id of the
            // comment currently shown.
            this.setClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect,false, 66286).isSupported){
                        return
                    }
                    adapter?.onLinkClick(comment.getGroupId())
                }
            })
        }.buildSpannable(builder)

        // The finished spannable goes to OverTextView.setTextWithExpand.
        textView.setTextWithExpand(builder, "")
    }

}
