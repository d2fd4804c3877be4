/*
 * Drives the new-password screen for two flows, chosen by the flowType string given to init:
 * type_bind_phone_change_pwd and type_find_pwd. init stores the phone, ticket and flow, builds
 * accountApi and posts the title. validatePassword then toggles the submit button, and
 * submitPassword routes to one of two account calls, each paired with its own callback object. A
 * successful change shows a message and finishes, while a successful find-password goes on to
 * verifyLoginStatus, which finishes or returns to content depending on the login redirect. init
 * must run before any other call, because the fields it fills are read without null checks.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginHelper;
import com.ss.android.homed.pm_usercenter.account.login.MerchantLoginCallback;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.lang.ref.WeakReference;

/**
 * Apart from the four LiveData getters, each method here opens with a PatchProxy guard: when the
 * proxy reports isSupported, the body is skipped.
 */
public class NewPasswordFragmentViewModel extends LoadingViewModel {

    /**
     * Hook object handed to every PatchProxy guard in the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posted only by updateTitle, so it stays unset for a flowType that matches neither flow.
     */
    private MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * Written only by validatePassword; postValue lets it be called off the main thread, and only
     * the last posted value before dispatch is delivered.
     */
    private MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    /**
     * Fed by the String-message error callback of both flows.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private MutableLiveData<Void> finishEvent = new MutableLiveData<>();

    /**
     * Selects both the title and the submit path; any value other than the two known flow strings
     * leaves the title unset and makes submitPassword do nothing.
     */
    private String flowType;
    private String phone;
    /**
     * Used only by the find-password call.
     */
    private String ticket;
    private String code;
    private String verifyCode;
    private String captchaCode;
    private com.bytedance.sdk.account.api.f accountApi;
    /**
     * Held weakly so this ViewModel does not keep the screen's context from being collected; read
     * back through getContext.
     */
    private WeakReference<Context> contextRef;

    public void init(Context context, String flowType, String phone, String ticket, String code, String verifyCode, String captchaCode) {
        if(PatchProxy.proxy(new Object[]{context, flowType, phone, ticket, code, verifyCode, captchaCode}, this, changeQuickRedirect, false, 50600).isSupported) {
            return;
        }
        this.flowType = flowType;
        this.phone = phone;
        this.ticket = ticket;
        this.code = code;
        this.verifyCode = verifyCode;
        this.captchaCode = captchaCode;
        contextRef = new WeakReference<>(context);
        // Built from the application context rather than the passed one; context must be non-null
        // here or this line throws.
        accountApi = com.bytedance.sdk.account.b.e.b(context.getApplicationContext());
        updateTitle(flowType);
    }

    private void updateTitle(String flowType) {
        if(PatchProxy.proxy(new Object[]{flowType}, this, changeQuickRedirect, false, 50597).isSupported) {
            return;
        }
        // A null flowType throws NullPointerException here, and likewise in submitPassword.
        if (flowType.equals("type_bind_phone_change_pwd")) {
            title.postValue("设置密码");
        } else if (flowType.equals("type_find_pwd")) {
            title.postValue("请设置新密码");
        }
    }

    public void submitPassword(String password, String passwordConfirm) {
        if(PatchProxy.proxy(new Object[]{password, passwordConfirm}, this, changeQuickRedirect, false, 50596).isSupported) {
            return;
        }
        if (flowType.equals("type_bind_phone_change_pwd")) {
            submitChangePassword(password, passwordConfirm);
        } else if (flowType.equals("type_find_pwd")){
            submitFindPassword(password, passwordConfirm);
        }
    }

    public void validatePassword(String password) {
        if(PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 50598).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null as empty, so length() below never sees null. For example,
        // "abc12" (5 chars) disables submit and "abc123" (6 chars) enables it; the confirmation
        // field is not checked here.
        if (TextUtils.isEmpty(password)) {
            submitEnabled.postValue(false);
        } else if (password.length() < 6) {
            submitEnabled.postValue(false);
        } else {
            submitEnabled.postValue(true);
        }
    }

    private void submitChangePassword(String password, String passwordConfirm) {
        if(PatchProxy.proxy(new Object[]{password, passwordConfirm}, this, changeQuickRedirect, false, 50599).isSupported) {
            return;
        }
        // Loading is switched on before the call; each callback method, once past its patch guard,
        // ends in showContent or goes on to verifyLoginStatus, which clears or finishes the
        // screen.
        setLoading(true);
        accountApi.a(phone, password, passwordConfirm, changePasswordCallback);
    }

    private void submitFindPassword(String password, String passwordConfirm) {
        if(PatchProxy.proxy(new Object[]{password, passwordConfirm}, this, changeQuickRedirect, false, 50602).isSupported) {
            return;
        }
        setLoading(true);
        // Unlike the change call, this one sends the ticket first, ahead of the phone.
        accountApi.a(ticket, phone, password, passwordConfirm, findPasswordCallback);
    }

    public void verifyLoginStatus() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50604).isSupported) {
            return;
        }
        // getContext returns null if init never ran or the context was collected, and that null is
        // passed on as is.
        MerchantLoginHelper.redirectAfterLogin(getContext(), new MerchantLoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelect(int merchantCount) {
                if(PatchProxy.proxy(new Object[]{new Integer(merchantCount)}, this, changeQuickRedirect, false, 50592).isSupported) {
                    return;
                }
                // Both onSelect and onFailure only return the screen to content; only onSuccess
                // closes it.
                showContent();
            }

            @Override
            public void onFailure() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50594).isSupported) {
                    return;
                }
                showContent();
            }

            @Override
            public void onSuccess() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50595).isSupported) {
                    return;
                }
                finish();
            }
        }, "");
    }

    /**
     * Handles the change-password result: success finishes the screen, while the two error forms
     * either show a toast-style message or post to errorMessage.
     */
    private com.bytedance.sdk.account.f.b.a.c changePasswordCallback = new com.bytedance.sdk.account.f.b.a.c() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b response) {
            // Forwards the generic response to the success handler with an unchecked cast to the
            // typed response.
            d((com.bytedance.sdk.account.api.a.d) response);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.c> bApiResponse) {
            if(PatchProxy.proxy(new Object[]{bApiResponse}, this, changeQuickRedirect, false, 50587).isSupported) {
                return;
            }
            // Shows "password changed successfully", drops the loading state, then finishes.
            showMessage("密码修改成功");
            showContent();
            finish();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.c> bApiResponse, int errorCode) {
            if(PatchProxy.proxy(new Object[]{bApiResponse, new Integer(errorCode)}, this, changeQuickRedirect, false, 50586).isSupported) {
                return;
            }
            // With a null response, no message is shown and only the loading state is cleared;
            // otherwise the response's own g text wins over the fixed network-trouble fallback.
            if (bApiResponse != null) {
                if (!TextUtils.isEmpty(bApiResponse.g)) {
                    showMessage(bApiResponse.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.c> bApiResponse, String message) {
            if(PatchProxy.proxy(new Object[]{bApiResponse, message}, this, changeQuickRedirect, false, 50588).isSupported) {
                return;
            }
            // Posted to errorMessage for the fragment to display instead of going through
            // showMessage.
            errorMessage.postValue(message);
            showContent();
        }
    };

    /**
     * Handles the find-password result; unlike the change callback, success does not finish
     * directly but checks login first.
     */
    private com.bytedance.sdk.account.f.b.a.h findPasswordCallback = new com.bytedance.sdk.account.f.b.a.h() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void e(com.bytedance.sdk.account.api.a.b response) {
            d((com.bytedance.sdk.account.api.a.d) response);
        }

        @Override
        public void d(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.k> bApiResponse) {
            if(PatchProxy.proxy(new Object[]{bApiResponse}, this, changeQuickRedirect, false, 50590).isSupported) {
                return;
            }
            // Loading is not cleared here; it stays on until the verifyLoginStatus callbacks call
            // showContent or finish.
            verifyLoginStatus();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.k> bApiResponse, int errorCode) {
            if(PatchProxy.proxy(new Object[]{bApiResponse, new Integer(errorCode)}, this, changeQuickRedirect, false, 50589).isSupported) {
                return;
            }
            // When the response or its k field is null, no message is shown at all and only the
            // loading state is cleared.
            if (bApiResponse != null && bApiResponse.k != null) {
                com.bytedance.sdk.account.f.a.k accountInfo = bApiResponse.k;
                PlatformBinding platformBinding = new PlatformBinding(accountInfo.p, accountInfo.q, accountInfo.r,
                        accountInfo.s, accountInfo.t);
                // If the account data carries a label, the cancel handling in AccountHelper
                // replaces any message; otherwise g text is shown, or the fixed fallback if g is
                // empty.
                if (platformBinding.hasLabel()) {
                    AccountHelper.handleAccountCancel(getContext(), platformBinding);
                } else if (!TextUtils.isEmpty(bApiResponse.g)) {
                    showMessage(bApiResponse.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            showContent();
        }

        @Override
        public void a(com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.f.a.k> bApiResponse, String message) {
            if(PatchProxy.proxy(new Object[]{bApiResponse, message}, this, changeQuickRedirect, false, 50591).isSupported) {
                return;
            }
            errorMessage.postValue(message);
            showContent();
        }
    };

    /**
     * Returns the patched result when the guard is supported; otherwise the weakly held context,
     * or null if init never ran or it was collected.
     */
    private Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50603);
        if (result.isSupported) {
            return (Context) result.result;
        }
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                return context;
            }
        }
        return null;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Void> getFinishEvent() {
        return finishEvent;
    }
}
