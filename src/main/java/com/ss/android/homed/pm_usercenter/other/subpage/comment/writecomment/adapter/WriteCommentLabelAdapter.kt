/*
 * Binds a list of text labels, one cell each, and leaves click handling to the listener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class WriteCommentLabelAdapter(private val listener: WriteCommentLabelListener) :
    RecyclerView.Adapter<WriteCommentLabelViewHolder>() {

    private var labels: List<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WriteCommentLabelViewHolder {
        return WriteCommentLabelViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: WriteCommentLabelViewHolder, position: Int) {
        // getOrNull yields null for a position past the list, and the holder skips null labels.
        holder.bindLabel(labels?.getOrNull(position), position)
    }

    override fun getItemCount(): Int {
        return labels?.size ?: 0
    }

    fun setLabels(labels: List<String>) {
        this.labels = labels
    }
}
