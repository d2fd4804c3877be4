/*
 * Runs a phone check with an SMS code and publishes its results through LiveData fields that a
 * view can observe. initPhoneVerify must run first. It stores its arguments, gets the account
 * service and the current user, and starts a 60-second countdown that keeps the button disabled
 * until it ends. verifySmsCode and bindPhone each turn on loading and pass the code to the account
 * service. The replies arrive in smsCallback and phoneCallback, which post messages, error text
 * and success events and most of which end loading with showContent. The countdown timer and
 * buttonEnabled are driven by initPhoneVerify, by verifySmsCode and by the int-taking reply
 * handlers.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.AppContext2;

import java.util.HashMap;

public class PhoneVerifyFragmentViewModel extends LoadingViewModel {
    /**
     * The guarded methods of the outer class pass this redirect to PatchProxy.proxy. When the
     * result reports the call as supported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<String> smsErrorMessage = new MutableLiveData<>();
    public MutableLiveData<String> phoneErrorMessage = new MutableLiveData<>();
    /**
     * Void-typed events carry no data: posting null is the signal, so observers react to the
     * change itself and not to the value.
     */
    public MutableLiveData<Void> verifySuccess = new MutableLiveData<>();
    public MutableLiveData<String> countdownText = new MutableLiveData<>();
    /**
     * False while the countdown runs, and true again when it finishes or when an int-taking reply
     * handler runs.
     */
    public MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>();
    public MutableLiveData<Void> bindSuccess = new MutableLiveData<>();
    private String phoneNumber;
    private String countryCode;
    private String sessionToken;
    /**
     * Stays null until initPhoneVerify runs. verifySmsCode and bindPhone dereference it, so that
     * call must come first.
     */
    private com.bytedance.sdk.account.api.f accountService;
    /**
     * Set only by initPhoneVerify, and only when a current user exists.
     */
    private MutableLiveData<String> userPhone = new MutableLiveData<>();
    private UserAccount userInfo;
    /**
     * Counts down 60 seconds in 1-second ticks. This one instance is cancelled and restarted, so
     * each start() begins again from the full 60 seconds.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, quickRedirect, false, 50482).isSupported) {
                return;
            }
            // Integer division drops the fraction: 59400 ms left gives 59, which is posted as 59
            // followed by the resend suffix.
            countdownText.postValue(millisUntilFinished / 1000 + "S后重新发送");
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50481).isSupported) {
                return;
            }
            // Null clears the countdown text, and true re-enables the button so the user can make
            // another request.
            countdownText.postValue(null);
            buttonEnabled.postValue(true);
        }
    };

    public void initPhoneVerify(Context context, String phoneNumber, String countryCode, String sessionToken) {
        if (PatchProxy.proxy(new Object[]{context, phoneNumber, countryCode, sessionToken}, this, changeQuickRedirect, false, 50490).isSupported) {
            return;
        }
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.sessionToken = sessionToken;
        this.accountService = com.bytedance.sdk.account.b.e.b(AppContext2.getApplicationSafe(context));
        this.userInfo = UserCenterManager.getInstance().getUserInfo();
        // Cancelling before start keeps a repeated call from leaving an older run going. The
        // button stays disabled until onFinish or an int-taking reply handler re-enables it.
        countDownTimer.cancel();
        countDownTimer.start();
        buttonEnabled.postValue(false);
        // Without a current user, userPhone is never given a value.
        if (userInfo != null) {
            userPhone.postValue(userInfo.getPhone());
        }
    }

    public void verifySmsCode(String smsCode) {
        if (PatchProxy.proxy(new Object[]{smsCode}, this, changeQuickRedirect, false, 50491).isSupported) {
            return;
        }
        // Loading stays on until a smsCallback method calls showContent; d, both a overloads and e
        // (which forwards to d) all do.
        setLoading(true);
        // Each request restarts the 60-second countdown and disables the button before any reply
        // arrives. The int-taking smsCallback handler cancels it again.
        countDownTimer.cancel();
        countDownTimer.start();
        buttonEnabled.postValue(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("is6Digits", "1");
        // smsCallback receives the reply to this request.
        accountService.a("", smsCode, 22, 0, null, 0, 0, null, null, params, smsCallback);
    }

    public void bindPhone(String smsCode, String deviceId) {
        if (PatchProxy.proxy(new Object[]{smsCode, deviceId}, this, changeQuickRedirect, false, 50489).isSupported) {
            return;
        }
        // TextUtils.isEmpty also covers null. An empty code only shows the invalid-input tip and
        // returns before loading starts, so no request is sent.
        if (TextUtils.isEmpty(smsCode)) {
            showMessageRes(R.string.usercenter_account_cancel_phone_invalid_tip);
            return;
        }
        setLoading(true);
        // phoneCallback receives the reply; this path does not touch the countdown.
        accountService.a(smsCode, 22, true, 0, null, phoneCallback);
    }

    private com.bytedance.sdk.account.f.b.a.i smsCallback = new com.bytedance.sdk.account.f.b.a.i() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b apiError) {
            d((com.bytedance.sdk.account.api.a.d) apiError);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> response) {
            if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 50484).isSupported) {
                return;
            }
            showMessageRes(R.string.usercenter_account_cancel_send_sms_code_success_tip);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> result, int captcha) {
            if (PatchProxy.proxy(new Object[]{result, new Integer(captcha)}, this, quickRedirect, false, 50483).isSupported) {
                return;
            }
            // A null result skips the message but still stops the timer and re-enables the button.
            // Otherwise the g text is shown when it is non-empty, and a fixed fallback message is
            // shown when it is empty.
            if (result != null) {
                if (!TextUtils.isEmpty(result.g)) {
                    showMessage(result.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            // Cancelling early, then posting null text and true, makes resend available at once
            // instead of after the full 60 seconds.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countdownText.postValue(null);
            buttonEnabled.postValue(true);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> response, String errmsg) {
            if (PatchProxy.proxy(new Object[]{response, errmsg}, this, quickRedirect, false, 50485).isSupported) {
                return;
            }

            // errmsg goes to smsErrorMessage rather than showMessage. The countdown and the button
            // are left as they are.
            smsErrorMessage.postValue(errmsg);
            showContent();
        }
    };

    /**
     * Receives replies to bindPhone. A forwards e to the one-argument a.
     */
    private com.bytedance.sdk.account.f.b.a.j phoneCallback = new com.bytedance.sdk.account.f.b.a.j() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b apiError) {
            a((com.bytedance.sdk.account.api.a.g) apiError);
        }

        public void a(com.bytedance.sdk.account.api.a.g response) {
            if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 50487).isSupported) {
                return;
            }
            // A null response or an empty b() value shows only the fallback message and posts no
            // success event. A non-empty value is saved as the token, and then both success events
            // fire.
            if (response == null || TextUtils.isEmpty(response.b())) {
                showMessage("网络开小差了");
            } else {
                // The token is stored before the events are posted, so observers that react to
                // success can already read it.
                CancelAccountManager.getInstance().setToken(response.b());
                bindSuccess.postValue(null);
                verifySuccess.postValue(null);
            }
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.g response, int errorcode) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(errorcode)}, this, quickRedirect, false, 50486).isSupported) {
                return;
            }
            if (response != null) {
                if (!TextUtils.isEmpty(response.g)) {
                    showMessage(response.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            verifySuccess.postValue(null);
            // Re-enables the button and stops any running countdown before loading ends.
            buttonEnabled.postValue(true);
            countDownTimer.cancel();
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.g response, String errmsg) {
            if (PatchProxy.proxy(new Object[]{response, errmsg}, this, quickRedirect, false, 50488).isSupported) {
                return;
            }
            // The superclass handling runs before errmsg is posted to phoneErrorMessage.
            super.a(response, errmsg);
            phoneErrorMessage.postValue(errmsg);
        }
    };

    /**
     * The getters return the same LiveData instances that the public fields hold, so both ways of
     * access share one stream.
     */
    public MutableLiveData<String> getSmsError() {
        return smsErrorMessage;
    }

    public MutableLiveData<String> getPhoneError() {
        return phoneErrorMessage;
    }

    public MutableLiveData<Void> getVerifySuccess() {
        return verifySuccess;
    }

    public MutableLiveData<String> getCountdownText() {
        return countdownText;
    }

    public MutableLiveData<Boolean> getButtonEnabled() {
        return buttonEnabled;
    }

    public MutableLiveData<Void> getBindSuccess() {
        return bindSuccess;
    }

    public MutableLiveData<String> getUserPhone() {
        return userPhone;
    }
}
