/*
 * Holds the state and the network call behind the password identity check. validateInputs posts
 * whether the submit button may be enabled. submit sends the mobile number, password, current user
 * id and captcha to the account API. The shared callback then either stores the returned ticket in
 * CancelAccountManager and signals submitSuccess, or shows a message. Both callback outcomes end
 * with showContent, which follows the loading started in submit.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.response.ApiError;
import com.bytedance.sdk.account.api.response.ApiResult;
import com.bytedance.sdk.account.mobile.model.PasswordCheckData;
import com.bytedance.sdk.account.mobile.query.callback.PasswordCheckCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class PasswordVerifyFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect quickRedirect;
    protected AccountApi accountApi;
    /**
     * Only ever posted with true or false, and it has no value until the first validation.
     */
    private MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    public MutableLiveData<Void> submitSuccess = new MutableLiveData<>();
    private PasswordCheckCallback accountCallback = new PasswordCheckCallback() {
        public static ChangeQuickRedirect quickRedirect;
        @Override
        public void onError(ApiResult<PasswordCheckData> apiResult, int errorCode) {
            if (PatchProxy.proxy(new Object[]{apiResult, new Integer(errorCode)}, this, quickRedirect, false, 50444).isSupported) {
                return;
            }
            // A null result falls back to a fixed network message instead of the server's error
            // text.
            if (apiResult != null) {
                showMessage(apiResult.errorMsg);
            } else {
                showMessage("网络出小差了");
            }
            showContent();
        }

        @Override
        public void onResponse(ApiError response) {
            onSuccess((ApiResult<PasswordCheckData>) response);
        }

        @Override
        public void onSuccess(ApiResult<PasswordCheckData> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 50445).isSupported) {
                return;
            }
            // Success needs a non-empty ticket; a response with null data or an empty ticket is
            // handled like a network failure.
            if (apiResult != null && apiResult.data != null && !TextUtils.isEmpty(apiResult.data.getTicket())) {
                CancelAccountManager.getInstance().setToken(apiResult.data.getTicket());
                // Posting null is the whole signal; observers act on the update itself.
                submitSuccess.postValue(null);
            }else{
                showMessage("网络出小差了");
            }
            showContent();
        }
    };

    public MutableLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public MutableLiveData<Void> getSubmitSuccess() {
        return submitSuccess;
    }

    public void validateInputs(String mobile, String password) {
        if (PatchProxy.proxy(new Object[]{mobile, password}, this, quickRedirect, false, 50447).isSupported) {
            return;
        }
        // Worked cases: mobile 13812345678 with password abc123 posts true. The same mobile with
        // abc12 (5 characters) posts false, and so does 23812345678 or any mobile whose length is
        // not 11.
        if (TextUtils.isEmpty(mobile)) {
            submitEnabled.postValue(false);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            submitEnabled.postValue(false);
            return;
        }
        if (mobile.length() == 11 && mobile.startsWith("1")) {
            if (password.length() < 6) {
                submitEnabled.postValue(false);
                return;
            }
            submitEnabled.postValue(true);
            return;
        }
        submitEnabled.postValue(false);
    }

    public void submit(String mobile, String password, String captcha) {
        if (PatchProxy.proxy(new Object[]{mobile, password, captcha}, this, quickRedirect, false, 50448).isSupported) {
            return;
        }
        // Loading is cleared in every callback branch shown above through showContent.
        setLoading(true);
        // The current user id goes along with the typed mobile, and captcha may be null.
        accountApi.verifyPassword(mobile, password, UserCenterManager.getInstance().getUserIdString(), captcha, accountCallback);
    }
}
