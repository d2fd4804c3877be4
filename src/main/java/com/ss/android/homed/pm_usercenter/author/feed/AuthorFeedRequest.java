/*
 * Fetches an author's article, mixed, picture and diary feeds, picking a company, designer or
 * plain-user backend from the author's style string. The three style-routing entry points send
 * company styles to UserCenterApi, designer styles to DesignerApi, and all other styles to this
 * class's own user requests. Those user requests build a NetworkRequest from a fixed path and
 * paging headers, switch to a per-user URL on the first page, then execute with a parser matched
 * to the callback's result type.
 */
package com.ss.android.homed.pm_usercenter.author.feed;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.feed.parser.FeedListParser;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.favorite.parser.ImageListParser;
import com.ss.android.homed.pm_usercenter.request.DesignerApi;
import com.ss.android.homed.pm_usercenter.request.UserCenterApi;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

public class AuthorFeedRequest {
    /**
     * Shared by every method: each one first passes its arguments, this field and its own number
     * to PatchProxy.proxy, and returns at once when that reports the call as supported.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Routing order matters: "style_business" is tested first with equals on the literal, so a
     * null style falls through to isDesignerStyle and then to the plain-user branch. Only the
     * company branch uses businessUserId, and only the user branch uses feedType and source.
     */
    public static void loadMixedFeed(String userStyle, String userId, String businessId, String businessUserId, String feedType, String cursor, String count, int source, ResultCallback<ArticleFeedList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{userStyle, userId, businessId, businessUserId, feedType, cursor, count, new Integer(source), resultCallback}, null, quickRedirect, true, 51565).isSupported) {
            return;
        }
        if ("style_business".equals(userStyle)) {
            UserCenterApi.getCompanyStories(businessId, businessUserId, count, cursor, resultCallback);
        } else if (UserHomeDetail.isDesignerStyle(userStyle)) {
            DesignerApi.loadDesignerStories(userId, count, cursor, resultCallback);
        } else {
            loadUserArticles(userId, feedType, cursor, count, source, resultCallback);
        }
    }

    /**
     * Same routing as loadMixedFeed, but company and designer authors get design cases and
     * designer articles instead of stories, and no business user id is needed.
     */
    public static void loadArticleFeed(String userStyle, String userId, String businessId, String feedType, String cursor, String count, int source, ResultCallback<ArticleFeedList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{userStyle, userId, businessId, feedType, cursor, count, new Integer(source), resultCallback}, null, quickRedirect, true, 51560).isSupported) {
            return;
        }
        if ("style_business".equals(userStyle)) {
            UserCenterApi.getCompanyDesignCases(businessId, count, cursor, resultCallback);
        } else if (UserHomeDetail.isDesignerStyle(userStyle)) {
            DesignerApi.loadDesignerArticles(userId, count, cursor, resultCallback);
        } else {
            loadUserArticles(userId, feedType, cursor, count, source, resultCallback);
        }
    }

    /**
     * Pages by offset rather than a cursor; the plain-user fallback takes neither a feed type nor
     * a source.
     */
    public static void loadImageFeed(String userStyle, String userId, String businessId, String offset, String count, ResultCallback<ImageList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{userStyle, userId, businessId, offset, count, resultCallback}, null, quickRedirect, true, 51564).isSupported) {
            return;
        }
        if ("style_business".equals(userStyle)) {
            UserCenterApi.getCompanyPictures(businessId, count, offset, resultCallback);
        } else if (UserHomeDetail.isDesignerStyle(userStyle)) {
            DesignerApi.loadDesignerPictures(userId, count, offset, resultCallback);
        } else {
            loadUserPictures(userId, offset, count, resultCallback);
        }
    }

    /**
     * The cursor here is a maximum publish time, so the caller passes the previous page's value to
     * get older items.
     */
    public static void loadUserArticles(String userId, String feedType, String maxPublishTime, String count, int source, ResultCallback<ArticleFeedList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{userId, feedType, maxPublishTime, count, new Integer(source), resultCallback}, null, quickRedirect, true, 51563).isSupported) {
            return;
        }
        NetworkRequest basePermissionGet = ApiFactory.newRequest("/homed/api/web/relation/userArticles/v3/");
        basePermissionGet.addHeader("target_user_id", userId);
        // The publish-time and feed-type headers are skipped when null or empty, while
        // target_user_id and count are always added as given.
        if (!TextUtils.isEmpty(maxPublishTime)) {
            basePermissionGet.addHeader("max_publish_time", maxPublishTime);
        }
        if (!TextUtils.isEmpty(feedType)) {
            basePermissionGet.addHeader("feed_type", feedType);
        }
        basePermissionGet.addHeader("count", count);
        // first page
        if (TextUtils.equals("0", maxPublishTime)) {
            // The ids are appended straight after the path with no separator, e.g. user "42" with
            // feed type "7" gives /homed/api/web/relation/userArticles/v3/427.
            basePermissionGet.setUrl("/homed/api/web/relation/userArticles/v3/" + userId + feedType);
            basePermissionGet.reset();
        }
        // Added after the first-page branch, so it follows setUrl and reset on every page.
        basePermissionGet.addHeader("source", String.valueOf(source));
        // FeedListParser yields the ArticleFeedList that resultCallback expects; the diary request
        // reuses it for the same type.
        basePermissionGet.execute(new FeedListParser(), resultCallback);
    }

    public static void loadUserPictures(String userId, String offset, String count, ResultCallback<ImageList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{userId, offset, count, resultCallback}, null, quickRedirect, true, 51562).isSupported) {
            return;
        }
        NetworkRequest basePermissionGet = ApiFactory.newRequest("/homed/api/web/relation/userPictures/v2/");
        basePermissionGet.addHeader("target_user_id", userId);
        // Unlike the publish-time header in loadUserArticles, offset is always sent, even when
        // empty.
        basePermissionGet.addHeader("offset", offset);
        basePermissionGet.addHeader("count", count);
        // first page
        if (TextUtils.equals("0", offset)) {
            basePermissionGet.setUrl("/homed/api/web/relation/userPictures/v2/" + userId);
            basePermissionGet.reset();
        }
        basePermissionGet.execute(new ImageListParser(false), resultCallback);
    }

    /**
     * Has no style routing in this class and is called with a user id directly.
     */
    public static void loadUserDiary(String userId, String offset, String count, ResultCallback<ArticleFeedList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{userId, offset, count, resultCallback}, null, quickRedirect, true, 51561).isSupported) {
            return;
        }
        NetworkRequest basePermissionGet = ApiFactory.newRequest("/homed/api/web/relation/userDiary/v3/");
        basePermissionGet.addHeader("target_user_id", userId);
        basePermissionGet.addHeader("offset", offset);
        basePermissionGet.addHeader("count", count);
        // first page
        if (TextUtils.equals("0", offset)) {
            // Only the user id is appended here, with no feed type.
            basePermissionGet.setUrl("/homed/api/web/relation/userDiary/v3/" + userId);
            basePermissionGet.reset();
        }
        basePermissionGet.execute(new FeedListParser(), resultCallback);
    }
}
