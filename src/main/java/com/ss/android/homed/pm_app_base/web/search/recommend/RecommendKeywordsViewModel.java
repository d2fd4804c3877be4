/*
 * Backs the search discovery page. It fetches recommended keywords, the banner, topics and trend
 * tags into one shared RecommendKeywordsDataHelper and posts a separate LiveData signal for each
 * part that changed. init must run before bind: bind starts the four requests whose callbacks
 * write into dataHelper, and it also records the page names that every log call uses. Click
 * handlers either open a scheme or web link, or post word lists through LiveData for the view to
 * turn into a search. Clicks and impressions are reported through AppLogReporter, and banner ads
 * are also reported through the ADLogReporter taken in init.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.h;
import com.bytedance.router.i;
import com.ss.android.homed.f.ADService;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.ad.tag.TagItem;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.search.bean.BannerList;
import com.ss.android.homed.pm_app_base.web.search.bean.EntryItem2;
import com.ss.android.homed.pm_app_base.web.search.bean.HotTopicList;
import com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList;
import com.ss.android.homed.pm_app_base.web.search.bean.ReadOnlyItemList;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCard;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchResult;
import com.ss.android.homed.pm_app_base.web.search.keywords.KeywordsCacheManager;
import com.ss.android.homed.pm_app_base.web.search.api.SearchApi;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.BannerDataHelper.BannerItem;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.HotTopKeywordItem;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordItem;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.common.UrlUtils2;
import com.evsaria.android.web.bridge.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 搜索发现页(推荐搜索词)viewModel
 */
public class RecommendKeywordsViewModel extends LoadingViewModel {
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns before running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A Void signal: updateKeywords posts null, so only the fact of a change reaches observers.
     */
    private final MutableLiveData<Void> refreshSignal = new MutableLiveData<>();
    /**
     * Posted by the banner request callback. It is package-private so the fragment in the same
     * package can observe it directly.
     */
    MutableLiveData<Void> bannerSignal = new MutableLiveData<>();
    /**
     * Posted when the recommend-keyword response changes dataHelper.
     */
    MutableLiveData<Void> keywordsSignal = new MutableLiveData<>();
    /**
     * Posted by the topics request once setKeywordSelection reports a change.
     */
    MutableLiveData<Void> groupSignal = new MutableLiveData<>();
    /**
     * Posted by the trend request once setHeader reports a change.
     */
    MutableLiveData<Void> topicSignal = new MutableLiveData<>();
    /**
     * Holds a three-element list from onKeywordSelected: name, style, and an empty slot.
     */
    private final MutableLiveData<List<String>> clickedWords = new MutableLiveData<>();
    /**
     * Holds a four-element list from onCapsuleClick: name, style, subtitle and sort order.
     */
    private final MutableLiveData<List<String>> capsuleWords = new MutableLiveData<>();
    private final MutableLiveData<List<String>> hotWords = new MutableLiveData<>();
    /**
     * Null until init runs. updateKeywords checks for this, while the request callbacks and
     * applyDataHelper rely on init having come first.
     */
    public RecommendKeywordsDataHelper dataHelper;
    /**
     * Stays null when no ADService is available, and every ad report below is then skipped.
     */
    private ADLogReporter adLogger;
    //分类id
    private String categoryId;
    //区域（定位）
    private ICity city;
    /**
     * Keyword history store set by bind. Each use in this class is guarded by a null check.
     */
    private KeywordsCacheManager keywordsCallback;
    /**
     * curPage and prePage are set by bind and stay null in log events sent before it.
     */
    private String curPage;
    private String prePage;
    /**
     * Base parameters for banner ad events. Both banner handlers start from
     * ADLogParamsFactory.copy(adLogParams) and add per-tag values to that, not to this field.
     */
    private final IADLogParams adLogParams = ADLogParamsFactory
        .create()
        .isADEvent("1")
        .category("umeng")
        .nt("4")
        .tag("search_ad");


    /**
     * Must be called before bind. It creates the data helper for the given context and, if the ad
     * service exists, keeps its logger.
     */
    public void init(Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 43081).isSupported) {
            return;
        }
        dataHelper = new RecommendKeywordsDataHelper(context);
        //广告
        ADService adService = ServiceLocator.getShareCardService();
        if(adService != null){
            adLogger = adService.getADConfig();
        }
    }

    /**
     * The page names are stored before any request starts so that later logs carry them. History
     * is loaded before the network requests, and each call to bind fires all four requests again.
     */
    public void bind(KeywordsCacheManager historyManager, String prePage, String curPage) {
        if (PatchProxy.proxy(new Object[]{historyManager, prePage, curPage}, this, patchRedirect, false, 43094).isSupported) {
            return;
        }
        this.prePage = prePage;
        this.curPage = curPage;
        keywordsCallback = historyManager;
        if (keywordsCallback != null) {
            keywordsCallback.loadHistory();
        }
        loadRecommendData();
    }


    private ICity getCity() {
        return city;
    }

    /**
     * Starts four independent requests whose responses may arrive in any order. Each callback
     * writes only its own part of dataHelper and posts its own signal, and only when the helper's
     * setter returns true. This lets the view redraw just the section that changed.
     */
    private void loadRecommendData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43077).isSupported) {
            return;
        }
        //推荐搜索词
        SearchApi.recommendKeyword(categoryId, new EmptyResultCallback<SearchResult>(){
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<SearchResult> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 43071).isSupported) {
                    return;
                }
                if(dataHelper.setRecommend(response.getData())){
                    keywordsSignal.postValue(null);
                }
            }
        });

        //banner
        SearchApi.loadBanner(getCity(), new EmptyResultCallback<BannerList>(){
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<BannerList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 43072).isSupported) {
                    return;
                }
                if(dataHelper.setBanner(response.getData())){
                    bannerSignal.postValue(null);
                }
            }
        });

        //话题
        SearchApi.loadTopics(new EmptyResultCallback<HotTopicList>(){
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<HotTopicList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 43073).isSupported) {
                    return;
                }
                // Of the four callbacks, only this one calls super.onStart before updating the
                // helper.
                super.onStart(response);
                if(dataHelper.setKeywordSelection(response.getData())){
                    groupSignal.postValue(null);
                }
            }
        });

        //标签
        SearchApi.loadTrend(new EmptyResultCallback<ReadOnlyItemList>(){
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<ReadOnlyItemList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 43074).isSupported) {
                    return;
                }
                // A null trend payload is ignored, and setHeader receives only the list returned
                // by nonEmptyItems().
                if(response.getData() != null){
                    if (dataHelper.setHeader(response.getData().nonEmptyItems())) {
                        topicSignal.postValue(null);
                    }
                }
            }
        });
    }

    public MutableLiveData<List<String>> getHotWords() {
        return hotWords;
    }

    public MutableLiveData<List<String>> getCapsuleWords() {
        return capsuleWords;
    }

    public MutableLiveData<Void> getRefreshSignal() {
        return refreshSignal;
    }

    public MutableLiveData<List<String>> getClickedWords() {
        return clickedWords;
    }

    /**
     * Hands over the current helper synchronously on the caller's thread. Before init this is
     * null.
     */
    public void applyDataHelper(DataCallback<RecommendKeywordsDataHelper> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 43091).isSupported) {
            return;
        }
        callback.onData(dataHelper);
    }

    public void updateKeywords(KeywordsList keywordsList) {
        if (PatchProxy.proxy(new Object[]{keywordsList}, this, patchRedirect, false, 43078).isSupported) {
            return;
        }
        // Keyword cache changes that arrive before init are dropped, not queued.
        if (dataHelper == null) {
            return;
        }
        if (dataHelper.setKeywords(keywordsList) ) {
            refreshSignal.postValue(null);
        }
    }


    /**
     * Records the keyword in history, then posts a fixed-position word list. Null name or style
     * becomes "". For example, name "sofa" with a null style posts ["sofa", "", ""]. The third
     * slot is always empty here, whereas capsule lists put the subtitle there.
     */
    public void onKeywordSelected(KeywordsList.Keyword keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, patchRedirect, false, 43086).isSupported) {
            return;
        }
        if (keyword == null) {
            return;
        }
        if(keywordsCallback!=null)keywordsCallback.addHistory(keyword);
        List<String> clickedWords = new ArrayList<>();
        clickedWords.add(keyword.getName() == null ? "" : keyword.getName());
        clickedWords.add(keyword.getStyle() == null ? "" : keyword.getStyle());
        clickedWords.add("");
        this.clickedWords.postValue(clickedWords);
    }

    /**
     * A non-empty count is treated as a URL. It is opened with sub_rank set to the capsule's sort
     * order, so sortOrder 3 appends sub_rank=3. Otherwise a four-slot word list is posted instead,
     * for example [name, style, "", "3"] when the subtitle is null. The click is logged in both
     * branches.
     */
    public void onCapsuleClick(Context context, RecommendKeywordsDataHelper.UITag capsuleItem, ILogParams pLogParams) {
        if (PatchProxy.proxy(new Object[]{context, capsuleItem, pLogParams}, this, patchRedirect, false, 43083).isSupported) {
            return;
        }
        if (capsuleItem == null || capsuleItem.keyword == null) {
            return;
        }
        if(keywordsCallback != null){
            keywordsCallback.addHistory(capsuleItem.keyword);
        }
        if (!TextUtils.isEmpty(capsuleItem.count)) {
            String url = capsuleItem.count;
            openScheme(context, UrlUtils2.appendParam(url, "sub_rank", String.valueOf(capsuleItem.sortOrder)), null);
        }else{
            List<String> clickedWords = new ArrayList<>();
            clickedWords.add(capsuleItem.keyword.getName() == null ? "" : capsuleItem.keyword.getName());
            clickedWords.add(capsuleItem.keyword.getStyle() == null ? "" : capsuleItem.keyword.getStyle());
            clickedWords.add(capsuleItem.subtitle == null ? "" : capsuleItem.subtitle);
            clickedWords.add(String.valueOf(capsuleItem.sortOrder));
            capsuleWords.postValue(clickedWords);
        }
        // sub_id is read from the caller's params, or left as "" when none are given.
        String subId = pLogParams != null ? pLogParams.get("sub_id") : "";
        // Only a keyword style equal to "icon" is logged as operator-configured.
        String configType = Objects.equals(capsuleItem.keyword.getStyle(), "icon") ? "is_oper_config" : "no_oper_config";
        AppLogReporter.logClickEventFull(prePage, curPage, subId, "btn_click_search_word",
            capsuleItem.keyword.getName(), capsuleItem.keyword != null ? capsuleItem.keyword.getName() : "be_null" , capsuleItem.reqId,
            "search_hot_key", capsuleItem.reqId, capsuleItem.iconUrl, capsuleItem.subtitle,
            configType, "" + capsuleItem.sortOrder, "be_null", "be_null", "be_null", getLogExtras());
    }

    public void openScheme(Context context, String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, url, logParams}, this, patchRedirect, false, 43082).isSupported) {
            return;
        }
        // A null context or empty url is ignored. Otherwise the url is parsed and handed to
        // SchemeEntry.open.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        SchemeEntry.open(context, Uri.parse(url));
    }

    /**
     * Clears only the keyword history. The loaded recommendation data in dataHelper is left as it
     * is.
     */
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43087).isSupported) {
            return;
        }
        if(keywordsCallback != null) {
            keywordsCallback.clearHistory();
        }
    }


    /**
     * Sends a client-show event named click_capsule_style with the capsule's text, request id,
     * icon, subtitle and sort order.
     */
    public void reportCapsuleClick(RecommendKeywordsDataHelper.UITag capsuleItem) {
        if (PatchProxy.proxy(new Object[]{capsuleItem}, this, patchRedirect, false, 43079).isSupported) {
            return;
        }
        if (capsuleItem == null) {
            return;
        }
        AppLogReporter.logClientShowComplete(prePage, curPage, "click_capsule_style",
            capsuleItem.text, "", "", capsuleItem.reqId,
            "search_hot_key", "22", capsuleItem.reqId, capsuleItem.iconUrl, capsuleItem.subtitle,
            "" , "" + capsuleItem.sortOrder, "be_null", "be_null", "be_null", getLogExtras());
    }

    /**
     * Same event layout as reportCapsuleClick, but with the control name click_group_image_style
     * and the banner tag's fields.
     */
    public void reportGroupImageClick(RecommendKeywordsDataHelper.BannerUITag groupItem) {
        if (PatchProxy.proxy(new Object[]{groupItem}, this, patchRedirect, false, 43089).isSupported) {
            return;
        }
        if (groupItem == null) {
            return;
        }
        AppLogReporter.logClientShowComplete(prePage, curPage, "click_group_image_style",
            groupItem.text, "", "", groupItem.reqId,
            "search_hot_key", "22", groupItem.reqId, groupItem.iconUrl, groupItem.subtitle,
            "" , "" + groupItem.sortOrder, "be_null", "be_null", "be_null", getLogExtras());
    }

    /**
     * Opens the item's url. Calls with no activity, no item or an empty url are ignored, and no
     * log event is sent.
     */
    public void onLinkItemClick(Activity activity, RecommendKeywordItem linkItem, int index) {
        if (PatchProxy.proxy(new Object[]{activity, linkItem, new Integer(index)}, this, patchRedirect, false, 43076).isSupported) {
            return;
        }
        if(activity == null || linkItem == null || TextUtils.isEmpty(linkItem.getUrl())){
            return;
        }
        SchemeEntry.open(activity, Uri.parse(linkItem.getUrl()),null);
    }

    /**
     * Opens the topic first, then sends a btn_hot_topic click event with the topic id and group
     * id.
     */
    public void onTopicClick(Activity activity, HotTopKeywordItem topicItem, int index) {
        if (PatchProxy.proxy(new Object[]{activity, topicItem, new Integer(index)}, this, patchRedirect, false, 43080).isSupported) {
            return;
        }
        if(activity == null || topicItem == null || TextUtils.isEmpty(topicItem.getUrl())){
            return;
        }
        SchemeEntry.open(activity, Uri.parse(topicItem.getUrl()),null);
        AppLogReporter.sendLogParams(LogParamsUtils.createEmptyLogParams()
            .setControlsName("btn_hot_topic")
            .setControlsId(topicItem.getId())
            .setGroupId(topicItem.getGroupId())
            .setCurPage(curPage)
            .setPrePage(prePage)
            .eventClickEvent(), getLogExtras());
    }

    /**
     * Uses the same guards as onTopicClick, including the empty-url check. Show and click events
     * are therefore only sent for topics that can be opened.
     */
    public void onTopicShow(Activity activity, HotTopKeywordItem topicItem, int index) {
        if (PatchProxy.proxy(new Object[]{activity, topicItem, new Integer(index)}, this, patchRedirect, false, 43096).isSupported) {
            return;
        }
        if(activity == null || topicItem == null || TextUtils.isEmpty(topicItem.getUrl())){
            return;
        }
        AppLogReporter.sendLogParams(LogParamsUtils.createEmptyLogParams()
            .setControlsName("btn_hot_topic")
            .setControlsId(topicItem.getId())
            .setGroupId(topicItem.getGroupId())
            .setCurPage(curPage)
            .setPrePage(prePage)
            .eventClientShow(), getLogExtras());
    }

    /**
     * Takes effect only for requests started afterwards by bind.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }


    /**
     * Opens the in-app browser route. Anything that fails UrlUtils.isHttpUrl is dropped without
     * notice, so non-web links must go through SchemeEntry instead.
     */
    private void openWebPage(Context context, String webUrl, ILogParams logParams, String extraData) {
        if (PatchProxy.proxy(new Object[]{context, webUrl, logParams, extraData}, this, patchRedirect, false, 43088).isSupported) {
            return;
        }
        if (context == null || TextUtils.isEmpty(webUrl)) {
            return;
        }
        if (!UrlUtils.isHttpUrl(webUrl)) {
            return;
        }
        h routeBuilder = i.a(context, "//browser");
        routeBuilder.a("title", "家居助手");
        routeBuilder.a("url", webUrl);
        routeBuilder.a("pre_context", context.hashCode());
        routeBuilder.a("bundle_pass_through_data", extraData);
        routeBuilder.a("log_params", logParams);
        routeBuilder.a();
    }

    /**
     * 上方轮播广告
     */
    void onTopBannerClick(Context context, BannerItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, patchRedirect, false, 43090).isSupported) {
            return;
        }
        if (item == null || TextUtils.isEmpty(item.link)) {
            return;
        }
        String link = item.link;
        String tabName = "be_null";
        ILogParams logParams = LogParams.create().put("enter_from", "click_top_banner").put("tab_name", tabName);
        link = UrlUtils2.appendParam(link, "enter_from", "click_top_banner");
        if(link.startsWith("http")){
            JSONObject jsonObject = new JSONObject();
            // If adInfo is null or its title is not valid JSON, the exception is caught and the
            // page still opens with "{}" as extra data.
            try {
                jsonObject.put("ad_data", new JSONObject(item.adInfo.getTitle()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            openWebPage(context, link, logParams, jsonObject.toString());
        }else{
            SchemeEntry.open(context, Uri.parse(link), logParams);
        }
        AppLogReporter.logClickEventParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId(item.title).setControlsName("click_banner").setControlsId(item.title), getLogExtras());
        if(adLogger != null && item.adInfo != null){
            // getItems() is iterated without a null check. Each tag supplies the ad value from its
            // text and the log extra from its color.
            List<TagItem> list = item.adInfo.getItems();
            for(TagItem tag : list){
                if(tag != null){
                    IADLogParams adParams = ADLogParamsFactory
                        .copy(adLogParams)
                        .value(tag.getText())
                        .logExtra(tag.getColor())
                        .appendADExtraData("channel", "1", true)
                        .appendADExtraData("entrance", item.adInfo.getId(), true)
                        .appendADExtraData("cur_page", curPage, true)
                        .appendADExtraData("pre_page", prePage, true)
                        .appendADExtraData("res_type", "search_banner", true)

                        .eventRealtimeClick();
                    adLogger.report(adParams);
                }
            }
        }
    }

    /**
     * 上方轮播广告
     */
    void onBannerShow(BannerItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 43095).isSupported) {
            return;
        }
        if(item == null){
            return;
        }
        AppLogReporter.logClientShowParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setSubId(item.title).setControlsName("click_banner").setControlsId(item.title), getLogExtras());

        if(adLogger != null && item.adInfo != null && item.adInfo.isSelected()){
            item.adInfo.setSelected(false);
            List<TagItem> list = item.adInfo.getItems();
            for(TagItem tag : list){
                if(tag != null){
                    IADLogParams adParams = ADLogParamsFactory
                        .copy(adLogParams)
                        .value(tag.getText())
                        .logExtra(tag.getColor())
                        .appendADExtraData("channel", "1", true)
                        .appendADExtraData("entrance", item.adInfo.getId(), true)
                        .appendADExtraData("cur_page", curPage, true)
                        .appendADExtraData("pre_page", prePage, true)
                        .appendADExtraData("res_type", "search_banner", true)
                        .eventShow();
                    adLogger.report(adParams);
                }
            }
        }
    }

    /**
     * Opens the card's getMore() link through openScheme, which ignores an empty link.
     */
    public void onAdBannerClick(Context context, SearchCard adItem) {
        if (PatchProxy.proxy(new Object[]{context, adItem}, this, patchRedirect, false, 43093).isSupported) {
            return;
        }
        if (adItem == null || context == null) {
            return;
        }
        // 落地页跳转
        ILogParams logParams = LogParams.create().setControlsName("click_banner");
        openScheme(context, adItem.getMore(), logParams);
    }

    /**
     * entryItem is only null-checked, and the separate link argument is what gets opened.
     */
    public void onEntryClick(Context context, EntryItem2 entryItem, String link) {
        if (PatchProxy.proxy(new Object[]{context, entryItem, link}, this, patchRedirect, false, 43084).isSupported) {
            return;
        }
        if (entryItem == null || context == null || TextUtils.isEmpty(link)) {
            return;
        }
        openScheme(context, link, LogParams.create().setControlsName("click_banner"));
    }

    /**
     * pageName is used as cur_page in place of the bound curPage, while prePage still comes from
     * bind. rank is added through put with the true flag.
     */
    public void reportClientShow(String pageName, String tab, String rank, String subRank, String controlsName, String controlsId, String groupId) {
        if (PatchProxy.proxy(new Object[]{pageName, tab, rank, subRank, controlsName, controlsId, groupId}, this, patchRedirect, false, 43075).isSupported) {
            return;
        }
        AppLogReporter.sendLogParams(LogParamsUtils.createEmptyLogParams()
            .setControlsName(controlsName)
            .setControlsId(controlsId)
            .setGroupId(groupId)
            .setCurPage(pageName)
            .setPrePage(prePage)
            .setEnterFrom(tab)
            .setSubRank(subRank)
            .put("rank", rank, true)
            .eventClientShow(), getLogExtras());
    }


    /**
     * Builds the same parameters as reportClientShow but sends them as a click event.
     */
    public void reportClickEvent(String pageName, String tab, String rank, String subRank, String controlsName, String controlsId, String groupId) {
        if (PatchProxy.proxy(new Object[]{pageName, tab, rank, subRank, controlsName, controlsId, groupId}, this, patchRedirect, false, 43085).isSupported) {
            return;
        }
        AppLogReporter.sendLogParams(LogParamsUtils.createEmptyLogParams()
            .setControlsName(controlsName)
            .setControlsId(controlsId)
            .setGroupId(groupId)
            .setCurPage(pageName)
            .setPrePage(prePage)
            .setEnterFrom(tab)
            .setSubRank(subRank)
            .put("rank", rank, true)
            .eventClickEvent(), getLogExtras());
    }

}
