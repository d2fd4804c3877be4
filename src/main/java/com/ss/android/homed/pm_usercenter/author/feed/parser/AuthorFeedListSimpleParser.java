/*
 * Parses an author feed response into an ArticleFeedList with the same paging fields and offset
 * fallback as AuthorFeedListParser. The difference is that filter items and each feed are handed
 * to the bean classes' own buildFromJson methods instead of being built field by field. parseData
 * forwards to parseArticleFeedList, which forwards to buildArticleFeedList; each method other than
 * parseData first returns PatchProxy's result when it reports isSupported.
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

public class AuthorFeedListSimpleParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseArticleFeedList(jsonObject);
    }

    public ArticleFeedList parseArticleFeedList(JSONObject jsonObject) throws
            Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51607);
        if (result.isSupported) {
            return (ArticleFeedList) result.result;
        }
        return buildArticleFeedList(jsonObject);
    }

    private ArticleFeedList buildArticleFeedList(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 51608);
        if (result.isSupported) {
            return (ArticleFeedList) result.result;
        }
        ArticleFeedList articleFeedList = null;
        if (jsonObject != null) {
            JSONArray dataArray = getJsonArray(jsonObject, "data");
            int totalNumber = getInt(jsonObject, "total_number");
            boolean hasMoreToRefresh = getBoolean(jsonObject, "has_more_to_refresh");
            boolean hasMore = getBoolean(jsonObject, "has_more");
            String offset = getString(jsonObject, "max_publish_time");
            if (TextUtils.isEmpty(offset)) {
                offset = getString(jsonObject, "offset");
            }

            // The whole top-level object goes to FilterItems.buildFromJson, not the filter_items
            // array.
            FilterItems filterItems = FilterItems.buildFromJson(jsonObject);
            articleFeedList = new ArticleFeedList();
            articleFeedList.setTotalNumber(totalNumber);
            articleFeedList.setHasMore(hasMore);
            articleFeedList.setHasMoreToRefresh(hasMoreToRefresh);
            articleFeedList.setOffset(offset);
            articleFeedList.setFilterItems(filterItems);
            if (dataArray != null && dataArray.length() > 0) {
                for (int index = 0; index < dataArray.length(); index++) {
                    JSONObject feedObject = getJsonObject(dataArray, index);
                    // Whether an element is accepted is up to Feed.buildFromJson. Any null it
                    // returns is skipped and each kept feed gets MIsConsumed set to 1, so the list
                    // may hold fewer feeds than data has elements.
                    Feed feed = Feed.buildFromJson(feedObject);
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
