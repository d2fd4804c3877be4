/*
 * Holds the login start-up state for LoginActivity. start() clears loading and asks
 * OneKeyLoginManager for a verified phone; the callback posts either a mask and carrier pair or a
 * fallback event, which the activity observes to choose its first screen. callLoginListener
 * reports the final login state to UserCenterManager when the activity finishes.
 */
package com.ss.android.homed.pm_usercenter.login;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.OneKeyLoginManager;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class LoginViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posted as a two-element array, phone mask then carrier; the activity ignores arrays shorter
     * than two.
     */
    public MutableLiveData<String[]> oneKeyResult = new MutableLiveData<>();
    /**
     * Carries no data; posting null alone is the signal.
     */
    public MutableLiveData<Void> fallbackEvent = new MutableLiveData<>();

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55825).isSupported) {
            return;
        }
        setLoading(false);
        OneKeyLoginManager.getInstance().qzoneLogin(new OneKeyLoginManager.TokenCallback() {
            @Override
            public void onPhoneVerified(String phoneMask, String carrier) {
                if (PatchProxy.proxy(new Object[]{phoneMask, carrier}, this, changeQuickRedirect, false, 55823).isSupported) {
                    return;
                }
                // postValue works from any thread; if several posts land before the main thread
                // handles them, only the last is delivered.
                oneKeyResult.postValue(new String[]{phoneMask, carrier});
                showContent();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55822).isSupported) {
                    return;
                }
                fallbackEvent.postValue(null);
                showContent();
            }
        });
    }

    public void callLoginListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55824).isSupported) {
            return;
        }
        // A logged-in user refreshes the page; otherwise the logout-failed callback runs.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            UserCenterManager.getInstance().onRefreshPage();
        } else {
            UserCenterManager.getInstance().onLogoutCallbackFailed();
        }

    }

    public MutableLiveData<String[]> getOneKeyResult() {
        return oneKeyResult;
    }

    public MutableLiveData<Void> getFallbackEvent() {
        return fallbackEvent;
    }
}
