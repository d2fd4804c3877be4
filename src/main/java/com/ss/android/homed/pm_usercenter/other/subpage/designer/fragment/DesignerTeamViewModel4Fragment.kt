/*
 * Holds the state behind a designer-team list screen. It builds a DesignerTeamModel, fills it from
 * UserCenterApi.getDesignTeamList, and signals the fragment through LiveData when a request ends
 * or the list changes. initAdapter and initParams are meant to run before loading or logging,
 * since both paths read the adapter and log params set there. A card tap opens the designer's
 * profile and sends a click event; a card show sends a show event. Both events are built from a
 * copy of the stored log params.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.fragment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bytedance.router.RouteBuilder
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.other.subpage.designer.model.DesignerTeamModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMember
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMemberCollection
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.TeamMemberList
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import java.io.Serializable

class DesignerTeamViewModel4Fragment : LoadingViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    /**
     * Posted with a null value as a bare signal that a request has finished, whichever callback
     * ran.
     */
    val mNotifyRefreshFinish by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }

    /**
     * Posted only after new members have been put into the adapter, telling observers to redraw
     * the list.
     */
    val mNotifyDataChange by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Unit>() }

    /**
     * Replaced only by initAdapter. Each call makes a new model, so any list set earlier is
     * dropped.
     */
    var adapter: DesignerTeamModel? = null
        private set

    private var logParams: ILogParams? = null

    private var fromAuthorId: String? = null

    fun initAdapter(context: Context) {
        adapter = DesignerTeamModel(context)
    }

    fun initParams(logParams: ILogParams, fromAuthorId: String?) {
        this.logParams = logParams
        this.fromAuthorId = fromAuthorId
    }

    /**
     * showLoading defaults to true. When it is false, neither setLoading here nor the showEmpty in
     * onSuccess runs, but onStart still shows content or empty.
     */
    fun loadDesignerTeam(userId: String?, companyId: String?, organizationId: String?, showLoading: Boolean = true) {
        if (showLoading) {
            setLoading(false)
        }
        UserCenterApi.getDesignTeamList(userId, companyId, organizationId, object : EmptyResultCallback<TeamMemberList>() {
            override fun onStart(result: ApiResult<TeamMemberList>?) {
                mNotifyRefreshFinish.postValue(null)
                if (result?.data != null) {
                    // The result is cast to TeamMemberCollection before it reaches the adapter.
                    // Because the adapter is null-checked, data arriving before initAdapter is
                    // dropped, yet mNotifyDataChange and showContent still fire.
                    adapter?.setDesignerList(result.data as TeamMemberCollection)
                    mNotifyDataChange.postValue(null)
                    showContent()
                } else {
                    showEmpty()
                }
            }

            override fun onSuccess(result: ApiResult<TeamMemberList>?) {
                mNotifyRefreshFinish.postValue(null)
                if (showLoading) {
                    showEmpty()
                }
            }

            override fun onError(result: ApiResult<TeamMemberList>?) {
                onSuccess(result)
            }
        })
    }

    /**
     * Hands the current adapter to the binder, which receives null if initAdapter has not run yet.
     */
    fun bindData(dataBinder: DataCallback<DesignerTeamModel>) {
        dataBinder.onData(adapter)
    }

    fun sendDesignerCardClick(context: Context, position: Int, designer: TeamMember?) {
        if (designer != null) {
            // Opens the tapped member's profile by orgId. It passes a createCopy of the log params
            // with enter_from set to designer_card.
            RouteBuilder.buildRoute(context, "//otherInfo")
                    .withParam("user_id", designer.orgId)
                    .withParam("log_params", LogParamsUtils.createCopy(logParams)
                            .put("enter_from", "designer_card") as Serializable)
                    .open()
            val params = LogParamsUtils.createCopy(logParams)
                    .setControlsName("designer_card")
                    .setAuthorId(designer.orgId)
                    .setFromAuthorId(fromAuthorId)
                    .setExtraParams(if (designer.isFake) "fake" else "real")
                    .setSubId("be_null").eventClickEvent()
            // sku_id is removed from the event params before reporting, so one carried in from the
            // incoming log params is not sent with this event.
            params.remove("sku_id")
            ImpressionLogHelper.reportImpression(params, getImpressionExtras())
        }
    }

    /**
     * Uses the same event fields as the click path, but sends a client-show event and does no
     * navigation.
     */
    fun sendDesignerCardShow(designer: TeamMember?) {
        if (designer != null) {
            val params = LogParamsUtils.createCopy(logParams)
                    .setControlsName("designer_card")
                    .setAuthorId(designer.orgId)
                    .setFromAuthorId(fromAuthorId)
                    .setExtraParams(if (designer.isFake) "fake" else "real")
                    .setSubId("be_null").eventClientShow()
            params.remove("sku_id")
            ImpressionLogHelper.reportImpression(params, getImpressionExtras())
        }
    }
}
