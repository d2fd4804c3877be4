/*
 * Shows one ad comment, built from the fragment arguments, in a draggable list with a count
 * header. On activity creation it reads the arguments and creates the adapter. It then lets the
 * view model hand the adapter the shared data helper and observes the count. Finally it submits
 * the comment. Both the close icon and dragging the layout away finish the host activity.
 */
package com.ss.android.homed.pm_ad.comment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_ad.AdManager
import com.ss.android.homed.pm_ad.R
import com.ss.android.homed.pm_ad.bean.ADComment
import com.ss.android.homed.pm_ad.comment.adapter.AdCommentListAdapter
import com.ss.android.homed.uikit.drag.DragLayout
import com.ss.android.homed.uikit.drag.DragRecyclerView
import com.evsaria.android.uikit.base.fragment.LoadingFragment

class AdCommentListFragment : LoadingFragment<AdCommentListViewModel4Fragment>(), DragLayout.OnDismissListener {
    /**
     * Created on the first provideLayoutManager call, with item prefetch enabled.
     */
    private val layoutManager : VirtualLayoutManager by lazy {
        VirtualLayoutManager(activity).apply {
            this.setItemPrefetchEnabled(true)
        }
    }
    private var logParams: ILogParams? = null
    @JvmField
    var adapter: AdCommentListAdapter? = null
    private var comment: ADComment? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_ad_comment_list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //拿数据
        parseArguments()
        //绑定view和adapter，并且设置其datahelper
        bindViews()
        // The adapter must already hold the data helper from bindViews when the count posted by
        // addComment arrives.
        onCoverClick()
        // A null comment, from missing arguments, is ignored by the view model, so no count is
        // ever shown.
        viewModel.addComment(comment)
    }

    override fun onResume() {
        super.onResume()
        AdManager.onResume()
    }

    /**
     * 通知监听
     */
    private fun onCoverClick() {
        viewModel.commentCount.observe(this, Observer {
            // The adapter rebinds from the data helper, whose contents were replaced before the
            // count was posted.
            adapter?.notifyDataSetChanged()
            // The header shows the count followed by a Chinese suffix, for example "1条评论" for one
            // comment.
            view?.findViewById<TextView>(R.id.tv_comment_count)?.text = "${it}条评论"
        })
    }

    private fun bindViews() {
        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            finishHostActivity()
        }
        adapter = AdCommentListAdapter()
        requireView().findViewById<DragRecyclerView>(R.id.recycler_comment_list)?.apply {
            this.layoutManager = provideLayoutManager()
            this.adapter = this@AdCommentListFragment.adapter
        }

        // The adapter is passed as the callback that receives the view model's data helper,
        // synchronously.
        viewModel.bindDataHelper(adapter)
        // This fragment's onDismiss runs when the drag layout is dismissed.
        requireView().findViewById<DragLayout>(R.id.ad_drag)?.setOnDismissListener(this)
    }

    private fun parseArguments() {
        arguments?.let {
            val title = it.getString("bundle_ad_title")
            val userAvatar = it.getString("bundle_user_avatar")
            val userName = it.getString("bundle_user_name")
            val detailUrl = it.getString("bundle_detail_url")
            comment = ADComment().apply {
                this.mAdTitle = title
                this.mUserName = userName
                this.mAvatarUrl = userAvatar
                this.mDetailUrl = detailUrl
                // The comment built from the arguments is always marked as the author's.
                this.mIsAuthor = true
            }
            // Log parameters are read from the same bundle as the comment fields.
            logParams = LogParams.readFromBundle(it)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss() {
        finishHostActivity()
    }

    private fun finishHostActivity(){
        this.activity?.finish()
    }

    private fun provideLayoutManager(): VirtualLayoutManager {
        return layoutManager
    }
}
