/*
 * Requests the AXB phone number from the business endpoint with caching turned off. The user and
 * company ids are sent as headers, and the response goes through AxbNumberParser. The resulting
 * string reaches the callback.
 */
package com.ss.android.homed.pm_app_base.axbphone.api;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.axbphone.parser.AxbNumberParser;

/**
 * @Description 用作获取 AXB 的手机号
 */

public class AxbNumberApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestAxbNumber(String userId, String companyId, final ResultCallback<String> callback) {

        // Returns without making a request when the patch proxy handles the call.
        if (PatchProxy.proxy(new Object[]{userId, companyId, callback}, null, changeQuickRedirect, true, 39626).isSupported) {
            return;
        }

        NetworkRequest networkRequest = ApiFactory.newRequest("/homed/api/business/get_axb_number/v1/");
        // header 参数
        if (!TextUtils.isEmpty(userId)) {
            networkRequest.addHeader("user_id", userId);
        }
        if (!TextUtils.isEmpty(companyId)) {
            networkRequest.addHeader("company_id", companyId);
        }
        networkRequest.setCacheable(false);
        networkRequest.copy();
        networkRequest.execute(new AxbNumberParser(), callback);
    }
}
