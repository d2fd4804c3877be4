/*
 * Holds a normal business page's state for its fragment. initData takes the user id and log
 * params; loadData then fetches the home page into the data helper and posts the signals the
 * fragment's views observe, and a load with data asks the bubble guide for advisory bubbles.
 * Follow, share and PK clicks read the helper. Follow results come back through onActions, are
 * written into the helper, and then the follow signal is posted. The bubble handlers only open
 * links and report log events.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.ImpressionLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.AdvisoryBubbleList
import com.ss.android.homed.pm_usercenter.bean.LabeledItem
import com.ss.android.homed.pm_usercenter.other.guide.AdvisoryBubbleGuide
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.datahelper.NormalBusinessDataHelper
import com.ss.android.homed.pm_usercenter.request.UserApiRequests
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * Loads a decoration company's (normal business) home page and its advisory bubbles, and reports
 * the page's bubble events.
 */
class NormalBusinessHomeViewModel : LoadingViewModel() {

    /**
     * Set only by initData; when it is null or blank, loadData shows the empty state.
     */
    private var userId: String? = null
    private var logParams: ILogParams? = null

    /** The loaded home page, handed to the page by the list signal; the head signal rebinds the header. */
    private val dataHelper = NormalBusinessDataHelper()
    /**
     * Posts the helper itself, so observers read whatever it holds when they run.
     */
    val notifyListChanged = NotifyListChangedLiveData()
    val notifyHeadChanged = NotifyHeadChangedProvider()
    val notifyFollowState = NotifyFollowStateProvider()

    /** The advisory bubbles shown over the list; null or mIsShow false hides them. */
    val bubbleList by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<AdvisoryBubbleList?>() }

    private val advisoryBubbleGuide = AdvisoryBubbleGuide().apply {
        listener = object : AdvisoryBubbleGuide.AdvisoryBubbleListener {
            override fun onDataLoaded(data: AdvisoryBubbleList?) {
                // Uses postValue, so the guide may deliver from any thread; the fragment's bubble
                // observer receives the value on the main thread.
                this@NormalBusinessHomeViewModel.bubbleList.postValue(data)
            }

            override fun onExpand() {
            }

            override fun onAutoCollapse() {
            }
        }
    }

    fun initData(logParams: ILogParams?, bundle: Bundle?) {
        userId = bundle?.getString("user_id")
        // The user id is also set as the author id on the log params that the reports below are
        // built from.
        this.logParams = LogParamsUtils.toNullableLogParams(logParams).setAuthorId(userId)
    }

    fun loadData() {
        // Copied to a local so the non-null smart cast after the blank check still holds inside
        // the callback.
        val userId = userId
        if (userId.isNullOrBlank()) {
            showEmpty()
            return
        }
        setLoading(false)
        // Without a cached home location, the city and area codes are sent as null.
        val homeLocation = UserCenterManager.getInstance().location?.getCachedHomeLocation()
        UserApiRequests.loadHomePage(userId, null, null, null, homeLocation?.getCityCode(), homeLocation?.getAreaCode(),
            logParams?.getEnterFrom(), object : ResultCallback<BusinessInfo> {
                override fun onStart(result: ApiResult<BusinessInfo>?) {
                    val data = result?.data
                    if (data == null) {
                        showEmpty()
                    } else {
                        // The helper must hold the data before the signals go out, because
                        // observers read it when they run.
                        dataHelper.setUserInfo(data)
                        notifyListChanged.postValue(dataHelper)
                        notifyHeadChanged.postValue(Unit)
                        showContent()
                        // Bubbles are requested only after page data arrives, with the same user
                        // id.
                        advisoryBubbleGuide.loadAdvisory(userId)
                    }
                }

                override fun onSuccess(result: ApiResult<BusinessInfo>?) {
                    onError(result)
                }

                override fun onError(result: ApiResult<BusinessInfo>?) {
                    showNoNetwork()
                }
            })
    }

    /** The head bar's follow, as the brand page's: signed out, the sign-in opens; the follow comes back as an action. */
    fun onFollowClick(context: Context?) {
        val instance = UserCenterManager.getInstance()
        // Does nothing until page data has given the helper's module a user info.
        val userInfo = dataHelper.getBusinessHelper().userInfo ?: return
        if (context == null) return
        // The isFollowed read here is the value onActions last wrote through setFollowState, so
        // taps alternate between follow and unfollow once each result has arrived.
        if (!instance.isLoggedIn()) {
            instance.loginWithCallback(context, LogParams.create("source_info", "related"), null)
        } else if (userInfo.isFollowed) {
            instance.unfollowAuthor(context, "other_fragment", userId, "7006")
        } else {
            instance.followAuthor(context, "other_fragment", userId, "7006")
        }
    }

    fun onActions(vararg actions: AppInfoProvider?) {
        actions.forEach {
            // An event counts only when its getUserId() equals "action_author_follow" and its
            // "user_id" extra is this page's user. A "follow" extra of "1" means followed; any
            // other value means unfollowed.
            if ("action_author_follow" == it?.getUserId() && userId == it.getExtra("user_id")) {
                dataHelper.setFollowState("1" == it.getExtra("follow"), 0)
                notifyFollowState.postValue(Unit)
            }
        }
    }

    fun shareContent(context: Context?) {
        // Returns without sharing when there is no user info or share info; the share info must be
        // a ShareInfo2, or the cast throws.
        val shareInfo = dataHelper.getBusinessHelper().userInfo?.shareInfo ?: return
        UserCenterManager.getInstance().shareContent(context, shareInfo as ShareInfo2, null)
    }

    /** The head bar's PK icon opens the profile's pk link. */
    fun onPkClick(context: Context?) {
        val url = dataHelper.getUserInfo().headInfo?.getPkLink()
        // Does nothing when the head info or pk link is missing or blank, or when there is no
        // context.
        if (context == null || url.isNullOrBlank()) return
        UserCenterManager.getInstance().parseUriWithLog(context, Uri.parse(url), LogParamsUtils.createCopy(logParams))
    }

    fun onResume() {
        advisoryBubbleGuide.onResume()
    }

    fun onPause() {
        advisoryBubbleGuide.onPause()
    }

    /** A bubble's subtitle is the chat link it opens. */
    fun onAdvisoryBubbleClick(context: Context?, advisoryBubble: LabeledItem) {
        val url = advisoryBubble.subtitle
        if (context == null || url.isNullOrBlank()) return
        // The chat page opens with log params built by LogParams.create() with enter-from
        // btn_chat_send, not with the page's own params.
        UserCenterManager.getInstance().parseUriWithLog(context, Uri.parse(url), LogParams.create().setEnterFrom("btn_chat_send"))
        // The click is reported with the bubble's title as extra params and with the same
        // impression extras as the other reports here.
        ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName("btn_chat_send")
            .setControlsId("send").setExtraParams(advisoryBubble.title).eventClickEvent(), getImpressionExtras())
    }

    fun onAdvisoryBubbleShow(advisoryBubble: LabeledItem) {
        // Uses the same controls name as the click, but as a show event and without a controls id.
        ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName("btn_chat_send")
            .setExtraParams(advisoryBubble.title).eventClientShow(), getImpressionExtras())
    }

    /** Unfolding the bubbles counts as a click on the question tips. */
    fun onAdvisoryBubbleFoldChanged(folded: Boolean) {
        if (!folded) {
            ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName("btn_question_tips")
                .eventClickEvent(), getImpressionExtras())
        }
    }

    /** New bubble data means the question tips are shown again. */
    fun onAdvisoryBubbleDataChanged() {
        ImpressionLogHelper.reportImpression(LogParamsUtils.createCopy(logParams).setControlsName("btn_question_tips")
            .eventClientShow(), getImpressionExtras())
    }
}
