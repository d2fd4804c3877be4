/*
 * Shows comment rows from an AdCommentDataHelper as a single linear section of a vlayout
 * DelegateAdapter. The helper arrives through onData, and every later count and bind reads it;
 * until then the list has no rows.
 */
package com.ss.android.homed.pm_ad.comment.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_ad.comment.AdCommentDataHelper

class AdCommentListAdapter : DelegateAdapter.Adapter<AdCommentListViewHolder>(), DataCallback<AdCommentDataHelper> {

    private var commentData: AdCommentDataHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdCommentListViewHolder {
        return AdCommentListViewHolder(parent)
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: AdCommentListViewHolder, position: Int) {
        // getItem may yield null, and bindComment then leaves the row as it was.
        holder.bindComment(commentData?.getItem(position))
    }

    override fun getItemCount(): Int {
        // With no helper set, the count is zero and no rows are bound.
        return commentData?.getItemCount() ?: 0
    }

    /**
     * Only the reference is stored here; rows on screen follow the new data after the adapter is
     * next refreshed.
     */
    override fun onData(data: AdCommentDataHelper?) {
        commentData = data
    }
}
