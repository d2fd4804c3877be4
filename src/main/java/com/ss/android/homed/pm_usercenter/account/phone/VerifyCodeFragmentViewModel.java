/*
 * Backs the screen that binds or changes a phone number. init stores the tracking values and the
 * verify type, obtains accountApi and starts a 60-second countdown. sendCode and submit then pick
 * an accountApi call by that stored type and pass it one of the callbacks below. The callbacks and
 * the timer report back only through LiveData fields: countdown text, button state, error text,
 * and success and failure events. init must run before sendCode or submit, because both call
 * equals on verifyType and both use accountApi.
 */
package com.ss.android.homed.pm_usercenter.account.phone;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.AppContext2;

import java.util.HashMap;

public class VerifyCodeFragmentViewModel extends LoadingViewModel {
    /**
     * Passed to every PatchProxy.proxy call in the outer class, while the timer and each callback
     * carry their own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;

    //属性
    public MutableLiveData<Void> failureEvent = new MutableLiveData<>();
    /**
     * Holds the countdown label while the timer runs; null is posted when the timer finishes or a
     * request fails.
     */
    public MutableLiveData<String> countdownText = new MutableLiveData<>();
    /**
     * Set to false by init and sendCode, and back to true only by onFinish or by a failure
     * callback.
     */
    public MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>();
    private MutableLiveData<String> hint = new MutableLiveData<>();
    /**
     * Receives the verifyToken string from each callback's a(apiResult, String) overload, not the
     * text in apiResult.g.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * A Void event: observers receive null and only its arrival matters, and two posts made before
     * the main thread dispatches them arrive as one.
     */
    public MutableLiveData<Void> successEvent = new MutableLiveData<>();

    /**
     * Set by init and passed as the first of the two tracking arguments in every
     * UserCenterLogHelper report.
     */
    public String trackingPage;//页面跟踪
    public String trackingSource;//页面跟踪

    //handles
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        // The timer runs 60 000 ms and ticks every 1 000 ms, and onTick and onFinish each consult
        // this field before acting.
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, quickRedirect, false, 50767).isSupported) {
                return;
            }
            // Integer division truncates, so with 45 300 ms left the label becomes 45 followed by
            // the fixed suffix.
            countdownText.postValue(millisUntilFinished / 1000 + "S后重新发送");
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50766).isSupported) {
                return;
            }
            // Resets the same two fields that a failed request resets.
            countdownText.postValue(null);
            buttonEnabled.postValue(true);
        }
    };

    //请求方法
    private com.bytedance.sdk.account.api.f accountApi;

    //字段
    private String verifyType;
    private UserAccount userInfo;
    private String extra;

    /**
     * Must be the first call, since it sets verifyType and accountApi, which sendCode and submit
     * rely on; userInfo is read from UserCenterManager only here.
     */
    public void init(Context context, String trackingPageView, String trackingSourceView, String type, String extras) {
        // In this method and in every other one in the class, a PatchProxy result with isSupported
        // set ends the method before its body runs.
        if (PatchProxy.proxy(new Object[]{context, trackingPageView, trackingSourceView, type, extras}, this, quickRedirect, false, 50781).isSupported) {
            return;
        }
        trackingPage = trackingPageView;
        trackingSource = trackingSourceView;
        accountApi = com.bytedance.sdk.account.b.e.b(AppContext2.getApplicationSafe(context));
        verifyType = type;
        extra = extras;
        userInfo = UserCenterManager.getInstance().getUserInfo();
        // Cancelling before starting restarts the countdown from 60 s even if an earlier run is
        // still going, so one timer never runs twice at once.
        countDownTimer.cancel();
        countDownTimer.start();
        buttonEnabled.postValue(false);
    }

    /**
     * Shared by both sendCode request forms, so either verify type handles its outcome in the same
     * way.
     */
    private com.bytedance.sdk.account.f.b.a.i sendCodeCallback = new com.bytedance.sdk.account.f.b.a.i() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b err) {
            // e forwards its argument to d through a cast, so both routes show the same message.
            d((com.bytedance.sdk.account.api.a.d) err);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 50769).isSupported) {
                return;
            }
            // Shows a string resource and leaves the countdown running, unlike the int overload
            // below, which stops it.
            showMessageRes(2131755363);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> apiResult, int errorCode) {
            if (PatchProxy.proxy(new Object[]{apiResult, new Integer(errorCode)}, this, quickRedirect, false, 50768).isSupported) {
                return;
            }
            // Here a null apiResult still shows the fallback text, whereas the bind callbacks
            // below show nothing when apiResult is null.
            if (apiResult != null && !TextUtils.isEmpty(apiResult.g)) {
                showMessage(apiResult.g);
            } else {
                showMessage("网络开小差了");
            }
            // The null check covers a callback that arrives after onCleared has released the
            // timer; cancelling here re-enables the button at once instead of after the full 60 s.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countdownText.postValue(null);
            buttonEnabled.postValue(true);
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.l> apiResult, String verifyToken) {
            if (PatchProxy.proxy(new Object[]{apiResult, verifyToken}, this, quickRedirect, false, 50770).isSupported) {
                return;
            }
            // Runs the superclass handling first, then hands the verifyToken string to
            // errorMessage.
            super.a(apiResult, verifyToken);
            errorMessage.postValue(verifyToken);
        }
    };


    public void sendCode(String phoneNumber, String smsType) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, smsType}, this, quickRedirect, false, 50782).isSupported) {
            return;
        }
        // Loading is set and the countdown restarted before branching, so a verifyType that
        // matches neither branch still leaves loading on and the button off until the timer ends.
        setLoading(true);
        countDownTimer.cancel();
        countDownTimer.start();
        buttonEnabled.postValue(false);
        // The same map with is6Digits set to 1 is passed to both request forms.
        HashMap<String, String> scToken = new HashMap<>();
        scToken.put("is6Digits", "1");
        // Only these two verifyType values send a request, and equals throws NullPointerException
        // if init never set verifyType.
        if (verifyType.equals("type_bind_phone")) {
            accountApi.a(phoneNumber, null, 8, 0, null, 0, 0, null, null, scToken, sendCodeCallback);
        } else if (verifyType.equals("type_change_bind_phone")) {
            // Unlike the bind form, the change-bind form passes smsType through.
            accountApi.a(phoneNumber, 20, 1, smsType, 0, 0, null, null, scToken, sendCodeCallback);
        }
    }


    /**
     * The field this.verifyType chooses the path, while the parameter verifyType of the same name
     * is only forwarded to the request; sign is used by the change-bind path alone.
     */
    public void submit(String phoneNumber, String submitCode, String verifyType, String sign) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, submitCode, verifyType, sign}, this, quickRedirect, false, 50780).isSupported) {
            return;
        }
        setLoading(true);
        if (this.verifyType.equals("type_change_bind_phone")) {
            changeBindPhone(phoneNumber, submitCode, verifyType, sign);
        } else if (this.verifyType.equals("type_bind_phone")) {
            bindPhone(phoneNumber, submitCode, verifyType);
        }
    }

    /**
     * For bindPhone, d posts successEvent and logs success. The int overload resets the countdown,
     * posts failureEvent and logs fail with apiResult.g, or an empty string when apiResult is
     * null.
     */
    private com.bytedance.sdk.account.f.b.a.a bindPhoneCallback = new com.bytedance.sdk.account.f.b.a.a() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b err) {
            d((com.bytedance.sdk.account.api.a.d) err);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.a> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 50772).isSupported) {
                return;
            }
            showMessage("绑定手机号成功");
            showContent();
            successEvent.postValue(null);
            //埋点
            UserCenterLogHelper.reportClickWithDefaultSub(trackingPage,trackingSource,"bind_phone","success","be_null","",getImpressionExtras());
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.a> apiResult, int i) {
            if (PatchProxy.proxy(new Object[]{apiResult, new Integer(i)}, this, quickRedirect, false, 50771).isSupported) {
                return;
            }
            // With a null apiResult no message is shown, but the reset, failureEvent and the fail
            // log still run.
            if (apiResult != null) {
                if (!TextUtils.isEmpty(apiResult.g)) {
                    showMessage(apiResult.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countdownText.postValue(null);
            buttonEnabled.postValue(true);
            // failureEvent is posted only by the bind and change-bind callbacks, so a failed
            // sendCode never posts it.
            failureEvent.postValue(null);
            showContent();
            //埋点
            UserCenterLogHelper.reportClickWithDefaultSub(trackingPage,trackingSource,"bind_phone","fail","be_null",apiResult != null ? apiResult.g : "",getImpressionExtras());
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.a> apiResult, String verifyToken) {
            if (PatchProxy.proxy(new Object[]{apiResult, verifyToken}, this, quickRedirect, false, 50773).isSupported) {
                return;
            }
            super.a(apiResult, verifyToken);
            errorMessage.postValue(verifyToken);
        }
    };

    /**
     * Mirrors bindPhoneCallback, but with the change-bind success text and change_bind_phone as
     * the logged action.
     */
    private com.bytedance.sdk.account.f.b.a.b changeBindPhoneCallback = new com.bytedance.sdk.account.f.b.a.b() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b err) {
            d((com.bytedance.sdk.account.api.a.d) err);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.b> apiResult) {
            if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 50775).isSupported) {
                return;
            }
            showMessage("换绑手机号成功");
            showContent();
            successEvent.postValue(null);
            //埋点
            UserCenterLogHelper.reportClickWithDefaultSub(trackingPage,trackingSource,"change_bind_phone","success","be_null","",getImpressionExtras());
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.b> apiResult, int i) {
            if (PatchProxy.proxy(new Object[]{apiResult, new Integer(i)}, this, quickRedirect, false, 50774).isSupported) {
                return;
            }
            if (apiResult!=null){
                if (!TextUtils.isEmpty(apiResult.g)) {
                    showMessage(apiResult.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countdownText.postValue(null);
            buttonEnabled.postValue(true);
            failureEvent.postValue(null);
            showContent();
            //埋点
            UserCenterLogHelper.reportClickWithDefaultSub(trackingPage,trackingSource,"change_bind_phone","fail","be_null",apiResult != null ? apiResult.g : "",getImpressionExtras());
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.b> apiResult, String verifyToken) {
            if (PatchProxy.proxy(new Object[]{apiResult, verifyToken}, this, quickRedirect, false, 50776).isSupported) {
                return;
            }
            super.a(apiResult, verifyToken);
            errorMessage.postValue(verifyToken);
        }
    };

    /**
     * Forwards the number, the code, the caller's verifyType and a fixed 0 to accountApi; the
     * outcome arrives in bindPhoneCallback.
     */
    private void bindPhone(String userName, String submitCode, String verifyType) {
        if (PatchProxy.proxy(new Object[]{userName, submitCode, verifyType}, this, quickRedirect, false, 50777).isSupported) {
            return;
        }
        accountApi.a(userName, submitCode, verifyType, 0, bindPhoneCallback);
    }

    //换绑手机
    private void changeBindPhone(String userName, String submitCode, String verifyType, String sign) {
        if (PatchProxy.proxy(new Object[]{userName, submitCode, verifyType, sign}, this, quickRedirect, false, 50778).isSupported) {
            return;
        }
        // The outcome of this call arrives in changeBindPhoneCallback.
        accountApi.a(userName, submitCode, verifyType, sign, changeBindPhoneCallback);
    }

    /**
     * Cancels and releases the timer when the view model is cleared, which is why the callbacks
     * check countDownTimer for null before cancelling.
     */
    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50779).isSupported) {
            return;
        }
        super.onCleared();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * These getters return the same instances as the public fields, so observing either one yields
     * the same values.
     */
    public MutableLiveData<Void> getFailureEvent() {
        return failureEvent;
    }

    public MutableLiveData<String> getCountdownText() {
        return countdownText;
    }

    public MutableLiveData<Boolean> getButtonEnabled() {
        return buttonEnabled;
    }

    public MutableLiveData<String> getHint() {
        return hint;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Void> getSuccessEvent() {
        return successEvent;
    }
}
