/*
 * Static helpers that store the signed-in user's profile in UserCenterManager and tear the session
 * down. loadUserDetail fetches the profile and stores it as a UserAccount under userId. On each of
 * its failure paths it calls logout and then refreshLoginState, so listeners see the state logout
 * left behind. refreshMineInfo stores a profile the same way but does not re-evaluate login state.
 * performLogout clears the token, ends the manager session and publishes isLogin as "0". Every
 * method first lets PatchProxy handle the call and returns early when PatchProxy reports that it
 * did.
 */
package com.ss.android.homed.pm_usercenter.thirdlogin;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pi_usercenter.IProgressListener;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;
import com.ss.android.homed.pm_usercenter.account.bean.PlatformBinding;
import com.ss.android.homed.pm_usercenter.bean.AccountData;
import com.ss.android.homed.pm_usercenter.bean.MineBean;
import com.ss.android.homed.pm_usercenter.bean.ProfileData;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.token.c;

import java.util.HashMap;

public class AccountHelper {
    /**
     * PatchProxy redirect slot for the static methods; each call passes it along with its own
     * method number.
     */
    public static  ChangeQuickRedirect changeQuickRedirect;

    /**
     * Refreshes the cached user from the "my page" response; when the response has no data nothing
     * is written, and login state is left as it was.
     */
    public static void refreshMineInfo(final String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, null, changeQuickRedirect, true, 56375).isSupported) {
            return;
        }

        UserApi.getMyPage(new EmptyResultCallback<MineBean>() {
            public static  ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<MineBean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56365).isSupported) {
                    return;
                }
                if (result.getData() != null) {
                    // A new UserAccount is built over a fresh AccountData, and the manager
                    // receives both the object and its JSON form.
                    AccountData accountData = new AccountData();
                    UserAccount userAccount = new UserAccount(accountData);
                    userAccount.updateFromMineBean(result.getData());
                    UserCenterManager.getInstance().setUserInfo(userId, userAccount, userAccount.toJson());
                }
            }
        });
    }

    /**
     * Completes a login by loading the profile. The callback may be null and hears either success
     * or one of three failure codes.
     */
    public static void loadUserDetail(final String userId, final ILoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, changeQuickRedirect, true, 56371).isSupported) {
            return;
        }

        UserApi.getUserInfoDetail(1, new ResultCallback<ProfileData>() {
            public static  ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<ProfileData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56368).isSupported) {
                    return;
                }
                if (result.getData() != null) {
                    AccountData accountData = new AccountData();
                    UserAccount userAccount = new UserAccount(accountData);
                    userAccount.updateFromProfile(result.getData());
                    // The user is stored before onLoginSuccess fires, so the callback can already
                    // read it. refreshLoginState then picks page refresh or logged-out handling
                    // from isLoggedIn.
                    UserCenterManager.getInstance().setUserInfo(userId, userAccount, userAccount.toJson());
                    if (callback != null) {
                        callback.onLoginSuccess();
                    }

                    AccountHelper.refreshLoginState();
                } else {
                    // Missing data counts as a failure; "user_detail_error_data_null" tells it
                    // apart from the network failure reported in onError.
                    if (callback != null) {
                        callback.onLoginFailed("user_detail_error_data_null");
                    }

                    // logout runs before refreshLoginState, so the refresh reads the state that
                    // logout left.
                    AccountHelper.logout();
                    AccountHelper.refreshLoginState();
                }
            }

            @Override
            public void onSuccess(ApiResult<ProfileData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56367).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onLoginFailed("user_detail_error");
                }

                AccountHelper.logout();
                AccountHelper.refreshLoginState();
            }

            @Override
            public void onError(ApiResult<ProfileData> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56366).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onLoginFailed("user_detail_network_error");
                }

                AccountHelper.logout();
                AccountHelper.refreshLoginState();
            }
        });
    }

    public static void handleAccountCancel(Context context, PlatformBinding binding) {
        if (PatchProxy.proxy(new Object[]{context, binding}, null, changeQuickRedirect, true, 56372).isSupported) {
            return;
        }
        // If the context or the binding is null, no dialog is shown and nothing else happens.
        if (binding != null && context != null) {
            showAccountCancelDialog(context, binding);
        }
    }

    // Asks whether to give up the pending account deletion and continue logging in
    private static void showAccountCancelDialog(final Context context, final PlatformBinding binding) {
        if (PatchProxy.proxy(new Object[]{context, binding}, null, changeQuickRedirect, true, 56373).isSupported) {
            return;
        }
        // Button type 2 is passed as given. Only the confirm action gets a listener, and that
        // listener acts only when the context is a LoginActivity. Any other context makes confirm
        // do nothing here.
        CenterTipDialog.Info info = new CenterTipDialog.Info();
        info.setButtonType(2);
        info.setConfirmText("放弃注销");
        info.setCancelText("取消");
        info.setTitle("放弃账号注销");
        info.setMessage("账号注销正在审核中，继续登录将会放弃账号注销");
        CenterTipDialog dialog = new CenterTipDialog(context, info);
        dialog.setListener(new CenterTipDialog.OnConfirmListener() {
            public static  ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56369).isSupported) {
                    return;
                }
                if (context instanceof LoginActivity) {
                    ((LoginActivity) context).showCancelGiveUp(binding);
                }
            }
        });
        dialog.show();
    }

    public static void logout() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56374).isSupported) {
            // Logout without progress reporting; performLogout passes the null listener on to the
            // manager.
            performLogout((IProgressListener) null);
        }
    }

    public static void performLogout(IProgressListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 56376).isSupported) {
            return;
        }
        // Steps run in a fixed order: the token is set to an empty string and c.a() runs before
        // the manager logout with USER_LOGOUT. Then the cached user is cleared and isLogin "0" is
        // published. The listener is passed only to the manager logout.
        UserCenterManager.getInstance().setToken("");
        c.a();
        UserCenterManager.getInstance().logout(IAccount.LogoutScene.USER_LOGOUT, listener);
        UserCenterManager.getInstance().clearUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("isLogin", "0");
        UserCenterManager.getInstance().updateUserParams(map);
    }

    /**
     * Logged in means the manager refreshes its page; otherwise onLogoutCallbackFailed is
     * signalled. AccountPresenter.refreshLoginState makes the same decision.
     */
    private static void refreshLoginState() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56370).isSupported) {
            if (UserCenterManager.getInstance().isLoggedIn()) {
                UserCenterManager.getInstance().onRefreshPage();
            } else {
                UserCenterManager.getInstance().onLogoutCallbackFailed();
            }
        }
    }
}
