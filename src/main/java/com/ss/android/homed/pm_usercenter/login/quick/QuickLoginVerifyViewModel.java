/*
 * Drives the verification-code step of phone login. init records the context and page names,
 * builds the account API object and starts a 60-second resend countdown. It must run before
 * sendVerifyCode or login, because both use that object. Each of those calls hands the API a
 * callback field, whose methods report back by posting to the LiveData fields and by switching the
 * loading and content states inherited from LoadingViewModel. The countdown timer is shared by
 * init, sendVerifyCode, the send-code error-code path and onCleared, which stops the timer and
 * sets it to null.
 */
package com.ss.android.homed.pm_usercenter.login.quick;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginCallback;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginHelper;
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.AppContext2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class QuickLoginVerifyViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    /**
     * Carries no value. It is posted with null at the end of each call to the login callback's
     * error-code method, so observers act on the event alone.
     */
    public MutableLiveData<Void> clearSignal = new MutableLiveData<>();
    /**
     * Holds the remaining-seconds text while the countdown runs, and null once it finishes or the
     * send-code error-code path resets it.
     */
    public MutableLiveData<String> countdownText = new MutableLiveData<>();
    /**
     * Set to false whenever the countdown starts, and to true when it finishes or the send-code
     * error-code path runs.
     */
    public MutableLiveData<Boolean> sendEnabled = new MutableLiveData<>();

    /**
     * Held weakly, so getContext returns null once the context has been collected.
     */
    private WeakReference<Context> contextRef;
    private com.bytedance.sdk.account.api.f accountApi;
    /**
     * Runs for 60,000 ms and ticks every 1,000 ms. onTick truncates the remaining time to whole
     * seconds, so 42,300 ms left shows as 42.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, patchRedirect, false, 56311).isSupported) {
                return;
            }

            countdownText.postValue(millisUntilFinished / 1000 + "s后 重新发送");
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56310).isSupported) {
                return;
            }
            // Clearing the text and re-enabling sending lets the user request a new code once the
            // full minute has passed.
            countdownText.postValue(null);
            sendEnabled.postValue(true);
        }
    };
    /**
     * These page names and the entry source are kept from init and written into the login logs.
     */
    public String prePage;
    public String curPage;
    public String enterFrom;

    /**
     * Reports the outcome of sendVerifyCode. Every handler calls showContent to end the loading
     * state that sendVerifyCode started.
     */
    private com.bytedance.sdk.account.f.b.a.i sendCodeCallback = new com.bytedance.sdk.account.f.b.a.i() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b apiError) {
            // Casts the error object and forwards it to d, so this path shows the code-sent
            // message too.
            d((com.bytedance.sdk.account.api.a.d) apiError);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 56313).isSupported) {
                return;
            }

            showMessageRes(R.string.pm_usercenter_verify_code_already_sent);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> apiResult, int errorCode) {
            if (PatchProxy.proxy(new Object[]{apiResult, new Integer(errorCode)}, this, patchRedirect, false, 56312).isSupported) {
                return;
            }

            // When there is a result, its message g is shown, or the fallback text if g is empty.
            // A null result shows nothing but still resets the countdown.
            if (apiResult != null) {
                if (!TextUtils.isEmpty(apiResult.g)) {
                    showMessage(apiResult.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            // Stopping the timer and posting null and true lets the user retry at once instead of
            // waiting out the minute.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countdownText.postValue(null);
            sendEnabled.postValue(true);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> apiResult, String message) {
            if (PatchProxy.proxy(new Object[]{apiResult, message}, this, patchRedirect, false, 56314).isSupported) {
                return;
            }

            // This path only posts the message to errorMessage, and the countdown keeps running.
            errorMessage.postValue(message);
            showContent();
        }
    };
    /**
     * Reports the outcome of login. As in sendCodeCallback, e casts its argument and forwards it
     * to d.
     */
    private com.bytedance.sdk.account.f.b.a.f loginCallback = new com.bytedance.sdk.account.f.b.a.f() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b apiError) {
            d((com.bytedance.sdk.account.api.a.d) apiError);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.i> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 56316).isSupported) {
                return;
            }

            // finish is called before the logs are sent. The login time sent is the gap since
            // startTime; for example, a startTime 1,500 ms before now gives "1500".
            showMessageRes(R.string.pm_usercenter_login_success);
            showContent();
            finish();
            if (!TextUtils.isEmpty(apiResult.g)) {
                String errorMsg = apiResult.g;
            }
            UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage)
                    .setPrePage(prePage).setSubId("be_null").setControlsName("btn_login")
                    .setControlsId("phone").setEnterFrom(QuickLoginVerifyViewModel.this.enterFrom).setStatus("success"), getImpressionExtras());
            UserCenterLogHelper.reportLoginParams(LogParams.create().setCurPage(curPage)
                    .setPrePage(prePage).setEnterFrom("be_null").setSubId("be_null").setLoginChannel("phone").setLoginTime(String.valueOf(System.currentTimeMillis() - startTime)).setStatus("success").put("status_reason", "be_null"), getImpressionExtras());
            // Marks the user as logged in within the shared user params.
            HashMap<String, String> userParams = new HashMap<>();
            userParams.put("isLogin", "1");
            UserCenterManager.getInstance().updateUserParams(userParams);
            AccountHelper.refreshMineInfo(apiResult.k.a);
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.i> apiResult, int errorCode) {
            if (PatchProxy.proxy(new Object[]{apiResult, new Integer(errorCode)}, this, patchRedirect, false, 56315).isSupported) {
                return;
            }

            showContent();
            String errTips = "be_null";
            // A null result skips both the message and the two failure log events. When response
            // data k is present, a binding that carries a label goes to
            // AccountHelper.handleAccountCancel instead of a message being shown.
            if (apiResult != null) {
                if (apiResult.k != null) {
                    com.bytedance.sdk.account.f.a.i responseData = apiResult.k;
                    PlatformBinding platformBinding = new PlatformBinding(responseData.p, responseData.q, responseData.r, responseData.s, responseData.t);
                    if (platformBinding.hasLabel()) {
                        AccountHelper.handleAccountCancel(QuickLoginVerifyViewModel.this.getContext(), platformBinding);
                    } else if (!TextUtils.isEmpty(apiResult.g)) {
                        showMessage(apiResult.g);
                    } else {
                        showMessage("网络开小差了");
                    }
                }
                // The failure reason logged is the result's message, or "be_null" when that
                // message is empty.
                errTips = TextUtils.isEmpty(apiResult.g) ? "be_null" : apiResult.g;
                UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(curPage)
                        .setPrePage(prePage).setControlsName("btn_login")
                        .setControlsId("phone").setEnterFrom(enterFrom).setStatus("be_null"), getImpressionExtras());
                UserCenterLogHelper.reportLoginParams(LogParams.create().setCurPage(curPage)
                        .setPrePage(prePage).setEnterFrom("be_null").setSubId("be_null").setLoginChannel("phone").setLoginTime(String.valueOf(System.currentTimeMillis() - startTime)).setStatus("fail").put("status_reason", errTips), getImpressionExtras());
            }
            // Posted even when apiResult is null, so observers hear of every failure that reaches
            // this method.
            clearSignal.postValue(null);
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.i> apiResult, String message) {
            if (PatchProxy.proxy(new Object[]{apiResult, message}, this, patchRedirect, false, 56317).isSupported) {
                return;
            }

            // Posts the message to toastMessage, not to errorMessage as the send-code path does.
            toastMessage.postValue(message);
            showContent();
        }
    };

    /**
     * Set by login and subtracted from the current time in the login logs to give the duration in
     * milliseconds.
     */
    public long startTime;

    public void init(Context context, String prePage, String curPage, String enterFrom) {
        if (PatchProxy.proxy(new Object[]{context, prePage, curPage, enterFrom}, this, patchRedirect, false, 56324).isSupported) {
            return;
        }

        contextRef = new WeakReference<>(context);
        this.prePage = prePage;
        this.curPage = curPage;
        this.enterFrom = enterFrom;
        // accountApi is assigned only here, and sendVerifyCode and login use it without a null
        // check.
        accountApi = com.bytedance.sdk.account.b.e.b(AppContext2.getApplicationSafe(context));
        // Cancelling before start restarts the countdown from a full 60 seconds, even if it was
        // already running.
        countDownTimer.cancel();
        countDownTimer.start();
        sendEnabled.postValue(false);
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    public MutableLiveData<Void> getClearSignal() {
        return clearSignal;
    }

    public MutableLiveData<String> getCountdownText() {
        return countdownText;
    }

    public MutableLiveData<Boolean> getSendEnabled() {
        return sendEnabled;
    }

    public void sendVerifyCode(String mobile, String ticket) {
        if (PatchProxy.proxy(new Object[]{mobile, ticket}, this, patchRedirect, false, 56322).isSupported) {
            return;
        }

        // An empty mobile returns before the timer or the loading state is touched.
        if (TextUtils.isEmpty(mobile)) {
            showMessageRes(R.string.pm_usercenter_mobile_empty);
            return;
        }

        setLoading(true);
        countDownTimer.cancel();
        countDownTimer.start();
        sendEnabled.postValue(false);
        // Sends is6Digits set to "1" along with the request. The result arrives in
        // sendCodeCallback.
        HashMap extra = new HashMap<>();
        extra.put("is6Digits", "1");
        accountApi.a(mobile, ticket, 24, 0, null, 0,0, null,null, extra, sendCodeCallback);
    }

    public void login(String mobile, String verifyCode, String ticket, long startTime) {
        if (PatchProxy.proxy(new Object[]{mobile, verifyCode, ticket, new Long(startTime)}, this, patchRedirect, false, 56325).isSupported) {
            return;
        }

        // startTime and loading are set before validation, so an empty mobile or code returns with
        // both already changed.
        this.startTime = startTime;
        setLoading(true);
        if (TextUtils.isEmpty(mobile)) {
            showMessageRes(R.string.pm_usercenter_mobile_empty);
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showMessageRes(R.string.pm_usercenter_verify_empty);
            return;
        }

        // The outcome arrives in loginCallback.
        accountApi.a(mobile, verifyCode, ticket, loginCallback);
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56323).isSupported) {
            return;
        }

        // Cancelling and nulling the timer stops further ticks from posting to this cleared view
        // model.
        super.onCleared();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void redirectAfterLogin() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56328).isSupported) {
            return;
        }

        // Selection or failure returns to the content state, and success calls finish. The context
        // passed in may be null if it has been collected.
        MerchantLoginHelper.redirectAfterLogin(getContext(), new MerchantLoginCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSelect(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, patchRedirect, false, 56318).isSupported) {
                    return;
                }

                showContent();
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56320).isSupported) {
                    return;
                }

                showContent();
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56321).isSupported) {
                    return;
                }

                finish();
            }
        }, "");
    }

    private Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 56326);
        if (result.isSupported) {
            return (Context) result.result;
        }

        // Returns null when init has not run or when the weakly held context is gone.
        if (contextRef != null) {
            Context ret = contextRef.get();
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }
}
