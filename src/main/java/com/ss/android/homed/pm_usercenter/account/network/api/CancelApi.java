/*
 * Starts the account-cancellation network calls. Each static method builds a non-cacheable
 * request, attaches its arguments as headers, and executes it with a parser that turns the
 * response body into an ApiResult for the callback. The three passport calls use newApiRequest,
 * while confirmCancel uses newRequest with a relative path and an empty parser. Any method returns
 * without sending anything when PatchProxy reports the call supported.
 */
package com.ss.android.homed.pm_usercenter.account.network.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.account.bean.AccountInfo;
import com.ss.android.homed.pm_usercenter.account.bean.LoginPlatformInfo;
import com.ss.android.homed.pm_usercenter.account.network.parser.CancelConfirmParser;
import com.ss.android.homed.pm_usercenter.account.network.parser.CancelInfoParser;
import com.ss.android.homed.pm_usercenter.account.network.parser.CancelUserCheckParser;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;

public class CancelApi {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * 确认注销账号
     *
     * @param ticket   value_ticket
     * @param token    token
     * @param smsCode  cancel_ticket
     * @param abandon  abandon
     * @param callback 回调
     */
    public static void confirm(String ticket, String token, String smsCode, String abandon, ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{ticket, token, smsCode, abandon, callback}, null, changeRedirect, true, 50535).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newApiRequest("https://account.example/passport/cancel/confirm/");
        request.copy();
        // Caching is off, so each cancellation step asks the server again instead of reusing a
        // stored reply.
        request.setCacheable(false);

        // All four values go out as request headers; value_ticket is the same header that check
        // sends.
        request.addHeader("value_ticket", ticket);
        request.addHeader("token", token);
        request.addHeader("cancel_ticket", smsCode);
        request.addHeader("abandon", abandon);

        CancelConfirmParser parser = new CancelConfirmParser();
        // CancelConfirmParser reports the outcome only through the error code and never fills in
        // data.
        request.execute(parser, callback);
    }

    /**
     * 检查用户信息
     *
     * @param callback 回调
     */
    public static void userCheck(ResultCallback<LoginPlatformInfo> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeRedirect, true, 50536).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newApiRequest("https://account.example/passport/cancel/user_check/");
        request.copy();
        request.setCacheable(false);

        CancelUserCheckParser parser = new CancelUserCheckParser();
        // The parsed LoginPlatformInfo carries the server's value_ticket in its mobile field.
        request.execute(parser, callback);
    }

    /**
     * 查询账号注销信息
     *
     * @param ticket value_ticket
     * @param cb     回调
     */
    public static void check(String ticket, ResultCallback<AccountInfo> cb) {
        if (PatchProxy.proxy(new Object[]{ticket, cb}, null, changeRedirect, true, 50537).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newApiRequest("https://account.example/passport/cancel/check/");
        request.copy();
        request.setCacheable(false);

        request.addHeader("value_ticket", ticket);

        CancelInfoParser parser = new CancelInfoParser();
        // Yields an AccountInfo holding the common and business audit results.
        request.execute(parser, cb);
    }

    /**
     * 提交注销确认
     */
    public static void confirmCancel(ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeRedirect, true, 50538).isSupported) {
            return;
        }

        // Unlike the other three methods, this one takes a relative path and calls build() instead
        // of copy().
        NetworkRequest request = ApiFactory.newRequest("/homed/api/user/cancel/confirm/v1/");
        request.build();
        request.setCacheable(false);

        EmptyParser parser = new EmptyParser();
        // EmptyParser feeds a Void callback, so only success or failure reaches the caller.
        request.execute(parser, callback);
    }




}
