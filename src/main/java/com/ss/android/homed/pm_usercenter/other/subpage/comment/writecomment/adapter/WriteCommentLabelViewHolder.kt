/*
 * Inflates one label cell and fills in its text. A click on the cell reports the label and the
 * position captured at bind time.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.R
import kotlinx.android.extensions.LayoutContainer

class WriteCommentLabelViewHolder(parent: ViewGroup, val listener: WriteCommentLabelListener) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.uc_item_write_comment_label, parent, false)
    ),
    LayoutContainer {

    /**
     * Gives the layout container the inflated item view as its root.
     */
    override val containerView: View?
        get() = itemRoot

    private val itemRoot: View = itemView

    fun bindLabel(label: String?, position: Int) {
        // A null label returns early, so the cell keeps its old text and click listener.
        label ?: return
        itemView.findViewById<TextView?>(R.id.tvLabel)?.let {
            it.text = label
        }
        // Position is the value at bind time, so after items shift it can differ from the current
        // adapter position.
        itemView.setOnClickListener { v -> listener.onLabelClick(label, position) }
    }
}
