/*
 * Sends the account cancellation request in one of two ways and reports the outcome to the warning
 * screen. requestWhiteUserCancel turns loading on and calls CancelApi.confirmCancel. When that
 * callback's onStart fires, it posts an event on cancelResult, restores content and marks the
 * cached user detail as having applied for cancellation. cancelConfirm gathers the mobile, the
 * nickname field, the token and a source flag from CancelAccountManager and calls
 * CancelApi.confirm; on onStart it logs the user out and opens the main page. In both paths,
 * errors restore content and show a short network message.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import com.ss.android.homed.api.callback2.EmptyResultCallback;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.ss.android.homed.pm_usercenter.account.network.api.CancelApi;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class CancelWarnFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Void event channel: the value is always null, yet each postValue still notifies active
     * observers, which is how the fragment learns that onStart fired.
     */
    public MutableLiveData<Void> cancelResult = new MutableLiveData<>();

    public void requestWhiteUserCancel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50374).isSupported) {
            return;
        }
        // Loading is cleared by showContent in every callback below.
        setLoading(true);
        CancelApi.confirmCancel(new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 50369).isSupported) {
                    return;
                }
                // postValue may be called from any thread and delivers to observers on the main
                // thread.
                CancelWarnFragmentViewModel.this.cancelResult.postValue(null);
                CancelWarnFragmentViewModel.this.showContent();
                UserAccount account = UserCenterManager.getInstance().getUserInfo();
                // With no cached account or detail, the flag is simply not set.
                if (account != null) {
                    UserHomeDetail homeDetail = account.getUserInfo();
                    if (homeDetail != null) {
                        homeDetail.setCancelApplied(true);
                    }
                }
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 50368).isSupported) {
                    return;
                }
                CancelWarnFragmentViewModel.this.showContent();
                // onError and onNetError handle failures the same way.
                CancelWarnFragmentViewModel.this.showMessage("网络出小差了");
            }

            @Override
            public void onNetError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 50367).isSupported) {
                    return;
                }
                CancelWarnFragmentViewModel.this.showContent();
                CancelWarnFragmentViewModel.this.showMessage("网络出小差了");
            }
        });
    }

    public void cancelConfirm(final Context context) {
        // Same patch check as elsewhere, inverted: the body runs only when no patched body is
        // reported.
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 50373).isSupported) {
            String phone = CancelAccountManager.getInstance().getMobile();
            String code = CancelAccountManager.getInstance().getNickname(); // the check's cancel_ticket (CancelInfoParser keeps it as the nickname)
            String thirdToken = CancelAccountManager.getInstance().getToken();
            // Example: when isEnabledFor("business") returns true the request sends "1", otherwise
            // "0".
            String source = CancelAccountManager.getInstance().isEnabledFor("business") ? "1" : "0"; // business accounts given up
            setLoading(false);
            CancelApi.confirm(thirdToken, phone, code, source, new EmptyResultCallback<Object>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onStart(ApiResult<Object> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 50372).isSupported) {
                        CancelWarnFragmentViewModel.this.showContent();
                        // Logout is requested with the cancel scene and no callback, then the main
                        // "my" page is opened from the given context.
                        UserCenterManager.getInstance().logout(IAccount.LogoutScene.CANCEL_LOGOUT, null);
                        UserCenterManager.getInstance().openUri(context, Uri.parse("homed://page_main_my"));
                    }
                }

                @Override
                public void onError(ApiResult<Object> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 50371).isSupported) {
                        CancelWarnFragmentViewModel.this.showMessage("网络开小差了");
                        CancelWarnFragmentViewModel.this.showContent();
                    }
                }

                @Override
                public void onNetError(ApiResult<Object> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 50370).isSupported) {
                        CancelWarnFragmentViewModel.this.showMessage("网络开小差了");
                        CancelWarnFragmentViewModel.this.showContent();
                    }
                }
            });
        }
    }

    public MutableLiveData<Void> getCancelResult() {
        // Returns the same instance each time; the fragment observes it in observeViewModel.
        return this.cancelResult;
    }
}
