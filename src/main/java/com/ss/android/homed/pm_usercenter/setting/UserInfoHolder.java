/*
 * Keeps one process-wide UserHomeDetail in a volatile static field. fetchUserInfo requests it
 * through UserApi only while the field is null and a userId is given; otherwise it hands the
 * cached value, possibly null, to the listener. isLoggedIn reads the cached value. clearUserInfo
 * empties it so the next fetch sends a new request.
 */
package com.ss.android.homed.pm_usercenter.setting;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.ah.ActionListener;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.request.UserApi;

public class UserInfoHolder {
    public static ChangeQuickRedirect patchRedirect;
    public static volatile UserHomeDetail userInfo;

    public static boolean isLoggedIn() {
        boolean loggedIn = false;
        // A static call, so there is no instance and the static flag is true. A supported proxy
        // result is returned as a Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64048);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // Returns true only for a cached detail that is business or has user type 1. An
            // exception from either getter leaves the result false.
            if (userInfo != null && (userInfo.isBusiness() || userInfo.getUserType() == 1)) {
                loggedIn = true;
            }
        } catch (Throwable t) {
            // Ignore error
        }
        return loggedIn;
    }

    public static void fetchUserInfo(String userId, ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{userId, listener}, null, patchRedirect, true, 64047).isSupported) {
            return;
        }
        // If userInfo is null and userId is empty, the else branch calls onAttach(null).
        if (userInfo == null && !TextUtils.isEmpty(userId)) {
            UserApi.getRelationUserInfo(userId, new ResultCallback<UserHomeDetail>() {
                @Override
                public void onStart(ApiResult<UserHomeDetail> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 64046).isSupported) {
                        return;
                    }
                    // The cache is filled in onStart, not onSuccess. onSuccess and onError only
                    // notify the listener with null.
                    if (result != null) {
                        // getData may return null, which leaves the cache empty so that a later
                        // call requests again.
                        userInfo = result.getData();
                        if (listener != null) {
                            listener.onAttach(result.getData());
                        }
                    }
                }

                @Override
                public void onSuccess(ApiResult<UserHomeDetail> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 64045).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDetach(null);
                    }
                }

                @Override
                public void onError(ApiResult<UserHomeDetail> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 64044).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onUpdate(null);
                    }
                }
            });
        } else if (listener != null) {
            listener.onAttach(userInfo);
        }
    }

    public static void clearUserInfo() {
        userInfo = null;
    }
}
