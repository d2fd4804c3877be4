/*
 * Issues the two paged relation requests, following and followers, for a target user. Each method
 * builds a request on a fixed path, adds the target id, cursor and page size as headers, and
 * parses the response with an AuthorListParser. The parsed FollowList is delivered to the
 * callback. The two methods differ only in the path.
 */
package com.ss.android.homed.pm_usercenter.follow.author.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowList;
import com.ss.android.homed.pm_usercenter.follow.author.parser.AuthorListParser;

public class FollowListApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestFollowingList(String target, String cursor, String count, ResultCallback<FollowList> callback) {
        if (PatchProxy.proxy(new Object[]{target, cursor, count, callback}, null, changeQuickRedirect, true, 55273).isSupported) {
            return;
        }

        String url = "/homed/api/web/relation/followingList/v1/";
        NetworkRequest request = ApiFactory.newRequest(url);
        request.addHeader("target_user_id", target);
        request.addHeader("cursor", cursor);
        request.addHeader("count", count);

        // For the first page (cursor "0"), the target id is appended to the path, for example
        // ".../followingList/v1/" plus "123". The request is then pointed at that URL and reset()
        // is called. Any other cursor keeps the bare path.
        if (TextUtils.equals("0", cursor)) {
            url += target;
            request.setUrl(url);
            request.reset();
        }

        request.execute(new AuthorListParser(), callback);
    }

    public static void requestFollowerList(String target, String cursor, String count, ResultCallback<FollowList> callback) {
        if (PatchProxy.proxy(new Object[]{target, cursor, count, callback}, null, changeQuickRedirect, true, 55272).isSupported) {
            return;
        }

        String url = "/homed/api/web/relation/followerList/v1/";
        NetworkRequest request = ApiFactory.newRequest(url);
        request.addHeader("target_user_id", target);
        request.addHeader("cursor", cursor);
        request.addHeader("count", count);

        // The same first-page rule as in requestFollowingList applies here.
        if (TextUtils.equals("0", cursor)) {
            url += target;
            request.setUrl(url);
            request.reset();
        }

        request.execute(new AuthorListParser(), callback);
    }
}
