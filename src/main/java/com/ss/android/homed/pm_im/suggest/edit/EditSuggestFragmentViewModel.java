/*
 * Holds the ids used in click logs and sends an edited message text to the server through
 * ChatApi.updateCommonMsg. start stores fromId and pageId, and the callbacks of editSuggest pass
 * both to ImLogHelper.logClick. saveResult is the LiveData the fragment observes; any value posted
 * to it makes the fragment finish its activity.
 */
package com.ss.android.homed.pm_im.suggest.edit;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class EditSuggestFragmentViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * pageId and fromId stay null until start is called; the fragment requests that call in
     * onActivityCreated.
     */
    public String pageId;

    public String fromId;

    /**
     * Written with postValue, so the value can be set from a callback thread and is delivered to
     * observers on the main thread.
     */
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public void start(String from, String page) {
        this.fromId = from;
        pageId = page;
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    /**
     * Returns nothing; outcomes arrive only through the callback, which keeps context for the
     * failure toasts.
     */
    public void editSuggest(Context context, String msgId, String text) {
        if (PatchProxy.proxy(new Object[]{context, msgId, text}, this, quickRedirect, false, 48198).isSupported) {
            return;
        }
        ChatApi.updateCommonMsg(msgId, text, new ResultCallback<Void>() {

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48197).isSupported) {
                    return;
                }
                saveResult.postValue(true);
                ImLogHelper.logClick(fromId, pageId, "btn_save_commons", "success", "edit_common", getImpressionExtras());
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48196).isSupported) {
                    return;
                }
                ToastUtils.showToast(context, "更新失败");
                ImLogHelper.logClick(fromId, pageId, "btn_save_commons", "fail", "edit_common", getImpressionExtras());
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48195).isSupported) {
                    return;
                }
                // On error the method shows a failure toast and logs the save click as "fail".
                // Nothing is posted to saveResult, so the edit screen stays open.
                ToastUtils.showToast(context, "更新失败");
                ImLogHelper.logClick(fromId, pageId, "btn_save_commons", "fail", "edit_common", getImpressionExtras());
            }
        });

    }

}
