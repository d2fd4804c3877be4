/*
 * Holds the state of the phone step and talks to the account SDK. start must run first, because it
 * sets the API client and the flow type that sendVerifyCode reads. validatePhone and the request
 * callback both feed buttonEnabledLiveData. A successful send posts to successLiveData, and a
 * captcha demand posts the captcha string to errorLiveData2 for the fragment to show. All updates
 * use postValue, which LiveData accepts from any thread.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.call.ApiResult;
import com.bytedance.sdk.account.impl.AccountSdkFactory;
import com.bytedance.sdk.account.mobile.callback.request.AccountRequestCallback;
import com.bytedance.sdk.account.mobile.query.AccountResponseData;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.HashMap;
import java.util.Map;

public class PhoneFragmentViewModel extends LoadingViewModel {

    private String type;
    protected AccountApi accountApi;
    private MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public MutableLiveData<Void> successLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> buttonEnabledLiveData = new MutableLiveData<>();

    public void start(Context context, String type) {
        accountApi = AccountSdkFactory.getAccountApi(context.getApplicationContext());
        this.type = type;
        setTitleByType(type);
    }

    private void setTitleByType(String type) {
        // Only the find-password flow gets a title; other types leave the title unset.
        if(type.equals("type_find_pwd")) {
            titleLiveData.postValue("找回密码");
        }
    }

    public void validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            buttonEnabledLiveData.postValue(false);
        } else if (phone.length() == 11 && phone.startsWith("1")) {
            buttonEnabledLiveData.postValue(true);
        } else {
            buttonEnabledLiveData.postValue(false);
        }
    }

    public void sendVerifyCode(String phone, String slideCode) {
        // An empty number shows a message and returns before loading starts or the button is
        // disabled.
        if (TextUtils.isEmpty(phone)) {
            showMessageRes(2131755360);
            return;
        }

        setLoading(true);
        buttonEnabledLiveData.postValue(false);//发送验证码后，禁用按钮

        // The request is sent only for the find-password flow, and accountCallback below handles
        // its result.
        if(type.equals("type_find_pwd"))
        {
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("is6Digits","1");
            accountApi.sendCode(phone, slideCode, 4, 0, null, 0, 0, null, null, extraParams,accountCallback);
        }
    }

    private AccountRequestCallback accountCallback = new AccountRequestCallback() {
        @Override
        public void onSuccess(ApiResult<AccountResponseData> apiResult) {
            showMessageRes(2131755363);
            showContent();
            // A null post still notifies observers, and the fragment takes it as the go-ahead to
            // open the code screen.
            successLiveData.postValue(null);
        }

        @Override
        public void onError(ApiResult<AccountResponseData> apiResult, int errorType) {
            // A null result shows no message, but the button is re-enabled either way so the user
            // can retry.
            if(apiResult != null) {
                if (!TextUtils.isEmpty(apiResult.errorMsg)) {
                    showMessage(apiResult.errorMsg);
                }else{
                    showMessage("网络开小差了");
                }
            }
            buttonEnabledLiveData.postValue(true);//请求失败后重新启用按钮
            showContent();
        }

        @Override
        public void onNeedCaptcha(ApiResult<AccountResponseData> response, String captcha) {
            // The button stays disabled here; the fragment's captcha dialog resends the request
            // with the answer.
            errorLiveData2.postValue(captcha);
            showContent();
        }
    };

    public MutableLiveData<String> getErrorLiveData2() {
        return errorLiveData2;
    }

    public MutableLiveData<Void> getSuccessLiveData() {
        return successLiveData;
    }

    public MutableLiveData<Boolean> getButtonEnabledLiveData() {
        return buttonEnabledLiveData;
    }

    public MutableLiveData<String> getPhoneTitleLiveData() {
        return titleLiveData;
    }
}
