/*
 * Fills the comment summary header with the score, the score text, the count text and the avatar
 * row, plus an optional single-line row of score detail tags. The layout of the score text depends
 * on whether detail tags exist, so bindData rewrites its constraints on every call. Because
 * holders are recycled, each branch sets both the tag row's visibility and the text's constraints,
 * so no state from an earlier binding carries over.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.CommentSummary
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.RightCoverLeftAvatarLayout
import com.evsaria.android.uikit.view.ScoreLayout
import com.evsaria.android.utils.FontUtil
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.extensions.LayoutContainer

class CommentHeaderViewHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(2131493641, parent, false)),
    LayoutContainer {
    override val containerView: View
        get() = itemView

    fun bindData(summary: CommentSummary?) {
        summary ?: return
        containerView?.findViewById<ScoreLayout>(R.id.score_layout)?.apply {
            updateScore(summary.score)
        }
        containerView?.findViewById<TextView>(R.id.text_view_score_desc)?.apply {
            this.text = summary.scoreText
            FontUtil.applyAvenirHeavy(this)
        }
        containerView?.findViewById<SSTextView>(R.id.text_view_score_count)?.apply {
            this.text = summary.countText
            FontUtil.applyAvenirHeavy(this)
        }
        containerView?.findViewById<RightCoverLeftAvatarLayout>(R.id.layout_avatar)?.apply {
            setAvatars(summary.avatarUrls)
        }
        // With no details, the tag row is hidden and the score text is pinned to the parent's top
        // and bottom with no margin. Here 0 is ConstraintLayout's parent id, which centers the
        // text vertically.
        if (summary.scoreDetail.isNullOrEmpty()) {
            containerView?.findViewById<TagFlowLayout>(2131297570)?.apply {
                visibility = View.GONE
            }
            (containerView?.findViewById<TextView>(R.id.text_view_score_desc)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = 0
                this.topToTop = 0
                this.bottomToBottom = 0
                // Changing fields of the existing LayoutParams does not start a layout pass by
                // itself, so requestLayout is called explicitly.
                containerView?.findViewById<TextView>(R.id.text_view_score_desc)?.requestLayout()
            }
        } else {
            (containerView?.findViewById<TextView>(R.id.text_view_score_desc)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = UIUtils.dpToPx(12)
                this.topToTop = 0
                // With details, the text keeps a 12dp top margin and drops its bottom constraint,
                // so it stays anchored to the top.
                this.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                containerView?.findViewById<TextView>(R.id.text_view_score_desc)?.requestLayout()
            }
            containerView?.findViewById<TagFlowLayout>(2131297570)?.apply {
                visibility = View.VISIBLE
                setMaxLine(1)
                // These tags are display-only, and the shared listener ignores taps on them.
                setOnTagClickListener(EmptyTagClickListener)
                adapter = ScoreTagAdapter(summary.scoreDetail)
            }
        }
    }
}
