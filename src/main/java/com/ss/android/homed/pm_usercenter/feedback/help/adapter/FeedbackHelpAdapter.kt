/*
 * Shows FAQ help rows in a vlayout delegate list, with a FaqNodeManager as the only data source,
 * received through onData. The row count and each row's view type come from that manager. Rows are
 * built by FeedbackViewHolderFactory, which gets the click listener, and each row is bound with
 * the whole manager plus its position. onData only stores the manager and triggers no refresh
 * itself.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.feedback.help.FeedbackHelpListener
import com.ss.android.homed.pm_usercenter.feedback.help.tree.FaqNodeManager
import com.ss.android.homed.pm_usercenter.feedback.help.viewholder.BaseFeedbackHelpViewHolder
import com.ss.android.homed.pm_usercenter.feedback.help.viewholder.FeedbackViewHolderFactory

class FeedbackHelpAdapter(private val clickListener: FeedbackHelpListener) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), DataCallback<FaqNodeManager> {
    private var helpData: FaqNodeManager? = null
    /**
     * Created once, so onCreateLayoutHelper returns the same linear helper on every call.
     */
    private val layoutHelper by lazy { LinearLayoutHelper() }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only produces holders from the factory.
        bindViewHolder(holder as BaseFeedbackHelpViewHolder, position)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createHelpViewHolder(viewGroup, viewType)
    }

    fun createHelpViewHolder(viewGroup: ViewGroup, viewType: Int): BaseFeedbackHelpViewHolder {
        return FeedbackViewHolderFactory.create(viewGroup, viewType, clickListener)
    }

    /**
     * Zero rows until onData supplies a manager.
     */
    override fun getItemCount() = helpData?.getUiNodeCount() ?: 0

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun getItemViewType(position: Int): Int {
        // -1 is only returned when there is no manager, and then the count is zero.
        return helpData?.getNodeType(position) ?: -1
    }

    fun bindViewHolder(holder: BaseFeedbackHelpViewHolder, position: Int) {
        // With no manager yet, binding is silently skipped.
        helpData?.let { holder.bind(it, position) }
    }

    override fun onData(data: FaqNodeManager) {
        helpData = data
    }
}
