/*
 * Drives a screen that re-verifies the account's current phone. It keeps a 60-second resend
 * countdown, asks an account service to send a code and to check the entered code, and turns the
 * outcomes into LiveData that the fragment observes. startPhoneVerify must run first, because it
 * is the only place accountService is assigned; requestSixDigitCode and verifyOldPhone then call
 * that service with sendCodeCallback or verifyCallback. The timer and both callbacks post into the
 * shared LiveData fields, and most callback paths call showContent to end the loading state
 * started by setLoading(true). onCleared stops the timer and drops it.
 */
package com.ss.android.homed.pm_usercenter.account.phone.old;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.a.g;
import com.bytedance.sdk.account.api.f;
import com.bytedance.sdk.account.b.e;
import com.bytedance.sdk.account.f.a.l;
import com.bytedance.sdk.account.f.b.a.i;
import com.bytedance.sdk.account.f.b.a.j;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.AppContext2;

import java.util.HashMap;

public class VerifyOldPhoneFragmentViewModel extends LoadingViewModel {
    /**
     * Hot-patch hook checked at the start of each method; when PatchProxy reports that a patch
     * supports the call, the method returns without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stays null until startPhoneVerify runs, so requesting or submitting a code before that
     * fails.
     */
    private f accountService;
    private String phoneNumber;
    private String ticket;
    /**
     * Snapshot taken in startPhoneVerify; when it is null, no hint text is posted.
     */
    private UserAccount userInfo;
    /**
     * Posted with null, so observers should react to the event itself, not to its value.
     */
    public MutableLiveData<Void> completeEvent = new MutableLiveData();
    /**
     * Holds the seconds-left label while counting; it is set to null once the countdown ends or is
     * stopped.
     */
    public MutableLiveData<String> countdownText = new MutableLiveData();
    /**
     * False while the countdown runs and true once it ends or a failure stops it.
     */
    public MutableLiveData<Boolean> countdownFinished = new MutableLiveData();
    private MutableLiveData<String> hintText = new MutableLiveData();
    public MutableLiveData<String> errorMessage = new MutableLiveData();
    public MutableLiveData<String> successMessage = new MutableLiveData();
    /**
     * Runs for 60000 ms with 1000 ms ticks. With 42700 ms left, integer division gives 42, so the
     * label starts with 42 followed by the resend suffix.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) { // from class: com.ss.android.homed.pm_usercenter.account.phone.old.VerifyOldPhoneFragmentViewModel.1
        public static ChangeQuickRedirect quickRedirect;

        @Override // android.os.CountDownTimer
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, quickRedirect, false, 50815).isSupported) {
                return;
            }
            // postValue may be called from any thread; observers receive the value on the main
            // thread.
            VerifyOldPhoneFragmentViewModel.this.countdownText.postValue((millisUntilFinished / 1000) + "S后重新发送");
        }

        @Override // android.os.CountDownTimer
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50814).isSupported) {
                return;
            }
            // Clears the label before raising the finished flag, so observers never see a stale
            // count beside a finished state.
            VerifyOldPhoneFragmentViewModel.this.countdownText.postValue(null);
            VerifyOldPhoneFragmentViewModel.this.countdownFinished.postValue(true);
        }
    };
    private i sendCodeCallback = new i() { // from class: com.ss.android.homed.pm_usercenter.account.phone.old.VerifyOldPhoneFragmentViewModel.2
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<l> result, String mobile) {
            if (PatchProxy.proxy(new Object[]{result, mobile}, this, quickRedirect, false, 50818).isSupported) {
                return;
            }
            // The base handling runs first, then the string argument is forwarded unchanged to
            // errorMessage.
            super.a(result, mobile);
            VerifyOldPhoneFragmentViewModel.this.errorMessage.postValue(mobile);
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<l> result, int errorCode) {
            if (PatchProxy.proxy(new Object[]{result, new Integer(errorCode)}, this, quickRedirect, false, 50816).isSupported) {
                return;
            }
            // Uses the server text in result.g when it is present; a null result or empty text
            // falls back to a generic network message.
            if (result == null || TextUtils.isEmpty(result.g)) {
                VerifyOldPhoneFragmentViewModel.this.showMessage("网络开小差了");
            } else {
                VerifyOldPhoneFragmentViewModel.this.showMessage(result.g);
            }
            // Stops the countdown and resets both countdown fields, so a failed send does not
            // leave the user waiting out the 60 seconds.
            if (VerifyOldPhoneFragmentViewModel.this.countDownTimer != null) {
                VerifyOldPhoneFragmentViewModel.this.countDownTimer.cancel();
            }
            VerifyOldPhoneFragmentViewModel.this.countdownText.postValue(null);
            VerifyOldPhoneFragmentViewModel.this.countdownFinished.postValue(true);
            VerifyOldPhoneFragmentViewModel.this.showContent();
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<l> result) {
            if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50817).isSupported) {
                return;
            }
            // Shows a fixed string resource and ends loading; no LiveData field is posted on this
            // path.
            VerifyOldPhoneFragmentViewModel.this.showMessageRes(2131755363);
            VerifyOldPhoneFragmentViewModel.this.showContent();
        }

        @Override
        public void e(com.bytedance.sdk.account.api.a.b error) {
            // Routes this path into d, so both show the same message; the cast requires error to
            // be a d instance.
            d((com.bytedance.sdk.account.api.a.d) error);
        }
    };
    private j verifyCallback = new j() { // from class: com.ss.android.homed.pm_usercenter.account.phone.old.VerifyOldPhoneFragmentViewModel.3
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void a(g response, String mobile) {
            if (PatchProxy.proxy(new Object[]{response, mobile}, this, quickRedirect, false, 50821).isSupported) {
                return;
            }
            super.a(response, mobile);
            VerifyOldPhoneFragmentViewModel.this.errorMessage.postValue(mobile);
        }

        @Override
        public void a(g response, int errorCode) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(errorCode)}, this, quickRedirect, false, 50819).isSupported) {
                return;
            }
            // A null response shows no message, but the reset steps below still run.
            if (response != null) {
                if (!TextUtils.isEmpty(response.g)) {
                    VerifyOldPhoneFragmentViewModel.this.showMessage(response.g);
                } else {
                    VerifyOldPhoneFragmentViewModel.this.showMessage("网络开小差了");
                }
            }
            // This path posts completeEvent, then marks the countdown finished and stops the
            // timer.
            VerifyOldPhoneFragmentViewModel.this.completeEvent.postValue(null);
            VerifyOldPhoneFragmentViewModel.this.countdownFinished.postValue(true);
            if (VerifyOldPhoneFragmentViewModel.this.countDownTimer != null) {
                VerifyOldPhoneFragmentViewModel.this.countDownTimer.cancel();
            }
            VerifyOldPhoneFragmentViewModel.this.showContent();
        }

        public void a(g response) {
            if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 50820).isSupported) {
                return;
            }
            // successMessage is posted only when b() returns non-empty text; loading ends either
            // way.
            if (response != null && !TextUtils.isEmpty(response.b())) {
                VerifyOldPhoneFragmentViewModel.this.successMessage.postValue(response.b());
            }
            VerifyOldPhoneFragmentViewModel.this.showContent();
        }

        @Override
        public void e(com.bytedance.sdk.account.api.a.b error) {
            // Handled exactly like a(g); the cast requires error to be a g instance.
            a((g) error);
        }
    };

    public void startPhoneVerify(Context context, String phoneNumber, String ticket) {
        if (PatchProxy.proxy(new Object[]{context, phoneNumber, ticket}, this, quickRedirect, false, 50823).isSupported) {
            return;
        }
        this.phoneNumber = phoneNumber;
        this.ticket = ticket;
        // The service is built from the application context, so it does not hold the passed
        // Activity or Fragment context.
        this.accountService = e.b(AppContext2.getApplicationSafe(context));
        this.userInfo = UserCenterManager.getInstance().getUserInfo();
        // Cancelling before starting makes a repeated call restart the countdown at the full 60
        // seconds.
        this.countDownTimer.cancel();
        this.countDownTimer.start();
        this.countdownFinished.postValue(false);
        UserAccount userAccount = this.userInfo;
        if (userAccount != null) {
            // The hint shows the phone from the stored user info, not the phoneNumber argument.
            this.hintText.postValue("已向" + this.userInfo.getPhone() + "发送了验证码");
        }
    }

    public void requestSixDigitCode() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50825).isSupported) {
            return;
        }
        // Loading stays on until a sendCodeCallback path calls showContent.
        setLoading(true);
        this.countDownTimer.cancel();
        this.countDownTimer.start();
        this.countdownFinished.postValue(false);
        HashMap<String, String> extraParams = new HashMap<>();
        // Adds the is6Digits flag set to "1" to the request parameters that go with the send-code
        // call.
        extraParams.put("is6Digits", "1");
        // The outcome arrives asynchronously in sendCodeCallback.
        this.accountService.a("", null, 22, 0, null, 0, 0, null, null, extraParams, this.sendCodeCallback);
    }

    public void verifyOldPhone(String verificationCode, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{verificationCode, phoneNumber}, this, quickRedirect, false, 50822).isSupported) {
            return;
        }
        setLoading(true);
        submitVerification(verificationCode, phoneNumber);
    }

    private void submitVerification(String verificationCode, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{verificationCode, phoneNumber}, this, quickRedirect, false, 50826).isSupported) {
            return;
        }
        // Only the entered code is sent here; the outcome arrives through verifyCallback.
        this.accountService.a(verificationCode, 22, false, 0, null, this.verifyCallback);
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50824).isSupported) {
            return;
        }
        super.onCleared();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Once the timer is null, the null checks in the callbacks skip cancelling a timer
            // that has already been released.
            this.countDownTimer = null;
        }
    }

    /**
     * The getters return the same LiveData instances as the fields, so observing either one gives
     * the same updates; hintText can be reached only through its getter.
     */
    public MutableLiveData<Void> getCompleteEvent() {
        return this.completeEvent;
    }

    public MutableLiveData<String> getCountdownText() {
        return this.countdownText;
    }

    public MutableLiveData<Boolean> getCountdownFinished() {
        return this.countdownFinished;
    }

    public MutableLiveData<String> getHintText() {
        return this.hintText;
    }

    public MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public MutableLiveData<String> getSuccessMessage() {
        return this.successMessage;
    }
}
