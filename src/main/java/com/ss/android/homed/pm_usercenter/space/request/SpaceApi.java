/*
 * Static entry points that build a NetworkRequest for each space endpoint and execute it with the
 * matching parser, passing the parsed result to the given ResultCallback. Arguments travel as
 * request headers. The three fetch methods turn caching off. Each method returns at once when
 * PatchProxy reports isSupported, and then no request is sent.
 */
package com.ss.android.homed.pm_usercenter.space.request;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.space.parser.ArticleFeedListParser;
import com.ss.android.homed.pm_usercenter.space.parser.SpaceListParser;
import com.ss.android.homed.pm_usercenter.space.parser.SpaceListWithCoverParser;

public class SpaceApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void fetchSpaceList(ResultCallback<SpaceList> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 64212).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/publish/space/list/v1/");
        request.copy();
        request.setCacheable(false);
        // The cover-aware parser is used here, so these spaces come back with cover images.
        request.execute(new SpaceListWithCoverParser(), callback);
    }

    public static void fetchMySpaceList(String userId, ResultCallback<SpaceList> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, changeQuickRedirect, true, 64214).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/myhome/space/list/v1/");
        // The caller chooses whose spaces are listed; these entries are parsed without covers.
        request.addHeader("target_user_id", userId);
        request.setCacheable(false);
        request.execute(new SpaceListParser(), callback);
    }

    public static void fetchSpaceDetail(String userId, String spaceId, String offset, String count, ResultCallback<ArticleFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{userId, spaceId, offset, count, callback}, null, changeQuickRedirect, true, 64215).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/myhome/space/detail/v1/");
        request.copy();
        request.addHeader("target_user_id", userId);
        request.addHeader("space_id", spaceId);
        request.addHeader("offset", offset);
        request.addHeader("count", count);
        request.setCacheable(false);
        // Only the first page, with offset "0", takes this branch; later pages keep the URL given
        // to newRequest.
        if ("0".equals(offset)) {
            String url = "/homed/api/web/myhome/space/detail/v1/" + userId + spaceId;
            request.setUrl(url);
            request.reset();
        }
        // The parsed ArticleFeedList carries offset and has_more for requesting the next page.
        request.execute(new ArticleFeedListParser(), callback);
    }

    public static void removePublish(String spaceId, String feedId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{spaceId, feedId, callback}, null, changeQuickRedirect, true, 64213).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/myhome/publish/remove/v1/");
        request.addHeader("space_id", spaceId);
        request.addHeader("group_id", feedId);
        // Unlike the fetch methods, this one leaves caching as newRequest set it and calls build
        // before execute.
        request.build();
        // EmptyParser matches the Void callback, so only success or failure reaches the caller.
        request.execute(new EmptyParser(), callback);
    }
}
