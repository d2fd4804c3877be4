/*
 * Holds the state of the verification-code step and exposes it to the fragment through LiveData.
 * start records the page ids, flow type and number, obtains an account service for the application
 * context, restarts a 60-second countdown and hides resend. resendVerifyCode restarts the
 * countdown and issues a new account-service request whose result returns through accountCallback.
 * submit makes no request: it posts the type, code and number to submitParams and clears the
 * input. Every LiveData update uses postValue, and onCleared stops the timer.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.AppContext2;

import java.util.HashMap;

public class VerifyCodeFragmentViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * resetEvent carries no value; observers react to each post and ignore its null content.
     */
    public MutableLiveData<Void> resetEvent = new MutableLiveData<>();
    public MutableLiveData<String> countdownText = new MutableLiveData<>();
    public MutableLiveData<Boolean> resendVisible = new MutableLiveData<>();
    public CountDownTimer countDownTimer;
    private MutableLiveData<String> toastEvent = new MutableLiveData<>();
    private MutableLiveData<String[]> submitParams = new MutableLiveData<>();
    private String fromPageId;
    private String pageId;
    private com.bytedance.sdk.account.api.f accountService;
    private String type;
    private String mobile;
    private UserAccount userInfo;
    public MutableLiveData<String> captchaEvent = new MutableLiveData<>();

    public VerifyCodeFragmentViewModel() {
        // Counts 60 s in 1 s ticks. Each tick posts the remaining whole seconds, and the finish
        // posts null text and shows resend again.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 50683).isSupported) {
                    return;
                }
                // Integer division truncates: 59400 ms left gives 59 followed by the fixed suffix.
                countdownText.postValue(millisUntilFinished / 1000L + "S后重新发送");
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50682).isSupported) {
                    return;
                }
                countdownText.postValue(null);
                resendVisible.postValue(true);
            }
        };
    }

    /**
     * Must be called before resendVerifyCode or submit, because those read the type and
     * accountService set here.
     */
    public void start(Context context, String fromPageId, String pageId, String type, String mobile) {
        if (PatchProxy.proxy(new Object[]{context, fromPageId, pageId, type, mobile}, this, changeQuickRedirect, false, 50690).isSupported) {
            return;
        }
        this.fromPageId = fromPageId;
        this.pageId = pageId;
        accountService = com.bytedance.sdk.account.b.e.b(AppContext2.getApplicationSafe(context));
        this.type = type;
        this.mobile = mobile;
        userInfo = UserCenterManager.getInstance().getUserInfo();
        // Cancelling first makes a repeated start restart the countdown from 60 s.
        countDownTimer.cancel();
        countDownTimer.start();
        resendVisible.postValue(false);
        if (this.type.equals("type_bind_phone_change_pwd")) {
            UserAccount userInfo = this.userInfo;
        }
    }

    public void resendVerifyCode(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 50687).isSupported) {
            return;
        }
        // Loading is turned on before the type check; the result handlers in accountCallback call
        // showContent.
        setLoading(true);
        countDownTimer.cancel();
        countDownTimer.start();
        resendVisible.postValue(false);
        HashMap<String, String> options = new HashMap<>();
        options.put("is6Digits", "1");
        // Only these two flow types send a request, and the two calls differ only in the third
        // argument, 13 or 4.
        if (type.equals("type_bind_phone_change_pwd")) {
            accountService.a(mobile, null, 13, 0, null, 0, 0, null, null, options, accountCallback);
        } else if (type.equals("type_find_pwd")) {
            accountService.a(mobile, null, 4, 0, null, 0, 0, null, null, options, accountCallback);
        }
    }

    /**
     * Makes no network call. It hands the entered code to the fragment, which opens the
     * new-password step, and clears the input; for type_find_pwd the number travels along, and for
     * the bind-phone type the slot is empty.
     */
    public void submit(String mobile, String verifyCode, String captchaCode) {
        if (PatchProxy.proxy(new Object[]{mobile, verifyCode, captchaCode}, this, changeQuickRedirect, false, 50689).isSupported) {
            return;
        }
        setLoading(true);
        if (type.equals("type_bind_phone_change_pwd")) {
            submitParams.postValue(new String[]{"type_bind_phone_change_pwd", verifyCode, ""});
            resetEvent.postValue(null);
        } else if (type.equals("type_find_pwd")) {
            submitParams.postValue(new String[]{"type_find_pwd", verifyCode, mobile});
            resetEvent.postValue(null);
        }
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50688).isSupported) {
            return;
        }
        super.onCleared();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Receives the results of the resend request. Its message handlers end with showContent, which
     * undoes the loading state set in resendVerifyCode.
     */
    private com.bytedance.sdk.account.f.b.a.i accountCallback = new com.bytedance.sdk.account.f.b.a.i() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b apiError) {
            // Forwards to d after a cast, so both handlers report the same way.
            d((com.bytedance.sdk.account.api.a.d) apiError);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50685).isSupported) {
                return;
            }
            // Shows a fixed string resource and returns to content; the countdown keeps running.
            showMessageRes(2131755363);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> result, int errorCode) {
            if (PatchProxy.proxy(new Object[]{result, errorCode}, this, changeQuickRedirect, false, 50684).isSupported) {
                return;
            }
            // Uses the message in the result's g field when present and non-empty; otherwise it
            // shows a fixed fallback text.
            if (result != null && !TextUtils.isEmpty(result.g)) {
                showMessage(result.g);
            } else {
                showMessage("网络开小差了");
            }
            // The timer is null after onCleared, hence the check. Stopping the countdown, clearing
            // its text, showing resend and clearing the input let the user try again right away.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countdownText.postValue(null);
            resendVisible.postValue(true);
            resetEvent.postValue(null);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> apiResult, String captchaUrl) {
            if (PatchProxy.proxy(new Object[]{apiResult, captchaUrl}, this, changeQuickRedirect, false, 50686).isSupported) {
                return;
            }
            super.a(apiResult, captchaUrl);
            // The captcha URL goes to the fragment, and the dialog's answer comes back through
            // submit.
            captchaEvent.postValue(captchaUrl);
        }
    };

    public MutableLiveData<Void> getResetEvent() {
        return resetEvent;
    }

    public MutableLiveData<String> getCountdownText() {
        return countdownText;
    }

    public MutableLiveData<Boolean> getResendVisible() {
        return resendVisible;
    }

    public MutableLiveData<String[]> getSubmitParams() {
        return submitParams;
    }

    public MutableLiveData<String> getToastEvent() {
        return toastEvent;
    }

    public MutableLiveData<String> getCaptchaEvent() {
        return captchaEvent;
    }
}
