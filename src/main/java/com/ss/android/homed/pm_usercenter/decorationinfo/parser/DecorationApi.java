/*
 * Builds and sends the decoration-info network requests: fetching the user's house detail,
 * fetching form metadata, sending a verification code and submitting form values. Each method
 * creates a request for its endpoint path through ApiFactory, sets caching, and executes it with a
 * parser that turns the JSON reply into the type the ResultCallback receives. Each method returns
 * early, sending nothing, when the patch proxy reports the call as handled.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail;

import java.util.Map;

public class DecorationApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs with caching turned off, unlike the other three requests; DecorationDetailParser builds
     * the DecorationDetail passed to callback.
     */
    public static void getDecorationDetail(ResultCallback<DecorationDetail> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 53631).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/merchant/user/house/info/v1/");
        request.setCacheable(false);
        request.execute(new DecorationDetailParser(), callback);
    }

    /**
     * The phone number goes out as a request header, not a query parameter; VoidResponseParser
     * discards the reply body, so callback receives null data.
     */
    public static void sendVerifyCode(String phone, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{phone, callback}, null, changeQuickRedirect, true, 53630).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/business/match/vercode/v1/");
        request.addHeader("phone", phone);
        request.setCacheable(true);
        request.build();
        request.execute(new VoidResponseParser(), callback);
    }

    public static void getDecorationMeta(ResultCallback<DecorationData> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 53632).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/decoration/info/meta/v1/");
        request.setCacheable(true);
        request.execute(new DecorationInfoParser(), callback);
    }

    public static void setDecorationInfo(Map<String, String> postParams, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{postParams, callback}, null, changeQuickRedirect, true, 53633).isSupported) {
            return;
        }
        // A null or empty map returns before any request is built, so callback is never invoked in
        // that case.
        if (postParams == null || postParams.isEmpty()) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/decoration/info/set/v1/");
        // Each non-null entry with a non-empty key becomes a query parameter, and a null value is
        // passed through as it is; for example {"area":"90", "":"x"} sends only area=90.
        for (Map.Entry<String, String> entry : postParams.entrySet()) {
            if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            request.addQuery(entry.getKey(), entry.getValue());
        }
        // build runs only after every query has been added, and execute comes last.
        request.build();
        request.setCacheable(true);
        request.execute(new VoidResponseParser(), callback);
    }

}
