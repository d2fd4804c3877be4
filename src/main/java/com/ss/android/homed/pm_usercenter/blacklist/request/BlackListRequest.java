/*
 * Static entry points for the two block-list calls: loading a page of blocked users, parsed by
 * BlackListParser, and setting one user's block state, whose response goes to EmptyParser. Each
 * call builds a request from ApiFactory, adds only its non-empty arguments as headers, turns
 * caching off and executes with the caller's callback.
 */
package com.ss.android.homed.pm_usercenter.blacklist.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.blacklist.bean.BlackList;
import com.ss.android.homed.pm_usercenter.blacklist.parser.BlackListParser;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;

public class BlackListRequest {
    public static ChangeQuickRedirect patchRedirect;

    public static void loadBlackList(String offset, String count, ResultCallback<BlackList> callback) {
        if (PatchProxy.proxy(new Object[]{offset, count, callback}, null, patchRedirect, true, 52695).isSupported) {
            return;
        }
        NetworkRequest networkRequest = ApiFactory.newRequest("/homed/api/web/user/block/list/v1/");
        // A null or empty offset or count is left out rather than sent blank.
        if (!TextUtils.isEmpty(offset)) {
            networkRequest.addHeader("offset", offset);
        }
        if (!TextUtils.isEmpty(count)) {
            networkRequest.addHeader("count", count);
        }
        networkRequest.setCacheable(false);
        networkRequest.setUrl("/homed/api/web/user/block/list/v1/");
        networkRequest.reset();
        networkRequest.copy();
        networkRequest.execute(new BlackListParser(), callback);
    }

    /**
     * targetUserId and opType are passed through as given; no check of the op_type value is made
     * here.
     */
    public static void updateBlackStatus(String targetUserId, String opType, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{targetUserId, opType, callback}, null, patchRedirect, true, 52696).isSupported) {
            return;
        }
        NetworkRequest networkRequest = ApiFactory.newRequest("/homed/api/web/user/block/set/v1/");
        if (!TextUtils.isEmpty(targetUserId)) {
            networkRequest.addHeader("target_user_id", targetUserId);
        }
        if (!TextUtils.isEmpty(opType)) {
            networkRequest.addHeader("op_type", opType);
        }
        // Unlike loadBlackList, this call runs build() before execute.
        networkRequest.setCacheable(false);
        networkRequest.build();
        networkRequest.execute(new EmptyParser(), callback);
    }
}
