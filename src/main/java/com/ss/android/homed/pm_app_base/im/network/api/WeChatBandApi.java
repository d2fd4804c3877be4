/*
 * Builds requests for two merchant endpoints through ApiFactory. One fetches the official-account
 * binding status asynchronously and hands the parsed Step to a ResultCallback. The other fetches
 * user info for a list of ids and blocks until it returns an ApiResult parsed by ImUserInfoParser.
 */
package com.ss.android.homed.pm_app_base.im.network.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.im.ImUserInfo;
import com.ss.android.homed.pm_app_base.im.ImUserInfoParser;
import com.ss.android.homed.pm_app_base.im.step.Step;
import com.ss.android.homed.pm_app_base.im.json.step.StepAdapter;

/**
 * Description : 微信公众号绑定api
 */
public class WeChatBandApi {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 获取微信公众号绑定状态
     */
    public static void getWeChatBandStatus(ResultCallback<Step> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, patchRedirect, true, 40296).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/businessservice/weChatOfficialAccount/band/status/v1/");
        // Caching is disabled for this request, so the status is fetched fresh each time.
        request.setCacheable(false);
        request.execute(new StepAdapter(), callback);
    }

    /**
     * Runs synchronously on the calling thread. The id list is passed twice: as the user_ids
     * header, and appended straight to the path with no separator or encoding, so "12,34" gives a
     * path ending in "/v1/12,34".
     */
    public static ApiResult<ImUserInfo> getBatchUserInfo(String userList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userList}, null, patchRedirect, true, 40297);
        if (proxyResult.isSupported) {
            return (ApiResult) proxyResult.result;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/merchant/user/batchGetUserinfo/v1/");
        request.addHeader("user_ids", userList);
        request.setUrl("/homed/api/merchant/user/batchGetUserinfo/v1/" + userList);
        request.reset();
        return request.execute(new ImUserInfoParser());
    }

}
