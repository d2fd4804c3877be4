/*
 * View model that sends a withdraw-cancellation request for the give-up screen and reports the
 * outcome. start must run before giveUpCancel, because start creates accountApi and stores the
 * page ids used in logging. giveUpCancel shows loading and passes the token and the shared
 * callback to accountApi. The callback then either reloads user details or shows an error. Each
 * shown callback path ends by calling showContent.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.b.e;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class CancelGiveUpFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private com.bytedance.sdk.account.api.f accountApi;
    /**
     * Page and entry identifiers copied in start and later passed to the login-click report.
     */
    public String fromPageId;
    public String pageId;
    public String enterFrom;

    public void start(Context context, String fromPageId, String pageId, String enterFrom) {
        if (PatchProxy.proxy(new Object[]{context, fromPageId, pageId, enterFrom}, this, changeQuickRedirect, false, 50422).isSupported) {
            return;
        }
        this.accountApi = e.b(context.getApplicationContext());
        this.fromPageId = fromPageId;
        this.pageId = pageId;
        this.enterFrom = enterFrom;
    }

    public void giveUpCancel(String cancelToken) {
        if (PatchProxy.proxy(new Object[]{cancelToken}, this, changeQuickRedirect, false, 50421).isSupported) {
            return;
        }
        // A null or empty token skips the request entirely, so loading is not shown.
        if (!TextUtils.isEmpty(cancelToken)) {
            setLoading(true);
            this.accountApi.a(cancelToken, loginCallback);
        }
    }

    /**
     * Shared callback for the request; its methods call this view model's message and loading
     * helpers.
     */
    private com.bytedance.sdk.account.api.b.a loginCallback = new com.bytedance.sdk.account.api.b.a() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void a(final com.bytedance.sdk.account.api.d.a response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 50419).isSupported) {
                return;
            }
            // Reaching this method triggers a user detail reload with an empty argument; the
            // screen is finished only when that reload reports success.
            AccountHelper.loadUserDetail("", new ILoginCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50416).isSupported) {
                        return;
                    }
                    // On success the order is: a resource message, content shown, the screen
                    // finished, then a login-click event with the stored ids, the current account
                    // name and the type "account".
                    showMessageRes(2131755359);
                    showContent();
                    finish();
                    UserCenterLogHelper.reportLoginClick(fromPageId, pageId, UserCenterManager.getInstance().getUserAccountName(), "account", enterFrom, getImpressionExtras());
                }

                @Override
                public void onLoginFailed(String information) {
                    if (PatchProxy.proxy(new Object[]{information}, this, changeQuickRedirect, false, 50418).isSupported) {
                        return;
                    }
                    // A failed reload keeps the screen open and shows a generic network message.
                    showMessage("网络开小差了");
                    showContent();
                }

                @Override
                public void onLogout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50417).isSupported) {
                        return;
                    }
                    showMessage("取消登录");
                    showContent();
                }
            });
        }

        @Override
        public void a(com.bytedance.sdk.account.api.d.a response, int errTip) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(errTip)}, this, changeQuickRedirect, false, 50420).isSupported) {
                return;
            }
            // Shows response.g when it is non-empty and falls back to the generic network message
            // otherwise; a null response shows no message.
            if (response != null) {
                if (!TextUtils.isEmpty(response.g)) {
                    showMessage(response.g);
                } else {
                    showMessage("网络开小差了");
                }
            }
            showContent();

        }

        @Override
        public void e(com.bytedance.sdk.account.api.a.b response) {
            // Forwards to the one-argument a, so this path also reloads user details.
            a((com.bytedance.sdk.account.api.d.a) response);
        }
    };

}
