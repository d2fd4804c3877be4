/*
 * Drives the FAQ help screen. setEntry stores the entry and requests the common FAQ list, and the
 * result goes to a lazily created FaqNodeManager that flattens it into rows. Observers of
 * mNotifyData are told to redraw only after the manager has been updated, and they read rows
 * through fetchDataHelper. onNodeSelected changes which entry is expanded and openDetail starts
 * the detail screen for a row. Push-guide actions can surface a scene through
 * mNotifyPushGuideScene.
 */
package com.ss.android.homed.pm_usercenter.feedback.help

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.feedback.bean.FAQNodeList
import com.ss.android.homed.pm_usercenter.feedback.help.detail.FeedbackHelpDetailActivity
import com.ss.android.homed.pm_usercenter.feedback.help.tree.FaqNodeManager
import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIFAQNode
import com.ss.android.homed.pm_usercenter.feedback.faq.api.FeedbackApi
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class FeedbackHelpFragmentViewModel : LoadingViewModel() {

    private var entryId: String? = null
    private var entryTitle: String? = null

    private val mDataHelper: FaqNodeManager by lazy { FaqNodeManager() }

    /**
     * 反馈数据改变刷新通知，需要先更新dataHelper才能push
     * 数据有变化，需要更新数据的调用此方法通知view进行更新
     * 回调的时候，dataHelper已经处于有效状态
     */
    val mNotifyData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }

    val mNotifyPushGuideScene: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    fun setEntry(entryId: String?, entryTitle: String?) {
        this.entryId = entryId
        this.entryTitle = entryTitle
        loadFaqNodes()
    }

    private fun loadFaqNodes() {
        setLoading(false)
        FeedbackApi.getCommonFaqList(object : EmptyResultCallback<FAQNodeList>() {
            override fun onSuccess(result: ApiResult<FAQNodeList>) {
                // updateNodes returns false for null or empty data, so observers are not notified
                // and the previous rows stay; the content view is shown in either case.
                if (mDataHelper.updateNodes(result.data)) {
                    mNotifyData.postValue(null)
                }
                showContent()
            }

            // Both failure paths end loading and show the same message, leaving the rows already
            // held by the manager unchanged.
            override fun onError(error: ApiResult<FAQNodeList>) {
                showContent()
                showMessage("网络开小差了")
            }

            override fun onNetError(error: ApiResult<FAQNodeList>) {
                showContent()
                showMessage("网络开小差了")
            }
        })
    }

    /**
     * Hands over the same manager instance synchronously, so the view reads rows straight from it.
     */
    public fun fetchDataHelper(data: DataCallback<FaqNodeManager>) {
        data.onData(mDataHelper)
    }

    public fun openDetail(context: Context?, position: Int, uifaqNode: UIFAQNode) {
        FeedbackHelpDetailActivity.startDetail(context, position, uifaqNode.title, uifaqNode.key)
    }

    fun onNodeSelected(uifaqNode: UIFAQNode) {
        // The rows are rebuilt before posting, which keeps the rule that the helper is valid when
        // observers run.
        mDataHelper.onNodeExpanded(uifaqNode)
        mNotifyData.postValue(null)
    }

    public fun handleActions(vararg actions: AppInfoProvider) {
        for (action in actions) {
            // Only actions whose userId equals "action_push_guide_scene" are handled; all others
            // are skipped.
            if ("action_push_guide_scene" == action.userId) {
                handlePushGuideAction(action)
            }
        }
    }

    private fun handlePushGuideAction(action: AppInfoProvider) {
        // The scene is posted only when it equals "leave_feedback"; a missing extra gives null and
        // posts nothing.
        val scene: String? = action.getExtra<Any?>("scene") as String?
        if (TextUtils.equals(scene, "leave_feedback")) {
            action.setDebugMode(true)
            mNotifyPushGuideScene.postValue(scene)
        }
    }
}
