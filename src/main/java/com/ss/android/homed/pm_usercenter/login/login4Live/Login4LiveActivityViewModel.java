/*
 * View model that runs the login attempts behind Login4LiveActivity. start asks OneKeyLoginManager
 * for a verified phone and reports the outcome through two LiveData streams. On success it posts
 * {token, type} to phoneLiveData; on cancel it posts an empty event to cancelLiveData, which the
 * activity answers by calling douYinLogin. douYinLogin starts an AccountPresenter login and, on
 * success, failure or logout, clears isLoggingIn, shows a message and calls finish; failure and
 * logout also report through callLoginFailListener.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter;
import com.ss.android.homed.pm_usercenter.thirdlogin.OneKeyLoginManager;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class Login4LiveActivityViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Holds {token, type} from onPhoneVerified; the activity treats index 0 as the phone value.
     */
    MutableLiveData<String[]> phoneLiveData = new MutableLiveData<>();
    MutableLiveData<Void> cancelLiveData = new MutableLiveData<>();
    //抖音登录进行中
    public volatile boolean isLoggingIn = false;
    //start时的登录状态
    private volatile boolean loggedIn = false;

    private AccountPresenter presenter;

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55923).isSupported) {
            return;
        }
        setLoading(false);
        loggedIn = UserCenterManager.getInstance().isLoggedIn();
        OneKeyLoginManager.getInstance().qzoneLogin(new OneKeyLoginManager.TokenCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onPhoneVerified(String token, String type) {
                if (PatchProxy.proxy(new Object[]{token, type}, this, quickRedirect, false, 55917).isSupported) {
                    return;
                }
                // postValue may be called off the main thread, and LiveData delivers on the main
                // thread. If two posts land before delivery, only the latest is seen.
                phoneLiveData.postValue(new String[]{token, type});
                showContent();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55916).isSupported) {
                    return;
                }
                // Void carries no data, so null is posted as a bare event.
                cancelLiveData.postValue(null);
                showContent();
            }
        });
    }

    /**
     * Left empty, although the activity still routes its onResume here through the aspect.
     */
    public void onResume() {

    }

    /**
     * 返回，是因为没有登录成功，须调用这个回调
     */
    public void callLoginFailListener() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55922).isSupported) {
            return;
        }
        UserCenterManager.getInstance().onLogoutCallbackFailed();
    }


    void douYinLogin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 55921).isSupported) {
            return;
        }
        setLoading(true);
        // The presenter is built once, with the first context passed, and reused by later calls;
        // those later calls still pass their own context to startLogin.
        if (presenter == null) {
            presenter = new AccountPresenter(context);
        }
        // Set before startLogin. Each of the three callbacks below sets it back to false before
        // doing anything else.
        isLoggingIn = true;
        presenter.startLogin(context, new ILoginCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55918).isSupported) {
                    return;
                }

                isLoggingIn = false;
                showMessageRes(2131755359);
                showContent();
                finish();
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorMessage}, this, quickRedirect, false, 55920).isSupported) {
                    return;
                }

                isLoggingIn = false;
                // Failure and logout both notify UserCenterManager through callLoginFailListener
                // before finishing; success does not.
                callLoginFailListener();
                showMessage("登录失败");
                showContent();
                finish();
            }

            @Override
            public void onLogout() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55919).isSupported) {
                    return;
                }

                isLoggingIn = false;
                callLoginFailListener();
                showMessage("取消登录");
                showContent();
                finish();
            }
        });
    }

    /*------------------------getter----------------------------*/

    public MutableLiveData<String[]> getPhoneLiveData() {
        return phoneLiveData;
    }

    public MutableLiveData<Void> getCancelLiveData() {
        return cancelLiveData;
    }

}
