/*
 * Holds the page names and log parameters for the add-suggestion screen and sends the typed text
 * through ChatApi.createCommonMsg. The fragment calls initPageInfo first, then submitSuggest on
 * submit. The request callback reports back by posting to resultLiveData, which the fragment
 * observes to close the screen, and logs click events built from the stored page values.
 */
package com.ss.android.homed.pm_im.suggest.add;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class AddSuggestFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String prePage;
    public String curPage;
    /**
     * Built by initPageInfo. submitSuggest's callback wraps it for its click event, so
     * initPageInfo is expected to have run first.
     */
    public ILogParams logParams;
    /**
     * Created with the view model. The fragment observes the instance returned by
     * getResultLiveData, so a value posted here closes the screen.
     */
    public  MutableLiveData<Boolean> resultLiveData =  new MutableLiveData<>();

    public void initPageInfo(String prePage, String curPage, String enterFrom){
        if(PatchProxy.proxy(new Object[]{prePage, curPage, enterFrom}, this, changeQuickRedirect, false, 48166).isSupported) {
            return;
        }
        this.prePage = prePage;
        this.curPage = curPage;
        // Starts from an empty log parameter set, then records the current page, the previous page
        // and enterFrom.
        this.logParams = LogParamsUtils.createEmptyLogParams().setCurPage(this.curPage)
                .setPrePage(this.prePage)
                .setEnterFrom(enterFrom);
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public void submitSuggest(Context context, String content){
        if(PatchProxy.proxy(new Object[]{context,content}, this, changeQuickRedirect, false, 48165).isSupported) {
            return;
        }
        // On the fragment's submit path, content is non-empty and at most 48 characters long.
        ChatApi.createCommonMsg(content, new ResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48164).isSupported) {
                    return;
                }
                // postValue may be called from any thread. Posting true here makes the fragment
                // set RESULT_OK and finish.
                resultLiveData.postValue(true);
                // The click event adds sub id edit_module and control name btn_submit on top of
                // the stored log parameters.
                ImLogHelper.logParamsByEvent(
                        LogParamsUtils.wrapLogParams(logParams).setSubId("edit_module")
                                .setControlsName("btn_submit")
                                .eventClickEvent(), getImpressionExtras());
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48163).isSupported) {
                    return;
                }
                ToastUtils.show(context, "添加失败");
                ImLogHelper.logClick(prePage, curPage,
                        "btn_save_commons",
                        "fail",
                        "add_common",
                            getImpressionExtras());
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48162).isSupported) {
                    return;
                }
                // A failed request shows a toast in the given context and logs a btn_save_commons
                // click with the fail result.
                ToastUtils.show(context, "添加失败");
                ImLogHelper.logClick(prePage, curPage,
                        "btn_save_commons",
                        "fail",
                        "add_common",
                            getImpressionExtras());
            }
        });
    }


}
