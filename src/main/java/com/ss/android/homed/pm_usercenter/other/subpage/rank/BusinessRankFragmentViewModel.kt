/*
 * Loads a company's rank list for one user, exposes it to the UI and reports page analytics.
 * loadArguments must run first: it reads both IDs from the bundle and prepares the page's log
 * params, or finishes the page if either ID is blank. loadRankList fetches the list by user ID,
 * stores it in a RankHolder shared with the adapter, and then posts the title and a redraw signal
 * through LiveData. Enter, stay-time and click reports each build their event from createCopy() of
 * the stored log params rather than from the params themselves.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.rank

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.createCopy
import com.ss.android.homed.pi_basemodel.log.toNullableLogParams
import com.ss.android.homed.pm_usercenter.ResultCallback as DataBinder
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.subpage.rank.helper.RankHolder
import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankItem
import com.ss.android.homed.pm_usercenter.other.subpage.rank.model.RankList
import com.ss.android.homed.pm_usercenter.other.subpage.rank.network.fetchRankInfo
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class BusinessRankFragmentViewModel : LoadingViewModel() {

    /**
     * 页面埋点的logParams
     */
    private var logParams: ILogParams? = null

    private lateinit var mUserID: String
    private lateinit var mOrganizationID: String
    val mNotifyDataLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }
    val mNotifyTitleLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }

    private val mDataHelper by lazy(LazyThreadSafetyMode.NONE) { RankHolder() }

    fun loadArguments(logParams: ILogParams, bundle: Bundle?) {
        // The enter-from value comes from the log data in the bundle, and the previous and current
        // pages come from the caller's params.
        this.logParams = logParams.toNullableLogParams().run { setEnterFrom(LogParams.readFromBundle(bundle).getEnterFrom()) }

        val bUserId = bundle?.getString("bundle_user_id")
        val bOrganizationId = bundle?.getString("bundle_organization_id")
        // Both IDs must be present and not blank; if either is missing, nothing is stored and the
        // page is finished.
        if (!bUserId.isNullOrBlank() && !bOrganizationId.isNullOrBlank()) {
            mUserID = bUserId
            mOrganizationID = bOrganizationId

            this.logParams?.setAuthorId(mUserID)?.setOrganizationId(mOrganizationID)
        } else {
            finish()
        }
    }

    fun loadRankList() {
        setLoading(false)
        fetchRankInfo(mUserID, object : EmptyResultCallback<RankList>() {

            override fun onSuccess(result: ApiResult<RankList>?) {
                // A result with no data selects the no-network state, while onError and onNetError
                // both select the empty state.
                if (result?.data.isNullOrEmpty()) {
                    setNoNetwork(false)
                } else {
                    // The holder is filled before the redraw signal is posted, so the adapter
                    // reads the new list once it is notified.
                    mDataHelper.rankInfo = result?.data
                    mNotifyTitleLiveData.postValue(result?.data?.title)
                    // postValue hands the signal to the main thread, so this callback may run on
                    // any thread, and the observer ignores the value it carries.
                    mNotifyDataLiveData.postValue(null)
                    showContent()
                }
            }

            override fun onError(result: ApiResult<RankList>?) {
                showEmpty()
            }

            override fun onNetError(result: ApiResult<RankList>?) {
                onError(result)
            }
        })
    }

    fun bindRankInfo(binder: DataBinder<RankHolder>) {
        binder.onResult(mDataHelper)
    }

    fun onItemClick(context: Context?, rank: RankItem) {
        context ?: return
        // Items without a displayUrl do nothing: there is no navigation and no click event is
        // reported.
        if (rank.displayUrl.isNullOrBlank()) return
        UserCenterManager.getInstance().parseUri(context, Uri.parse(rank.displayUrl))
        // The click event records the rank's name as the control ID.
        ImpressionLogHelper.reportImpression(logParams
                .createCopy()
                .setControlsName("click_company_rank")
                .setControlsId(rank.name)
                .eventClickEvent(), getImpressionExtras())
    }

    /**
     * 进入页面上报
     */
    fun reportEnterPage() {
        ImpressionLogHelper.reportImpression(logParams.createCopy().eventEnterPage(), getImpressionExtras())
    }

    /**
     * 页面停留时长上报
     */
    fun reportStayTime(duration: Long) {
        // The duration is sent as a string stay-time field on a page-stay event.
        ImpressionLogHelper.reportImpression(logParams.createCopy().setStayTime(duration.toString()).eventStayPagePageId(), getImpressionExtras())
    }
}
