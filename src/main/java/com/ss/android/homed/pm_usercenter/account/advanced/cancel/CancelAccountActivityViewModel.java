/*
 * Holds the network side of the cancellation flow and reports outcomes to the activity through
 * three LiveData signals. start must run first: it creates the account service that sendCode uses
 * and loads the user flags. sendCode asks that service for a verification code; its callback posts
 * phoneVerifyLiveData on success, posts a captcha path when the server asks for one, or shows an
 * error. openCancelCheckFragment calls the cancel-check API with the manager's token and posts
 * cancelCheckLiveData once account data arrives.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import com.ss.android.homed.api.callback2.EmptyResultCallback;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.f.a.l;
import com.bytedance.sdk.account.f.b.a.i;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.account.bean.AccountInfo;
import com.ss.android.homed.pm_usercenter.account.network.api.CancelApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.AppContext2;

import java.util.HashMap;

public class CancelAccountActivityViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect113;
    private com.bytedance.sdk.account.api.f accountService;
    /**
     * Filled with postValue from callbacks, so values reach observers on the main thread, and
     * several posts before delivery collapse to the last one.
     */
    public MutableLiveData<String> captchaLiveData = new MutableLiveData<>();
    /**
     * The two Void signals carry null; only the fact that a post happened matters to the
     * observers.
     */
    public MutableLiveData<Void> phoneVerifyLiveData = new MutableLiveData<>();
    public MutableLiveData<Void> cancelCheckLiveData = new MutableLiveData<>();
    /**
     * Handles the outcome of the code request; each of its handlers ends with showContent,
     * clearing the loading state set in sendCode.
     */
    private i sendCodeCallback = new i() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b response) {
            // Casts and forwards to d, so this overload shares the success handling.
            d((com.bytedance.sdk.account.api.a.d) response);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<l> response) {
            if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 50284).isSupported) {
                return;
            }
            // Shows a resource-based message, ends loading, then signals the activity to show the
            // phone page.
            CancelAccountActivityViewModel.this.showMessageRes(2131755363);
            CancelAccountActivityViewModel.this.showContent();
            CancelAccountActivityViewModel.this.phoneVerifyLiveData.postValue(null);
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<l> response, int errorCode) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(errorCode)}, this, quickRedirect, false, 50283).isSupported) {
                return;
            }
            // The response's g text is shown when non-empty, otherwise the fixed network message;
            // a null response shows no message but still ends loading.
            if (response != null) {
                if (!TextUtils.isEmpty(response.g)) {
                    CancelAccountActivityViewModel.this.showMessage(response.g);
                } else {
                    CancelAccountActivityViewModel.this.showMessage("网络开小差了");
                }
            }
            CancelAccountActivityViewModel.this.showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<l> response, String captchaPath) {
            if (PatchProxy.proxy(new Object[]{response, captchaPath}, this, quickRedirect, false, 50285).isSupported) {
                return;
            }
            // The captcha path goes to the dialog; loading ends so the dialog can be
            // used.
            CancelAccountActivityViewModel.this.captchaLiveData.postValue(captchaPath);
            CancelAccountActivityViewModel.this.showContent();
        }
    };

    public void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect113, false, 50289).isSupported) {
            return;
        }
        // Kept for sendCode, which has no other way to obtain the service, so start has to be
        // called before any sendCode.
        this.accountService = com.bytedance.sdk.account.b.e.b(AppContext2.getApplicationSafe(context));
        CancelAccountManager.getInstance().loadUserFlags();
    }

    public void sendCode(String captcha) {
        if (PatchProxy.proxy(new Object[]{captcha}, this, changeQuickRedirect113, false, 50290).isSupported) {
            return;
        }
        // Loading starts here and is ended by whichever sendCodeCallback handler runs.
        setLoading(true);
        HashMap<String, String> extra = new HashMap<>();
        // The only extra option sent with the request; the captcha is null on the first try and
        // the user's text after the dialog.
        extra.put("is6Digits", "1");
        this.accountService.a("", captcha, 22, 0, null, 0, 0, null, null, extra, this.sendCodeCallback);
    }

    public void openCancelCheckFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect113, false, 50291).isSupported) {
            return;
        }
        loadCancelCheckStatus();
    }

    private void loadCancelCheckStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect113, false, 50292).isSupported) {
            return;
        }
        // Loading starts here; each of the three callback methods below ends it.
        setLoading(true);
        CancelApi.check(CancelAccountManager.getInstance().getToken(), new EmptyResultCallback<AccountInfo>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // com.ss.android.homed.api.callback2.ResultCallback
            public void onStart(ApiResult<AccountInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50288).isSupported) {
                    return;
                }
                // Only non-null data is stored on the manager and signalled; with null data the
                // page just stops loading, with no message and no navigation.
                if (result.getData() != null) {
                    CancelAccountManager.getInstance().setAccountInfo(result.getData());
                    CancelAccountActivityViewModel.this.cancelCheckLiveData.postValue(null);
                }
                CancelAccountActivityViewModel.this.showContent();
            }

            @Override // com.ss.android.homed.api.callback2.ResultCallback
            public void onError(ApiResult<AccountInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50287).isSupported) {
                    return;
                }
                // Server errors and network errors are handled alike: the fixed message, end of
                // loading, and no navigation.
                CancelAccountActivityViewModel.this.showMessage("网络开小差了");
                CancelAccountActivityViewModel.this.showContent();
            }

            @Override // com.ss.android.homed.api.callback2.ResultCallback
            public void onNetError(ApiResult<AccountInfo> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50286).isSupported) {
                    return;
                }
                CancelAccountActivityViewModel.this.showMessage("网络开小差了");
                CancelAccountActivityViewModel.this.showContent();
            }
        });
    }

    /**
     * The getters return the same public fields, so observers and direct field users share one
     * instance each.
     */
    public MutableLiveData<String> getCaptchaLiveData() {
        return this.captchaLiveData;
    }

    public MutableLiveData<Void> getPhoneVerifyLiveData() {
        return this.phoneVerifyLiveData;
    }

    public MutableLiveData<Void> getCancelCheckLiveData() {
        return this.cancelCheckLiveData;
    }
}
