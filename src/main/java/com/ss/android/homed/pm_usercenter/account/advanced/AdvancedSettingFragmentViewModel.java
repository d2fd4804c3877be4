/*
 * Holds the context and log parameters given by start and runs the cancel-account request for the
 * fragment. clickCancelAccount shows loading and calls CancelApi.userCheck. When onStart delivers
 * non-null LoginPlatformInfo, the info is stored in CancelAccountManager and CancelAccountActivity
 * is opened with request code 1001. onSuccess and onError show a fixed message and return to
 * content. start must be called before a click, since the request uses the stored context.
 */
package com.ss.android.homed.pm_usercenter.account.advanced;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.ss.android.homed.pm_usercenter.account.bean.LoginPlatformInfo;
import com.ss.android.homed.pm_usercenter.account.network.api.CancelApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class AdvancedSettingFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect quickRedirect;
    public Context context;
    public ILogParams logParams;


    /**
     * Not guarded by PatchProxy; it only stores its arguments, and a repeat call overwrites the
     * earlier values.
     */
    public void start(Context context, ILogParams iLogParams) {
        this.context = context;
        this.logParams = iLogParams;
    }

    /*
     * 注销账号
     * */
    public void clickCancelAccount() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 50252).isSupported) {
            return;
        }

        requestCancelAccount();

    }


    private void requestCancelAccount() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 50251).isSupported) {
            return;
        }
        setLoading(true);
        CancelApi.userCheck((new ResultCallback<LoginPlatformInfo>() {

            @Override
            public void onStart(ApiResult<LoginPlatformInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50250).isSupported) {
                    return;
                }
                // Loading is cleared before the data check, so it ends even when the data is null;
                // content is shown only when data is present.
                setLoading(false);
                if (null != result.getData()){
                    CancelAccountManager.getInstance().setLoginPlatformInfo(result.getData());
                    // 1001 must match the code that AdvancedSettingActivity.onActivityResult
                    // checks. context and logParams are the values start stored.
                    CancelAccountActivity.startForResult(context, 1001,logParams);
                    showContent();
                }
            }

            @Override
            public void onSuccess(ApiResult<LoginPlatformInfo> result) {

                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50249).isSupported) {
                    return;
                }

                showMessage("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86");
                showContent();
            }

            @Override
            public void onError(ApiResult<LoginPlatformInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50248).isSupported) {
                    return;
                }
                showMessage("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86");
                showContent();
            }
        }));
    }
}
