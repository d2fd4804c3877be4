/*
 * Backs a work collection page with its arguments, loaded data and analytics. initialize reads the
 * ids from the argument bundle, closes the page if any is missing, publishes userType and videoId
 * through LiveData, and creates the advisory helper. loadWorkCollection fetches by groupId and
 * feedType, keeps the result in workCollection and posts it to dataLiveData, or shows the empty
 * state. The click, show, enter and stay handlers each report an event built from a copy of the
 * shared log params. startAdvisoryChat needs both initialize and a finished load, since it uses
 * the helper and the loaded areaInfo.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.advisoryinfo.IAdvisoryInfoHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.AdvisoryParams
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.model.WorkCollectionInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.network.WorkCollectionInfoFetcher
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class WorkCollectionFragmentViewModel : LoadingViewModel() {

    /**
     * Set only in initialize; until then fetches and log events carry null ids.
     */
    private var userId: String? = null
    private var groupId: String? = null
    private var feedType: String? = null
    /**
     * Zero means absent, and initialize closes the page for it; the value also picks the extra
     * param string of every reported event.
     */
    private var userType = 0

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first access is assumed to come from one
     * thread.
     */
    private val notifyUserType by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Int>() }
    private val notifyVideoId by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }
    private val notifyData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<WorkCollectionInfo>() }
    private val notifyHome by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Boolean>() }
    /**
     * Every event handler builds on LogParamsUtils.createCopy of this object, so per-event setters
     * are applied to that copy rather than to these shared params.
     */
    private val commonLogParams by lazy(LazyThreadSafetyMode.NONE) { LogParams.create() }
    private var advisoryInfoHelper: IAdvisoryInfoHelper? = null

    /**
     * Set as soon as a fetch succeeds, before dataLiveData catches up; startAdvisoryChat reads its
     * areaInfo.
     */
    @JvmField
    var workCollection: WorkCollectionInfo? = null

    /**
     * With a null bundle the ids stay null and finish is not called, but the helper is still
     * created; after finish the log params and helper are still set up.
     */
    fun initialize(prePage: String?, curPage: String?, bundle: Bundle?, lifecycle: Lifecycle) {
        if (bundle != null) {
            userId = bundle.getString("user_id")
            groupId = bundle.getString("group_id")
            feedType = bundle.getString("feed_type")
            userType = bundle.getInt("user_type", 0)
            val videoId = bundle.getString("video_id")
            // Close the page when any required argument is missing
            if (userType == 0 || userId.isNullOrBlank() || groupId.isNullOrBlank() ||
                videoId.isNullOrBlank() || feedType.isNullOrBlank())
                finish()
            else {
                // setValue must run on the main thread and notifies active observers at once.
                userTypeLiveData.value = userType
                videoIdLiveData.value = videoId
            }
            logParams.put(LogParams.readFromBundle(bundle)).setPrePage(prePage).setCurPage(curPage)
        }

        advisoryInfoHelper = UserCenterManager.getInstance().createAdvisoryInfoHelper(lifecycle)
    }

    fun loadWorkCollection() {
        setLoading(false)
        WorkCollectionInfoFetcher.fetchInfo(groupId, feedType, object : ResultCallback<WorkCollectionInfo> {
            override fun onSuccess(result: ApiResult<WorkCollectionInfo>?) {
                val data = result?.data
                if (data != null) {
                    workCollection = data
                    // postValue hands the value to the main thread, so dataLiveData.value changes
                    // only after that runs, while workCollection is already set.
                    dataLiveData.postValue(data)
                } else
                    showEmpty()
            }

            override fun onStart(result: ApiResult<WorkCollectionInfo>?) {
                // A successful load (code 0) arrives here; its data is shown as in onSuccess.
                onSuccess(result)
            }

            // Errors end the same way as a success without data: the empty state.
            override fun onError(result: ApiResult<WorkCollectionInfo>?) {
                showEmpty()
            }
        })
    }

    /**
     * Reads value, which lags postValue, so two quick calls can both post true; the value posted
     * is the same either way.
     */
    fun showHomeNotify() {
        if (homeLiveData.value != true)
            homeLiveData.postValue(true)
    }

    /**
     * Returns true while the flag is set and posts false; until the posted false lands, a second
     * call also sees true.
     */
    fun consumeHomeNotify(): Boolean {
        return if (homeLiveData.value == true) {
            homeLiveData.postValue(false)
            true
        } else
            false
    }

    /**
     * Raises the home flag before logging the author card click.
     */
    fun onAuthorCardClick() {
        showHomeNotify()
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setControlsName("author_card").setAuthorId(userId).setGroupId(groupId).setExtraParams(if (UserTypeHelper.CompanyTypeChecker.isCompany(userType)) "designer" else "company").eventClickEvent(), getImpressionExtras())
    }

    /**
     * Does nothing without a context or until data with a non-blank rank tips url has reached
     * dataLiveData.
     */
    fun onRankTipsClick(context: Context?) {
        if (context == null)
            return
        val workCollection = dataLiveData.value
        if (workCollection != null && !workCollection.rankTipsUrl().isNullOrBlank()) {
            UserCenterManager.getInstance().parseUriWithLog(context, Uri.parse(workCollection.rankTipsUrl()), null)
            UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setControlsName("btn_rank_tips").setAuthorId(userId).setGroupId(groupId).setExtraParams(if (UserTypeHelper.CompanyTypeChecker.isCompany(userType)) "designer" else "company").eventClickEvent(), getImpressionExtras())
        }
    }
    
    /**
     * Reports the same control as onRankTipsClick, but as a client show event.
     */
    fun onRankTipsShow() {
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setControlsName("btn_rank_tips").setAuthorId(userId).setGroupId(groupId).setExtraParams(if (UserTypeHelper.CompanyTypeChecker.isCompany(userType)) "designer" else "company").eventClientShow(), getImpressionExtras())
    }

    fun startAdvisoryChat(activity: Activity?) {
        if (activity == null || advisoryInfoHelper == null)
            return
        val bundle = Bundle()
        val logParams = LogParamsUtils.createCopy(logParams)
        val posId = LogParams.create()
        // A userId that is not a number makes toLong throw; the catch leaves the bundle without
        // user_id, and the dialog is still shown. With "123" the bundle gets user_id 123 and
        // check_clue true.
        try {
            (userId?.toLong())?.let {
                bundle.putLong("user_id", it)
                bundle.putBoolean("check_clue", true)
                bundle.putString("from", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logParams.setControlsName("btn_im_chat").setControlsId(userId).setAuthorId(userId).setGroupId(groupId)
            .setExtraParams(if (UserTypeHelper.CompanyTypeChecker.isCompany(userType)) "designer" else "company")
        // The elvis return skips the dialog when no collection has loaded or it has no areaInfo.
        advisoryInfoHelper?.showAdvisoryDialog(activity, workCollection?.areaInfo() ?: return, AdvisoryParams(bundle, logParams, posId), null)
    }

    /**
     * The page enter event carries the author id but no group id.
     */
    fun onPageEnter() {
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setAuthorId(userId).setExtraParams(if (UserTypeHelper.CompanyTypeChecker.isCompany(userType)) "designer" else "company").eventEnterPage(), getImpressionExtras())
    }

    /**
     * Both values are sent as strings, e.g. stayTime 1500 and pct 80 become "1500" and "80".
     */
    fun reportStayTime(stayTime: Long, pct: Int) {
        UserCenterLogHelper.reportEventParams(LogParamsUtils.createCopy(logParams).setAuthorId(userId).setStayTime(stayTime.toString()).setPct(pct.toString()).setExtraParams(if (UserTypeHelper.CompanyTypeChecker.isCompany(userType)) "designer" else "company").eventStayPagePageId(), getImpressionExtras())
    }

    /**
     * Accessors over the lazy fields, so the LiveData objects are created on first use.
     */
    private val logParams: ILogParams
        get() = commonLogParams

    val userTypeLiveData: MutableLiveData<Int>
        get() = notifyUserType

    val videoIdLiveData: MutableLiveData<String>
        get() = notifyVideoId

    val dataLiveData: MutableLiveData<WorkCollectionInfo>
        get() = notifyData

    val homeLiveData: MutableLiveData<Boolean>
        get() = notifyHome
}
