package com.ss.android.homed.pm_usercenter.feedback.help.detail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.appinfo.AppInfoProvider
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class FeedbackHelpDetailFragmentViewModel : LoadingViewModel() {

    private var detailName: String? = null
    private var detailValue: String? = null
    val mNotifyPushGuideScene by lazy { MutableLiveData<String>() }

    fun setFeedbackInfo(name: String?, value: String?) {
        detailName = name
        detailValue = value
    }

    fun handleActions(vararg actions: AppInfoProvider) {
        actions.run {
            for (action in this) {
                // Only actions with this userId are handled, and all others are skipped.
                if ("action_push_guide_scene" == action.userId) {
                    handleAction(action)
                }
            }
        }
    }

    private fun handleAction(action: AppInfoProvider) {
        val scene = action.getExtra<Any?>("scene") as String?
        if (TextUtils.equals(scene, "leave_feedback")) {
            action.isDebugMode = true
            // postValue delivers on the main thread, so the fragment's observer can open a page
            // even when the actions arrive on another thread.
            mNotifyPushGuideScene.postValue(scene)
        }
    }
}
