/*
 * Runs the third-party identity checks and reports success to the screen through LiveData.
 * initAuthorizers builds three helper objects from a Context, and each verify method uses one of
 * them. Each turns loading on and starts its helper with an ActionCallback. On a non-empty token,
 * the callback stores it in the CancelAccountManager singleton and posts to successLiveData.
 * Unless patched, each callback path ends with showContent, so loading is cleared whether or not a
 * token arrived. initAuthorizers must run before any verify method, because those methods read the
 * fields it sets.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.userverify;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.api.i;
import com.ss.android.homed.pi_basemodel.account.ActionCallback;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountPresenter;
import com.ss.android.homed.pm_usercenter.thirdlogin.QzoneLoginManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.WeixinLoginHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class ThirdVerifyFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set by initAuthorizers; verifyDouyin calls its getWeChatToken.
     */
    private WeixinLoginHelper douyinAuthorizer;
    /**
     * Set by initAuthorizers; verifyWeChat calls its setBindingListener.
     */
    private QzoneLoginManager weChatAuthorizer;
    /**
     * Set by initAuthorizers; verifyThirdParty calls its startAuthorize.
     */
    private AccountPresenter thirdPartyAuthorizer;

    private i accountApi;
    /**
     * Posted once per verification that yields a non-empty token. The Void payload is always null,
     * so observers react to the event, not the value.
     */
    public MutableLiveData<Void> successLiveData = new MutableLiveData<>();



    /**
     * Must be called before any verify method. Calling it again replaces every helper with a new
     * one built from the given context.
     */
    public void initAuthorizers(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50520).isSupported) {
            return;
        }
        // Only this call gets the application context, so the stored object does not hold the
        // passed Context itself; the three helpers below get the caller's context as is.
        accountApi = com.bytedance.sdk.account.b.e.d(context.getApplicationContext());
        douyinAuthorizer = new WeixinLoginHelper(context);
        weChatAuthorizer = new QzoneLoginManager(context);
        thirdPartyAuthorizer = new AccountPresenter(context);
    }

    public void verifyDouyin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50523).isSupported) {
            return;
        }
        // verification needs the Douyin app to be installed
        if(!UserCenterUtils.getInstalledSocialApps(context).get("com.ss.android.ugc.aweme")) {
            showMessage("请先下载微信");
            return;
        }
        // Loading is switched on before the asynchronous request, and both callbacks below end
        // with showContent to switch it back off.
        setLoading(true);
        douyinAuthorizer.getWeChatToken(context, new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50515).isSupported) {
                    return;
                }
                // onStart shows the fixed failure message and restores content; nothing is stored
                // and successLiveData is not posted.
                showMessage("验证失败");
                showContent();
            }

            @Override
            public void onResult(String token) {
                if (PatchProxy.proxy(new Object[]{token}, this, quickRedirect, false, 50514).isSupported) {
                    return;
                }
                // A null or empty token, for example "", skips storing and posting, so the screen
                // just returns to content with no success event.
                if (!TextUtils.isEmpty(token)) {
                    // The token is stored before postValue, so an observer reacting to the success
                    // event can already read it from CancelAccountManager.
                    CancelAccountManager.getInstance().setToken(token);
                    successLiveData.postValue(null);
                }
                showContent();
            }
        });
    }

    /**
     * Same flow as verifyDouyin through weChatAuthorizer, but with no installed-app check, so the
     * request starts at once.
     */
    public void verifyWeChat(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50522).isSupported) {
            return;
        }
        setLoading(true);
        weChatAuthorizer.setBindingListener(context, new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50517).isSupported) {
                    return;
                }
                showMessage("验证失败");
                showContent();
            }

            @Override
            public void onResult(String token) {
                if (PatchProxy.proxy(new Object[]{token}, this, quickRedirect, false, 50516).isSupported) {
                    return;
                }
                // Same rule as verifyDouyin: only a non-empty token is saved and signalled.
                if (!TextUtils.isEmpty(token)) {
                    CancelAccountManager.getInstance().setToken(token);
                    successLiveData.postValue(null);
                }
                showContent();
            }
        });
    }

    /**
     * Same flow again, through thirdPartyAuthorizer.startAuthorize, also without an installed-app
     * check.
     */
    public void verifyThirdParty(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50521).isSupported) {
            return;
        }
        setLoading(true);
        thirdPartyAuthorizer.startAuthorize(context, new ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50519).isSupported) {
                    return;
                }
                // Shows the failure message and ends loading, the same as the other two onStart
                // callbacks.
                showMessage("验证失败");
                showContent();
            }

            @Override
            public void onResult(String token) {
                if (PatchProxy.proxy(new Object[]{token}, this, quickRedirect, false, 50518).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(token)) {
                    CancelAccountManager.getInstance().setToken(token);
                    successLiveData.postValue(null);
                }
                showContent();
            }
        });
    }

    /**
     * Returns the same instance as the public field, so observers attached either way receive the
     * same posts.
     */
    public MutableLiveData<Void> getSuccessLiveData() {
        return successLiveData;
    }
}
