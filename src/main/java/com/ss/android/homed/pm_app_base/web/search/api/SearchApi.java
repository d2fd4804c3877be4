/*
 * Issues the search page's network requests: suggestions, keyword recommendations, banners, hot
 * topics and trends. Each static method builds a NetworkRequest for a fixed path, attaches its
 * inputs through addHeader, turns caching off, and passes a parser for that path plus the caller's
 * callback to execute. The parser's output type therefore has to match the callback's generic
 * type. Every method first calls PatchProxy.proxy with the shared changeQuickRedirect field and
 * returns without sending anything when the result reports isSupported. The methods keep no state
 * between calls, so they can be called in any order.
 */
package com.ss.android.homed.pm_app_base.web.search.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pm_app_base.web.search.bean.BannerList;
import com.ss.android.homed.pm_app_base.web.search.bean.HotTopicList;
import com.ss.android.homed.pm_app_base.web.search.bean.ReadOnlyItemList;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchResult;
import com.ss.android.homed.pm_app_base.web.search.bean.SuggestList;
import com.ss.android.homed.pm_app_base.web.search.parser.BannerListParser;
import com.ss.android.homed.pm_app_base.web.search.parser.KeywordListParser;
import com.ss.android.homed.pm_app_base.web.search.parser.KeywordRecommendParser;
import com.ss.android.homed.pm_app_base.web.search.parser.SuggestParser;
import com.ss.android.homed.pm_app_base.web.search.parser.TopicParser;

public class SearchApi {
    /**
     * Passed to each PatchProxy.proxy call below; all five methods share this one static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends the typed keyword along with the previous keyword, previous page, current page and app
     * entrance, all as headers. SuggestParser turns the response into a SuggestList, which is null
     * when the response holds no usable suggestion.
     */
    public static void suggest(String keyword, String preKeyword, String prePage, String curPage, String appEntrance, ResultCallback<SuggestList> callback) {
        if (PatchProxy.proxy(new Object[]{keyword, preKeyword, prePage, curPage, appEntrance, callback}, null, changeQuickRedirect, true, 42963).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/search/suggest/v2/");
        request.addHeader("keyword", keyword);
        request.addHeader("pre_keyword", preKeyword);
        request.addHeader("pre_page", prePage);
        request.addHeader("cur_page", curPage);
        request.addHeader("app_entrance", appEntrance);
        request.setCacheable(false);
        request.execute(new SuggestParser(), callback);
    }

    /**
     * Only the tips string is sent. KeywordRecommendParser yields a SearchResult that holds a text
     * list, a cell list and the request id; either list may be null.
     */
    public static void recommendKeyword(String tips, ResultCallback<SearchResult> callback) {
        if (PatchProxy.proxy(new Object[]{tips, callback}, null, changeQuickRedirect, true, 42965).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/search/keyword/recommend/v1/");
        request.setCacheable(false);
        request.addHeader("tips", tips);
        request.execute(new KeywordRecommendParser(), callback);
    }

    public static void loadBanner(ICity city, ResultCallback<BannerList> callback) {
        if (PatchProxy.proxy(new Object[]{city, callback}, null, changeQuickRedirect, true, 42961).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/search/banner/v2/");
        // A null city leaves out the geonameid header instead of failing. Otherwise the area
        // geoname id is sent as its decimal string, so 101 is sent as "101".
        if (city != null) {
            request.addHeader("geonameid", String.valueOf(city.getAreaGeonameId()));
        }
        request.setCacheable(false);
        request.setUrl("/homed/api/search/banner/v2/");
        request.execute(new BannerListParser(), callback);
    }

    /**
     * Takes no input beyond the callback; TopicParser maps the response to a HotTopicList.
     */
    public static void loadTopics(ResultCallback<HotTopicList> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 42962).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/search/topics/recommend/v1/");
        request.setCacheable(false);
        request.setUrl("/homed/api/search/topics/recommend/v1/");
        request.execute(new TopicParser(), callback);
    }

    /**
     * Trend keywords come back through KeywordListParser as a ReadOnlyItemList.
     */
    public static void loadTrend(ResultCallback<ReadOnlyItemList> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 42964).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/search/trend/v1/");
        request.setCacheable(false);
        request.setUrl("/homed/api/search/trend/v1/");
        request.execute(new KeywordListParser(), callback);
    }
}
