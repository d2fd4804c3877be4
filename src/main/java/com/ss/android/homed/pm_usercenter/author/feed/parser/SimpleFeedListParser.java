/*
 * Parses the same response shape into an ArticleFeedList as FeedListParser, but hands each feed
 * entry, and the filter items, to the buildFromJson methods of Feed and FilterItems instead of
 * reading them field by field. parseData calls parseFeedList. Both that method and
 * buildArticleFeedList first call PatchProxy.proxy with the shared static changeQuickRedirect and
 * return its result when it is marked supported.
 */
package com.ss.android.homed.pm_usercenter.author.feed.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.bean.FilterItems;
import com.ss.android.homed.pu_feed_card.bean.Feed;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleFeedListParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject json) throws Exception {
        return parseFeedList(json);
    }

    public ArticleFeedList parseFeedList(JSONObject json) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51586);
        return proxyResult.isSupported ? (ArticleFeedList) proxyResult.result : buildArticleFeedList(json);
    }

    private ArticleFeedList buildArticleFeedList(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 51587);
        if (proxyResult.isSupported) {
            return (ArticleFeedList) proxyResult.result;
        }
        ArticleFeedList articleFeedList = null;
        if (json != null) {
            JSONArray data = getJsonArray(json, "data");
            int totalNumber = getInt(json, "total_number");
            boolean hasMoreToRefresh = getBoolean(json, "has_more_to_refresh");
            boolean hasMore = getBoolean(json, "has_more");
            String maxPublishTime = getString(json, "max_publish_time");
            // The offset falls back to the offset key only when max_publish_time is null or empty;
            // for example, max_publish_time "" with offset "20" gives an offset of "20".
            maxPublishTime = TextUtils.isEmpty(maxPublishTime) ? getString(json, "offset") : maxPublishTime;
            FilterItems filterItems = FilterItems.buildFromJson(json);
            articleFeedList = new ArticleFeedList();
            articleFeedList.setTotalNumber(totalNumber);
            articleFeedList.setHasMore(hasMore);
            articleFeedList.setHasMoreToRefresh(hasMoreToRefresh);
            articleFeedList.setOffset(maxPublishTime);
            articleFeedList.setFilterItems(filterItems);
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject feedObj = getJsonObject(data, i);
                    Feed feed = Feed.buildFromJson(feedObj);
                    // Each non-null feed gets the byte flag 1 before being added, as
                    // FeedListParser's buildFeed also does; null results from Feed.buildFromJson
                    // are skipped.
                    if (feed != null) {
                        feed.setMIsConsumed((byte) 1);
                    }
                    if (feed != null) {
                        articleFeedList.add(feed);
                    }
                }
            }
        }
        return articleFeedList;
    }
}
