/*
 * Holds the state behind the phone-number screen and sends verification-code requests through the
 * account SDK. start must run first: it creates accountApi and stores type, pageId and fromPageId,
 * which sendVerifyCode and the request callback read. preCheck and the callback report back only
 * by posting to LiveData fields that the fragment observes. submitEnabled drives the button,
 * errorMessage triggers a captcha request, successEvent follows a success and dialogData follows
 * an error.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.response.ApiError;
import com.bytedance.sdk.account.api.response.ApiResult;
import com.bytedance.sdk.account.impl.AccountSdkFactory;
import com.bytedance.sdk.account.mobile.callback.base.AccountRequestCallback;
import com.bytedance.sdk.account.mobile.data.AccountResponseData;
import com.ss.android.homed.pm_usercenter.GuideManager;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.HashMap;
import java.util.Map;

public class NewPhoneFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Only the change matters here, since the value posted is always null.
     */
    public MutableLiveData<Void> successEvent = new MutableLiveData();
    /**
     * Carries the error type from onNeedCaptcha, which the fragment turns into a captcha dialog.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData();
    public MutableLiveData<Boolean> submitEnabled = new MutableLiveData();
    protected AccountApi accountApi;
    public MutableLiveData<CenterTipDialog.Info> dialogData = new MutableLiveData();
    public String type;
    public String pageId;
    public String fromPageId;

    public void start(Context context, String type, String pageId, String fromPageId) {
        if (PatchProxy.proxy(new Object[]{context, type, pageId, fromPageId}, this, quickRedirect, false, 50728).isSupported) {
            return;
        }
        // accountApi stays null until this runs, and sendVerifyCode calls it without a check.
        accountApi = AccountSdkFactory.createAccountApi(context.getApplicationContext());
        this.type = type;
        this.pageId = pageId;
        this.fromPageId = fromPageId;
    }

    public void preCheck(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, quickRedirect, false, 50727).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            submitEnabled.postValue(false);
            return;
        }
        // Eleven characters starting with 1 enable submit: "12345678901" posts true, while "1234"
        // and "22345678901" post false.
        if (mobile.length() == 11 && mobile.startsWith("1")) {
            submitEnabled.postValue(true);
        } else {
            submitEnabled.postValue(false);
        }
    }

    public void sendVerifyCode(String mobile, String captcha, String ticket) {
        if (PatchProxy.proxy(new Object[]{mobile, captcha, ticket}, this, quickRedirect, false, 50726).isSupported) {
            return;
        }
        // A null or empty number shows a prompt and sends nothing, leaving the button state
        // unchanged.
        if (TextUtils.isEmpty(mobile)) {
            showMessageRes(R.string.uc_login_please_input_phone_number);
            return;
        }
        setLoading(true);
        // Submit stays disabled while the request runs. onError posts true again, but
        // onNeedCaptcha and onSuccess do not.
        submitEnabled.postValue(false);
        Map settings = new HashMap();
        settings.put("is6Digits", "1");
        // type must already be set by start, since equals is called on it. type_bind_phone sends
        // the captcha through sendCode, and type_change_bind_phone sends the ticket through
        // sendCodeWithTicket with no captcha.
        if (type.equals("type_bind_phone")) {
            accountApi.sendCode(mobile, captcha, 8, 0, null, 0, 0, null, null, settings, accountCallback);
        } else if (type.equals("type_change_bind_phone")) {
            accountApi.sendCodeWithTicket(mobile, 20, 1, ticket, 0, 0, null, null, settings, accountCallback);
        }
    }

    /**
     * Shared by both request paths; its results reach the fragment only through the LiveData
     * fields and showContent.
     */
    private AccountRequestCallback accountCallback = new AccountRequestCallback() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onNeedCaptcha(@NonNull ApiResult<AccountResponseData> apiResult, String errorType) {
            if (PatchProxy.proxy(new Object[]{apiResult, errorType}, this, quickRedirect, false, 50725).isSupported) {
                return;
            }
            // The fragment opens a captcha dialog for this type and resends with the entered
            // captcha.
            errorMessage.postValue(errorType);
            showContent();
        }

        @Override
        public void onResponse(@NonNull ApiError apiError) {
            onSuccess((ApiResult) apiError);
        }

        @Override
        public void onSuccess(@NonNull ApiResult<AccountResponseData> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 50724).isSupported) {
                return;
            }
            showMessageRes(R.string.bind_phone_success);
            showContent();
            // postValue delivers on the main thread, and the fragment reacts by moving to the
            // verification-code page.
            successEvent.postValue(null);
        }

        @Override
        public void onError(@NonNull ApiResult<AccountResponseData> apiResult, int error_code) {
            if (PatchProxy.proxy(new Object[]{apiResult, error_code}, this, quickRedirect, false, 50723).isSupported) {
                return;
            }
            CenterTipDialog.Info info = new CenterTipDialog.Info();
            info.setButtonType(1);
            info.setCancelText("我知道了");
            info.setMessage(apiResult.errorMsg);
            dialogData.postValue(info);
            submitEnabled.postValue(true);
            showContent();
            // Error code 1001 on a bind request also reports a conflict to GuideManager.
            if (type.equals("type_bind_phone") && error_code == 1001) {
                GuideManager.getInstance().reportConflicted();
            }
            // The failure is logged as bind_phone or change_bind_phone together with the server
            // message; other types are not logged.
            if ("type_bind_phone".equals(type)) {
                UserCenterLogHelper.reportClickWithDefaultSub(fromPageId, pageId, "bind_phone", "fail", "be_null", apiResult.errorMsg, getImpressionExtras());
            } else if ("type_change_bind_phone".equals(type)) {
                UserCenterLogHelper.reportClickWithDefaultSub(fromPageId, pageId, "change_bind_phone", "fail", "be_null", apiResult.errorMsg, getImpressionExtras());
            }
        }
    };


    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Void> getSuccessEvent() {
        return successEvent;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public MutableLiveData<CenterTipDialog.Info> getDialogData() {
        return dialogData;
    }
}
