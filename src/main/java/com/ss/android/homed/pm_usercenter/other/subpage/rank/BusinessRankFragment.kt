/*
 * Shows a company's rank list and forwards user actions to BusinessRankFragmentViewModel. In
 * onActivityCreated it first observes the view model's LiveData, then sets up the views, then
 * loads the arguments and requests the list. The view model and the adapter share one RankHolder:
 * the view model fills it, and a LiveData signal makes the adapter redraw from it. Retry, close
 * and item taps are all passed to the view model.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.rank.adapter.BusinessRankAdapter
import com.ss.android.homed.pm_usercenter.other.subpage.rank.adapter.OnItemClickListener
import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankItem
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.LoadLayout
import kotlinx.android.synthetic.main.usercenter_fragment_business_rank.*

class BusinessRankFragment : LoadingFragment<BusinessRankFragmentViewModel>(), OnItemClickListener, LoadLayout.RetryListener {

    // The fragment itself is passed in as the adapter's click listener, so taps on rows arrive at
    // onSelected.
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { BusinessRankAdapter(this) }

    override fun getLayoutId() = R.layout.usercenter_fragment_business_rank
    // This page ID is also used as the current page in the log params built in onActivityCreated.
    override fun getImageUrl() = "page_company_involved_rank_list"
    override fun onFirstShow() {
        viewModel.reportEnterPage()
    }

    override fun onPageDuration(duration: Long) {
        viewModel.reportStayTime(duration)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeLiveData()
        initViews()
        // Arguments must be loaded before loadRankList, because that call reads the user ID that
        // loadArguments stores.
        viewModel.loadArguments(LogParams.create().setPrePage(getFromPageId()).setCurPage(getImageUrl()), arguments)
        viewModel.loadRankList()
    }

    private fun observeLiveData() {
        viewModel.mNotifyDataLiveData.observe(this, {
            mAdapter.notifyDataSetChanged()
        })
        viewModel.mNotifyTitleLiveData.observe(this, {
            // A null or blank title is ignored, so the header keeps its previous text.
            if (it.isNullOrBlank()) return@observe
            rank_lbs_value_center_view?.text = it
        })
    }

    private fun initViews() {
        loadLayout?.run {
            setOnRefreshListener(this@BusinessRankFragment)
            setBackgroundResource(R.drawable.bg_shape_f6f7f9_tl15dp_tr15dp)
        }
        rank_lbs_value_rv?.run {
            layoutManager = LinearLayoutManager(this.context)
            // The adapter gets the view model's RankHolder before it is attached, so a later
            // notifyDataSetChanged draws whatever rankInfo the view model has stored there.
            viewModel.bindRankInfo(mAdapter)
            adapter = mAdapter
        }
        rank_lbs_value_close_btn?.setOnClickListener {
            viewModel.finish()
        }
    }

    // Retrying from the empty state repeats the same request with the stored user ID.
    override fun onEmptyRetry() {
        viewModel.loadRankList()
    }

    override fun onSelected(rank: RankItem) {
        viewModel.onItemClick(activity, rank)
    }
}
