/*
 * Backs an author's article-list screen: it pages a mixed feed from AuthorFeedRequest into an
 * ArticleListPresenter, publishes list, filter and status changes through LiveData fields, and
 * sends item taps, likes, favours, shares and deletes to UserCenterManager with matching click
 * logs. initParams must run before initData or any other call, because nearly every path reads
 * dataSource and the page, author and organization ids it stores. The volatile loading flag is
 * shared by article paging, filter changes and digg requests, so only one of them runs at a time
 * and calls made while it is set are dropped. Action events from elsewhere in the app arrive
 * through onActionEvents and are applied to the same presenter, then posted as changed positions.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter;
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilterList;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.feed.AuthorFeedRequest;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pu_base_ui.dialog.SSBottomTipDialog;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ShareInfo;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.sign.image.ImageSignTools;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.impression.AbstractImpressionHelper;
import com.evsaria.android.uikit.impression.ImpressionBinder;
import com.evsaria.android.utils.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Every LiveData here is updated with postValue rather than setValue, because several paths reach
 * them from a background thread: state restore in loadInitialData and the removal in
 * deleteArticleAsync both run through ThreadUtils2.runInBackground.
 */
public class ArticleListViewModel4Fragment extends LoadingViewModel {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; when the returned
     * result reports isSupported, the method returns at once (or returns result.result) and its
     * own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final MutableLiveData<IUIArticleFilterList> filterListData = new MutableLiveData<>();
    /**
     * Index of the selected filter, posted on restore, after a reload with notifyFilter set, and
     * at once by applyFilter before the new page arrives.
     */
    private final MutableLiveData<Integer> filterIndexData = new MutableLiveData<>();
    /**
     * applyFilter posts 0 here each time a filter change is accepted; no other path in this class
     * writes it.
     */
    private final MutableLiveData<Integer> filterStatusData = new MutableLiveData<>();
    /**
     * Written only when updateFeedList runs with notifyFilter true, so a plain paging update
     * leaves the last value in place.
     */
    private final MutableLiveData<Boolean> hasMoreData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadMoreFailedData = new MutableLiveData<>();
    /**
     * A Void signal: its value is always null and only the fact of a post matters to observers.
     */
    private final MutableLiveData<Void> emptyTriggerData = new MutableLiveData<>();
    private final MutableLiveData<String> toastData = new MutableLiveData<>();
    /**
     * Positions changed by a circle join or leave, as returned by the presenter's
     * setCircleFollowing; posted only when the list has at least one entry.
     */
    private final MutableLiveData<List<Integer>> feedIdsData = new MutableLiveData<>();
    /**
     * Three strings for the favour share tip: "1" or "0" for favoured, then the group id, then the
     * feed type.
     */
    private final MutableLiveData<String[]> shareTipData = new MutableLiveData<>();
    /**
     * Always a one-element list holding the position whose favour state was just updated.
     */
    private final MutableLiveData<List<Integer>> favorPositionsData = new MutableLiveData<>();
    private final MutableLiveData<Integer> diggPositionData = new MutableLiveData<>();
    public String prePageId;
    public String curPageId;
    /**
     * Holds the loaded feed, filters and paging cursor; when it is null most methods here do
     * nothing, but updateFeedList and showNetworkError still post their view signals.
     */
    public ArticleListPresenter dataSource;
    public String authorId;
    public String organizationId;
    public String enterFrom;
    /**
     * Set by requestArticles and requestFollowState and cleared in every callback of their
     * requests; while true, requestArticles, selectFilter and applyFilter return without doing
     * anything and toggleFollow skips its log.
     */
    public volatile boolean loading = false;
    private String sourceId;
    private String feedKind;
    /**
     * Passed through unchanged to each loadMixedFeed call.
     */
    private int pageOffset = 0;
    private AbstractImpressionHelper impressionHelper;
    /**
     * Handed to every ad-aware open call (web page, login, item, publish page) so those pages can
     * attach ad logging.
     */
    private IADLogParams adLogParams;

    /**
     * Only stores the values; nothing is loaded here, so this must come before initData,
     * loadFirstPage or the paging calls, which all read dataSource and the ids.
     */
    public void initParams(String prePageId, String curPageId, String authorId, String organizationId,
                           int pageOffset, String feedKind, String sourceId, String enterFrom,
                           ArticleListPresenter dataSource, AbstractImpressionHelper impressionHelper, IADLogParams adLogParams) {
        this.prePageId = prePageId;
        this.pageOffset = pageOffset;
        this.curPageId = curPageId;
        this.authorId = authorId;
        this.feedKind = feedKind;
        this.organizationId = organizationId;
        this.sourceId = sourceId;
        this.enterFrom = enterFrom;
        this.dataSource = dataSource;
        this.impressionHelper = impressionHelper;
        this.adLogParams = adLogParams;
    }

    public void initData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 51010).isSupported) {
            return;
        }
        // Routes to the private restore path, which decides between reusing saved data and
        // fetching the first page.
        loadInitialData(savedInstanceState);
    }

    /**
     * Fetches from offset "0" with first set, which makes requestArticles call setLoading(false)
     * before the request; a null dataSource makes this a no-op.
     */
    public void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50989).isSupported) {
            return;
        }
        if (dataSource != null) {
            requestArticles(dataSource.getKeyword(), "0", dataSource.getPageSize(), true);
        }
    }

    /**
     * Restarts at offset "0" like loadFirstPage but with first false, so setLoading is not called;
     * the refresh log is sent after the request is started, with "pull_to_refresh" as its action.
     */
    public void onPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51015).isSupported) {
            return;
        }
        if (dataSource != null) {
            requestArticles(dataSource.getKeyword(), "0", dataSource.getPageSize(), false);
            UserCenterLogHelper.reportFeedRefresh(prePageId, curPageId, "pull_to_refresh",
                    "other", getImpressionExtras());
        }

    }

    public void onLoadMore() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50987).isSupported) {
            return;
        }

        // Requests nothing when the presenter reports no further pages, so repeated pull-ups at
        // the end send neither a request nor a log.
        if (dataSource != null && dataSource.hasMore()) {
            UserCenterLogHelper.reportFeedRefresh(prePageId, curPageId, "pull_up_loading",
                    "other", getImpressionExtras());
            // Continues from the presenter's own offset string rather than "0", so the page is
            // appended after what is already loaded.
            requestArticles(dataSource.getKeyword(), dataSource.getOffset(), dataSource.getPageSize(), false);
        }

    }

    private void loadInitialData(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 51000).isSupported) {
            return;
        }
        // setLoading(false) is called on the calling thread before the bundle is read in the
        // background.
        setLoading(false);
        // The restore, and any first-page request it falls back to, runs off the calling thread;
        // that is why the view signals further down use postValue.
        ThreadUtils2.getInstance().runInBackground(() -> {
            restoreFromBundle(savedInstanceState);
        });
    }

    /**
     * Reads the same three keys saveState writes; any missing piece of saved state ends in a fresh
     * first-page load.
     */
    private void restoreFromBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 50975).isSupported) {
            return;
        }
        if (bundle != null) {
            ArticleFeedList list = bundle.getParcelable("ArticleFeedList");
            String keyword = bundle.getString("FeedType");
            String tag = bundle.getString("FeedTypeName");
            // A bundle that exists but holds no feed list, as when saveState ran without a
            // dataSource, also falls back to a network load.
            if (list == null || dataSource == null) {
                loadFirstPage();
            } else {
                // Keyword and tag are put back before the list so the presenter files the restored
                // list under the saved keyword.
                dataSource.setKeywordAndTag(keyword, tag);
                // Offset "0" makes the presenter treat the restored list as a first page instead
                // of appending it.
                dataSource.updateFeedList(keyword, "0", list);
                // notifyFilter true reposts the filter list, selected index and has-more flag,
                // which the restored screen has not yet received.
                updateFeedList(true);
                showContent();
            }
        } else {
            loadFirstPage();
        }
    }

    /**
     * Single entry point for all article fetches; keyword and offset are forwarded as strings and
     * pageSize is converted with String.valueOf, so 20 is sent as "20".
     */
    private void requestArticles(String keyword, String offset, int pageSize, boolean first) {
        if (PatchProxy.proxy(new Object[]{keyword, offset, new Integer(pageSize), new Byte(first ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 50971).isSupported) {
            return;
        }
        // A second request while one is running is dropped, not queued, so a pull-to-refresh
        // during a load-more has no effect.
        if (loading) {
            return;
        }
        if (first) {
            setLoading(false);
        }
        loading = true;
        // Stays null when no filter is selected, and that null is what loadMixedFeed receives for
        // the filter value.
        String filterValue = null;
        if (dataSource != null && dataSource.getSelectedFilter() != null) {
            filterValue = dataSource.getSelectedFilter().getMFilterParamValue();
        }
        AuthorFeedRequest.loadMixedFeed(sourceId, authorId, feedKind, filterValue, keyword, offset,
                String.valueOf(pageSize), pageOffset, new EmptyResultCallback<ArticleFeedList>() {
                    // Each anonymous callback carries its own static redirect, checked the same
                    // way as the outer class's.
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onStart(ApiResult<ArticleFeedList> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50959).isSupported) {
                            return;
                        }
                        if (dataSource != null) {
                            updateFeedList(dataSource.updateFeedList(keyword, offset, result.getData()));
                        }
                        // Cleared in each of the three callbacks, so whichever one runs reopens
                        // the gate for the next request.
                        loading = false;
                    }

                    @Override
                    public void onSuccess(ApiResult<ArticleFeedList> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50958).isSupported) {
                            return;
                        }
                        super.onSuccess(result);
                        showNetworkError();
                        loading = false;
                    }

                    @Override
                    public void onError(ApiResult<ArticleFeedList> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50957).isSupported) {
                            return;
                        }
                        super.onError(result);
                        showNetworkError();
                        loading = false;
                    }
                });
    }

    /**
     * Sends the digg change for one article; an empty id returns at once without calling any
     * method of requestStateCallback, so the caller hears nothing back.
     */
    private void requestFollowState(String articleId, boolean follow, ResultCallback<String> requestStateCallback) {
        if (PatchProxy.proxy(new Object[]{articleId, new Byte(follow ? (byte) 1 : (byte) 0), requestStateCallback}, this, patchRedirect, false, 50998).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        // Sharing the loading flag means a pending digg also blocks paging and filter changes
        // until one of its callbacks runs.
        loading = true;
        // follow true is sent as "1" and false as "2".
        UserApi.diggArticle(articleId, follow ? "1" : "2", new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50962).isSupported) {
                    return;
                }
                // Each callback forwards to the caller's callback first and clears loading
                // afterwards.
                requestStateCallback.onStart(result);
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50961).isSupported) {
                    return;
                }
                requestStateCallback.onSuccess(result);
                loading = false;
            }

            @Override
            public void onError(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50960).isSupported) {
                    return;
                }
                requestStateCallback.onError(result);
                loading = false;
            }
        });
    }

    /**
     * The getters hand out the mutable fields themselves, so observers and this class share one
     * instance per stream.
     */
    public MutableLiveData<IUIArticleFilterList> getFilterList() {
        return this.filterListData;
    }

    public MutableLiveData<Integer> getFilterIndex() {
        return this.filterIndexData;
    }

    public MutableLiveData<Integer> getFilterStatus() {
        return this.filterStatusData;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return this.hasMoreData;
    }

    public MutableLiveData<Boolean> getLoadMoreFailed() {
        return this.loadMoreFailedData;
    }

    public MutableLiveData<Void> getEmptyTrigger() {
        return this.emptyTriggerData;
    }

    public MutableLiveData<String> getToast() {
        return this.toastData;
    }

    public MutableLiveData<List<Integer>> getFeedIds() {
        return this.feedIdsData;
    }

    public MutableLiveData<Integer> getDiggPosition() {
        return this.diggPositionData;
    }

    public MutableLiveData<String[]> getShareTip() {
        return this.shareTipData;
    }

    public MutableLiveData<List<Integer>> getFavorPositions() {
        return this.favorPositionsData;
    }

    /**
     * Publishes the presenter's current state to the view; showContent and the empty trigger are
     * posted at the end even when dataSource is null.
     */
    public void updateFeedList(boolean notifyFilter) {
        if (PatchProxy.proxy(new Object[]{new Byte(notifyFilter ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 51026).isSupported) {
            return;
        }
        if (dataSource != null) {
            // Only with notifyFilter does the filter list, selected filter index and has-more flag
            // go out; paging updates that change no filters skip them.
            if (notifyFilter) {
                filterListData.postValue(dataSource.getFilterList());
                filterIndexData.postValue(dataSource.getSelectedFilterIndex());
                // The has-more state posted here comes from hasMore.
                hasMoreData.postValue(dataSource.hasMore());
            }
            // With a total of 0, showEmptyTip posts the empty trigger, its toast and false for
            // loadMoreFailedData; with any items, showLoadMoreResult runs instead and the total is
            // not consulted again.
            if (dataSource.getTotalCount() == 0) {
                showEmptyTip();
            } else {
                showLoadMoreResult(dataSource.hasMore());
            }
        }
        showContent();
        emptyTriggerData.postValue(null);
    }

    /**
     * Posts hasMore straight into loadMoreFailedData; only when it is false does the end-of-list
     * toast go out as well.
     */
    private void showLoadMoreResult(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 50994).isSupported) {
            return;
        }
        if (hasMore) {
            loadMoreFailedData.postValue(true);
        } else {
            toastData.postValue("已经到底了");
            loadMoreFailedData.postValue(false);
        }
    }

    private void showEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50980).isSupported) {
            return;
        }
        // showContent and the empty trigger are posted here and then again by updateFeedList after
        // this returns.
        showContent();
        emptyTriggerData.postValue(null);
        toastData.postValue("这里什么都没有～");
        loadMoreFailedData.postValue(false);
    }

    /**
     * Chooses the hint toast by whether anything is loaded: with no dataSource or a total of 0 the
     * toast suggests pulling down to refresh, otherwise it suggests swiping up.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50982).isSupported) {
            return;
        }
        showContent();
        emptyTriggerData.postValue(null);
        if (dataSource == null || dataSource.getTotalCount() == 0) {
            toastData.postValue("网络开小差了呢~下拉刷新试试吧");
        } else {
            toastData.postValue("网络开小差了呢~上划试试吧");
        }
        // loadMoreFailedData is always posted false after the toast, whichever hint was chosen.
        loadMoreFailedData.postValue(false);
    }

    /**
     * Writes the three keys restoreFromBundle reads; with no dataSource nothing is written and the
     * later restore falls back to loadFirstPage.
     */
    public void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 51019).isSupported) {
            return;
        }
        if (dataSource != null) {
            outState.putParcelable("ArticleFeedList", dataSource.getFeedList());
            outState.putString("FeedType", dataSource.getKeyword());
            outState.putString("FeedTypeName", dataSource.getTag());
        }
    }

    public void bindModel(DataCallback<FollowFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 51023).isSupported) {
            return;
        }
        // The presenter itself is passed as the FollowFeedList, and a null dataSource is passed on
        // as null.
        callback.onData(dataSource);
    }

    void bindImpression(ImpressionBinder impressionBinder) {
        if (PatchProxy.proxy(new Object[]{impressionBinder}, this, patchRedirect, false, 50985).isSupported) {
            return;
        }
        // Without an impression helper the binder is left unbound and no impressions are tracked.
        if (this.impressionHelper != null) {
            this.impressionHelper.bindTo(impressionBinder);
        }
    }

    /**
     * Checks loading here as well as in applyFilter so a tap during a load is dropped before the
     * filter lookup is done.
     */
    public void selectFilter(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 51001).isSupported) {
            return;
        }
        if (loading) {
            return;
        }
        if (dataSource != null) {
            IUIArticleFilterList list = dataSource.getFilterList();
            if (list != null) {
                // getOrNull returns null for a position outside the list; with three filters,
                // position 5 or -1 gives null and the tap is ignored.
                IUIArticleFilter filter = CollectionsKt.getOrNull(list, position);
                if (filter != null) {
                    applyFilter(filter, position);
                }
            }
        }
    }

    /**
     * Public, so it repeats the loading check instead of relying on selectFilter having done it.
     */
    public void applyFilter(IUIArticleFilter filter, int position) {
        if (PatchProxy.proxy(new Object[]{filter, new Integer(position)}, this, patchRedirect, false, 51025).isSupported) {
            return;
        }
        if (loading) {
            return;
        }
        // Nothing is posted or requested unless the presenter's selectFilter returns true for this
        // filter.
        if (dataSource != null && dataSource.selectFilter(filter)) {
            filterIndexData.postValue(position);
            filterStatusData.postValue(0);
            // Reloads from offset "0" with first false, so the new filter replaces the list
            // without the setLoading call that loadFirstPage makes.
            requestArticles(dataSource.getKeyword(), "0", dataSource.getPageSize(), false);
        }
    }

    public void openItem(Context context, int position, FollowItemData<?> itemData, FollowActionListener.Callback2 callback2) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), itemData, callback2}, this, patchRedirect, false, 51003).isSupported) {
            return;
        }
        // With an empty group id the log params are null, which makes openItemWithLog skip both
        // its enter_from override and its click report.
        openItemWithLog(context, position, itemData, callback2, true, TextUtils.isEmpty(itemData.getGroupId()) ? null : LogParams.create()
                .setCurPage(curPageId).setPrePage(prePageId).setAuthorId(authorId).setOrganizationId(organizationId)
                .setGroupId(itemData.getGroupId()).setControlsName("hot_post_card").setEnterFrom(enterFrom));
    }

    public void openItemWithLog(Context context, int position, FollowItemData<?> itemData, FollowActionListener.Callback2 callback2, boolean needReportLog, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), itemData, callback2, new Byte(needReportLog ? (byte) 1 : (byte) 0), logParams}, this, patchRedirect, false, 51016).isSupported) {
            return;
        }
        // Starts from a copy built from the item's own log params, with tab name "other", for the
        // page being opened.
        ILogParams detailLogParams = LogParams.create(itemData.getLogParams()).setTabName("other");
        if (logParams != null) {
            // The opened page's enter_from is the caller's controls name, so openItem passes
            // "hot_post_card" through here.
            detailLogParams.setEnterFrom(logParams.getControlsName());
        }

        // Types are tested in this order: video or atlas, article, topic or draft, link. An item
        // matching none opens nothing, yet its click is still reported below.
        if (itemData.isVideo() || itemData.isAtlas()) {
            openWithCallback(context, itemData, callback2, detailLogParams);
        } else if (itemData.isArticle()) {
            openDetailPage(context, itemData, detailLogParams);
        } else if (itemData.isTopic() || itemData.isDraft()) {
            openWeitoutiaoOwner(context, position, itemData, callback2, detailLogParams);
        } else if (itemData.isLink()) {
            openUrlPage(context, itemData, detailLogParams);
        }

        if (needReportLog && logParams != null) {
            UserCenterLogHelper.reportClickEventParams(logParams, getImpressionExtras());
        }
    }

    private void openUrlPage(Context context, FollowItemData<?> itemData, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, itemData, logParams}, this, patchRedirect, false, 51021).isSupported) {
            return;
        }
        // The log params are appended to the item URL before the ad web page opens, with an empty
        // string as the third argument.
        String url = LogParams.addToUrl(itemData.getUrl(), logParams);
        UserCenterManager.getInstance().openAdWebPage(context, url, "", adLogParams, null);
    }

    private void openDetailPage(Context context, FollowItemData<?> itemData, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, itemData, logParams}, this, patchRedirect, false, 50986).isSupported) {
            return;
        }
        // Article items open through requestAdLogin with the item URL, not through a dedicated
        // detail call.
        UserCenterManager.getInstance().requestAdLogin(context, itemData.getUrl(), logParams, adLogParams);
    }

    private void openWithCallback(Context context, FollowItemData<?> itemData, FollowActionListener.Callback2 callback2, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, itemData, callback2, logParams}, this, patchRedirect, false, 50984).isSupported) {
            return;
        }
        if (logParams != null) {
            // Stored as the text "true" or "false" through string concatenation.
            logParams.put("is_atlas", "" + itemData.isAtlas());
        }
        // The result listener ignores both values it receives.
        UserCenterManager.getInstance().openAdItemWithLog(context, itemData.getGroupId(), itemData.getSubId(), logParams, adLogParams, new ResultListener2() {
            @Override
            public void onResult(boolean success, int status) {
            }
        });
    }

    public void openWeitoutiaoOwner(Context context, int position, FollowItemData<?> itemData, FollowActionListener.Callback2 callback2, ILogParams logParams) {
        // Uses the inverted form of the patch check: the body runs only when the redirect does not
        // report support.
        if (!PatchProxy.proxy(new Object[]{context, new Integer(position), itemData, callback2, logParams}, this, patchRedirect, false, 50969).isSupported) {
            // Copies the incoming log params and adds category "homed_weitoutiao_ower" and the
            // item type as a string, e.g. type 4 becomes "4".
            ILogParams publishLogParams = LogParams.create(logParams).setCategoryId("homed_weitoutiao_ower").setFeedType(String.valueOf(itemData.getType()));
            UserCenterManager.getInstance().openPublishPageWithAd(context, position, itemData.getGroupId(), publishLogParams, adLogParams, new ResultListener2() {
                @Override
                public void onResult(boolean success, int status) {
                }
            });
        }
    }

    public void toggleFollow(FollowItemData<?> itemData, final FollowActionListener.Callback2 callback2, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{itemData, callback2, logParams}, this, patchRedirect, false, 50988).isSupported) {
            return;
        }
        // The short form always reports the like or unlike log.
        toggleFollow(itemData, callback2, logParams, true);
    }

    public void toggleFollow(FollowItemData<?> itemData, final FollowActionListener.Callback2 callback2, ILogParams logParams, boolean reportLog) {
        if (PatchProxy.proxy(new Object[]{itemData, callback2, logParams, new Byte(reportLog ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 50968).isSupported) {
            return;
        }
        // The item's log params are merged with the caller's and then overwritten with this
        // screen's enter_from, tab name, author and organization.
        final ILogParams clickLogParams = LogParams.create(itemData.getLogParams()).put(logParams)
                .setEnterFrom(enterFrom).setTabName("other").setAuthorId(authorId).setOrganizationId(organizationId);
        // The request always asks for the opposite of the item's current digg state.
        boolean dig = !itemData.isUserDigg();
        int oldCount = itemData.getFollowCount();
        // This is the optimistic count handed to the callback. With 10 diggs and the item not
        // yet digged, dig is true and newCount is 11. Taking the digg back from 10 gives 9.
        final int newCount = dig ? oldCount + 1 : oldCount - 1;
        // The like log is skipped while a request holds loading, but the digg request below is
        // still sent.
        if (!loading) {
            if (reportLog) {
                if(dig) {
                    UserCenterLogHelper.reportRealtimeLike(prePageId, curPageId, clickLogParams, getImpressionExtras());
                } else {
                    UserCenterLogHelper.reportCancelRealtimeLike(prePageId, curPageId, clickLogParams, getImpressionExtras());
                }

            }
        }
        // An empty group id makes requestFollowState return without calling back, so callback2
        // then never hears the new count.
        requestFollowState(itemData.getGroupId(), dig, new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 50965).isSupported) {
                    return;
                }
                if (callback2 != null) {
                    callback2.onSuccessWithFlag(itemData.getGroupId(), dig, newCount);
                }
            }
        });
    }

    public void openItemAction(Context context, final FollowItemData<?> itemData) {
        if (PatchProxy.proxy(new Object[]{context, itemData}, this, patchRedirect, false, 50976).isSupported) {
            return;
        }
        // A null context or item shows no menu.
        if (context == null || itemData == null) {
            return;
        }
        SSBottomTipDialog.Builder builder = new SSBottomTipDialog.Builder();
        // Type 4 items get a two-button sheet whose first button, through onDeleteNoteConfirm,
        // opens the re-edit page and whose second, through onEditNoteCancel, asks for delete
        // confirmation.
        if (itemData.getType() == 4) {
            builder
                .setFirstButton("编辑笔记", SSBottomTipDialog.ButtonStyle.BLACK)
                .setSecondButton("删除", SSBottomTipDialog.ButtonStyle.RED)
                .setFirstListener((dialog, which) -> onDeleteNoteConfirm(context, itemData, dialog, which))
                .setSecondListener((dialog, which) -> onEditNoteCancel(context, itemData, dialog, which));
        } else if (itemData.isEditable() && itemData.isVideo()) {
            // Editable videos get the same pair of actions: re-edit first, delete confirmation
            // second.
            builder
                .setFirstButton("编辑视频", SSBottomTipDialog.ButtonStyle.BLACK)
                .setSecondButton("删除", SSBottomTipDialog.ButtonStyle.RED)
                .setFirstListener((dialog, which) -> onEditVideoConfirm(context, itemData, dialog, which))
                .setSecondListener((dialog, which) -> onDeleteVideoConfirm(context, itemData, dialog, which));
        } else {
            // Every other item gets a single red button that leads to the delete confirmation.
            builder.setStyle(SSBottomTipDialog.Style.ONE_BUTTON).setFirstButton("删除", SSBottomTipDialog.ButtonStyle.RED)
                .setFirstListener((dialog, which) -> onDeleteConfirm(context, itemData, dialog, which));
        }
        SSBottomTipDialog dialog = builder.build(context);
        // The builder may return null, and then no dialog is shown.
        if (dialog != null) {
            dialog.show();
        }
    }

    private void onDeleteNoteConfirm(Context context, final FollowItemData itemData, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, itemData, dialog, new Integer(which)}, this, patchRedirect, false, 50973).isSupported) {
            return;
        }
        // Opens the re-edit page, choosing the video or non-video editor by isVideo.
        openReedit(context, itemData.isVideo(), itemData.getGroupId());
    }

    private void onEditNoteCancel(Context context, FollowItemData itemData, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, itemData, dialog, new Integer(which)}, this, patchRedirect, false, 50983).isSupported) {
            return;
        }
        // Does not delete; it opens the confirmation sheet.
        showDeleteDialog(context, itemData);
    }

    private void onEditVideoConfirm(Context context, FollowItemData itemData, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, itemData, dialog, new Integer(which)}, this, patchRedirect, false, 50991).isSupported) {
            return;
        }
        // Same re-edit call as the note path, so the editor is chosen by isVideo.
        openReedit(context, itemData.isVideo(), itemData.getGroupId());
    }

    private void onDeleteVideoConfirm(Context context, FollowItemData itemData, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, itemData, dialog, new Integer(which)}, this, patchRedirect, false, 51002).isSupported) {
            return;
        }
        // Opens the delete confirmation sheet.
        showDeleteDialog(context, itemData);
    }

    private void onDeleteConfirm(Context context, FollowItemData itemData, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, itemData, dialog, new Integer(which)}, this, patchRedirect, false, 51012).isSupported) {
            return;
        }
        // Opens the delete confirmation sheet for items outside the note and editable-video
        // branches.
        showDeleteDialog(context, itemData);
    }

    /**
     * Inverted patch guard like openWeitoutiaoOwner; only the first button has a listener, so the
     * second button performs no action of its own.
     */
    private void showDeleteDialog(Context context, final FollowItemData<?> itemData) {
        if (!PatchProxy.proxy(new Object[]{context, itemData}, this, patchRedirect, false, 51005).isSupported) {
            if (context != null && itemData != null) {
                SSBottomTipDialog dialog = (new SSBottomTipDialog.Builder()).setFirstButton("删除内容", SSBottomTipDialog.ButtonStyle.RED).setSecondButton("取消", SSBottomTipDialog.ButtonStyle.BLACK).setFirstListener((dialog1, which) -> {
                    onDeleteArticleConfirm(context, itemData, dialog1, which);
                }).build(context);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }

    private void onDeleteArticleConfirm(Context context, FollowItemData itemData, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, itemData, dialog, new Integer(which)}, this, patchRedirect, false, 50993).isSupported) {
            return;
        }
        // The item type is passed as a string, e.g. 4 becomes "4".
        performDelete(context, itemData.getGroupId(), String.valueOf(itemData.getType()));
    }

    public void openArticle(Context context, FollowItemData<?> itemData) {
        if (PatchProxy.proxy(new Object[]{context, itemData}, this, patchRedirect, false, 50992).isSupported) {
            return;
        }
        // The short form always reports the click log.
        openArticleDetail(context, itemData, true);
    }

    public void openArticleDetail(Context context, FollowItemData<?> itemData, boolean needReportLog) {
        if (PatchProxy.proxy(new Object[]{context, itemData, new Byte(needReportLog ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 51024).isSupported) {
            return;
        }
        ILogParams logParams = LogParams.create()
                .put("group_id", itemData.getGroupId())
                .put("enter_from", "click_publish")
                .put("tab_name", "other");
        // Page params carry the group id and the item type as a string.
        IParams itemParams = CommonParams.create().put("group_id", itemData.getGroupId())
                .put("feed_type", String.valueOf(itemData.getType()));
        // display_url is added only for link items that have a non-empty URL.
        if (!TextUtils.isEmpty(itemData.getUrl()) && itemData.isLink()) {
            itemParams.put("display_url", itemData.getUrl());
        }
        UserCenterManager.getInstance().openParamsPage(context, itemParams, logParams, null);
        // No click log for an empty group id even when reporting is requested.
        if (needReportLog && !TextUtils.isEmpty(itemData.getGroupId())) {
            UserCenterLogHelper.reportClickEventParams(LogParams.create()
                    .setCurPage(curPageId).setPrePage(prePageId)
                    .setGroupId(itemData.getGroupId())
                    .setAuthorId(authorId).setOrganizationId(organizationId)
                    .setControlsName("btn_comment_list").setEnterFrom(enterFrom),
                    getImpressionExtras());
        }
    }

    public void openTag(Context context, FollowItemData<?> itemData, String tagId) {
        if (PatchProxy.proxy(new Object[]{context, itemData, tagId}, this, patchRedirect, false, 51004).isSupported) {
            return;
        }
        // The tag id goes in as the sub id of the log params for the tag page.
        ILogParams logParams = LogParams.create().setSubId(tagId)
                .setEnterFrom(enterFrom).setTabName("other").setOrganizationId(organizationId)
                .setAuthorId(authorId);
        UserCenterManager.getInstance().openTagPage(context, tagId, logParams);
        // Logs a "tab_content_tag" click with the tag id and the item's group id, and "be_null" in
        // both remaining id slots.
        UserCenterLogHelper.reportClickWithIdsPartial(prePageId, curPageId,
                "tab_content_tag",
                tagId,
                itemData.getGroupId(),
                "be_null",
                "be_null",
                getImpressionExtras());
    }

    public void reportStatus(FollowItemData<?> itemData, StatusCallback statusCallback, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{itemData, statusCallback, logParams}, this, patchRedirect, false, 51007).isSupported) {
            return;
        }
        // The short form always reports the favourite log.
        reportStatus(itemData, statusCallback, logParams, true);
    }

    public void reportStatus(FollowItemData<?> itemData, StatusCallback statusCallback, ILogParams logParams, boolean needReportLog) {
        if (PatchProxy.proxy(new Object[]{itemData, statusCallback, logParams, new Byte(needReportLog ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 51013).isSupported) {
            return;
        }
        // The item's current favour state; the report below sends its opposite as the new state.
        boolean like = itemData.isUserFavor();
        String groupId = itemData.getGroupId();
        int type = itemData.getType();
        int rank = itemData.getRank();

        if (needReportLog) {
            ILogParams clickLogParams = LogParams.create(itemData.getLogParams()).put(logParams).setEnterFrom(enterFrom)
                    .setTabName("other").setOrganizationId(organizationId).setAuthorId(authorId);
            // Not yet favoured means this tap favours, so the favourite log goes out; otherwise
            // the cancel log.
            if (!like) {
                UserCenterLogHelper.reportRealtimeFavourite(prePageId, curPageId, clickLogParams, getImpressionExtras());
            } else {
                UserCenterLogHelper.reportCancelRealtimeFavourite(prePageId, curPageId, clickLogParams, getImpressionExtras());
            }
        }
        if (statusCallback != null) {
            // The last argument is the channel key curPageId + authorId + groupId; with "p", "a"
            // and "g" it is "pag", and handleFavorAction matches the event's channel against the
            // same key to spot favours started on this screen.
            statusCallback.reportWithExtra(!like, groupId, "", String.valueOf(type), rank, curPageId + authorId + groupId);
        }
    }

    public void openEditPage(Activity context, String categoryId, String subId) {
        if (PatchProxy.proxy(new Object[]{context, categoryId, subId}, this, patchRedirect, false, 50997).isSupported) {
            return;
        }
        // The category id and sub id go in with an empty second argument and the current page id.
        UserCenterManager.getInstance().openPage(context, categoryId, "", subId, curPageId);
    }

    public void openSubPage(Context context, String subId, FollowActionListener.Callback2 callback2) {
        if (PatchProxy.proxy(new Object[]{context, subId, callback2}, this, patchRedirect, false, 51011).isSupported) {
            return;
        }
        // Log params are built as raw keys: enter_from "click_publish", tab_name "other" and the
        // sub id.
        ILogParams logParams = LogParams.create().put("enter_from", "click_publish").put("tab_name", "other").put("sub_id", subId);
        // The result listener ignores both values it receives.
        UserCenterManager.getInstance().openSubDetailPage(context, subId, logParams, new ResultListener2() {
            @Override
            public void onResult(boolean success, int status) {
            }
        });
    }

    public void openUri(Context context, String uri, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, uri, logParams}, this, patchRedirect, false, 50977).isSupported) {
            return;
        }

        // The string is parsed into a Uri as given.
        UserCenterManager.getInstance().openUri(context, Uri.parse(uri), logParams);
    }

    public void deleteArticleAsync(String articleId) {
        if (PatchProxy.proxy(new Object[]{articleId}, this, patchRedirect, false, 50972).isSupported) {
            return;
        }
        // The removal and the view update run on a background thread.
        ThreadUtils2.getInstance().runInBackground(() -> deleteArticle(articleId));
    }

    private void deleteArticle(String articleId) {
        if (PatchProxy.proxy(new Object[]{articleId}, this, patchRedirect, false, 51009).isSupported) {
            return;
        }
        if (dataSource != null) {
            // The list is refreshed only when the presenter reports that it removed something; an
            // unknown id posts nothing.
            if (dataSource.removeFeed(articleId)) {
                updateFeedList(true);
            }
        }
    }

    public void openRelatedContent(Context context, String pageId, String url, int from) {
        if (PatchProxy.proxy(new Object[]{context, pageId, url, new Integer(from)}, this, patchRedirect, false, 50979).isSupported) {
            return;
        }
        ILogParams logParams = LogParams.create();
        // Only from == 1 sets enter_from; tab_name "other" is added for every value of from.
        if (from == 1) {
            logParams.put("enter_from", "click_related_content_bar");
        }
        logParams.put("tab_name", "other");
        // The log params are appended to the URL before it opens.
        String newUrl = LogParams.addToUrl(url, logParams);
        UserCenterManager.getInstance().openWebUrl(context, pageId, newUrl);
    }

    public void openUriIfNotEmpty(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, patchRedirect, false, 50974).isSupported) {
            return;
        }
        // An empty or null URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            UserCenterManager.getInstance().openSchema(context, Uri.parse(url));
        }
    }

    private boolean isCurrentUser(String ownerId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ownerId}, this, patchRedirect,
                false, 51014);
        // TextUtils.equals compares the item's owner with the logged-in user id string and returns
        // true when both are null.
        return result.isSupported ? (boolean) result.result :
                TextUtils.equals(ownerId, UserCenterManager.getInstance().getUserIdString());
    }

    public void openShareOrFeed(Context context, FollowItemData<?> itemData,
                                FollowActionListener.Callback2 callback2, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, itemData, callback2, logParams},
                this, patchRedirect, false, 51020).isSupported) {
            return;
        }
        // Shares with the built-in click log and no extra reporter.
        shareArticle(context, itemData, callback2, logParams, true, null);
    }

    public void shareArticle(Context context, FollowItemData<?> itemData, FollowActionListener.Callback2 callback2, ILogParams logParams,
                             boolean needReportLog, LogReporter logReporter) {
        if (PatchProxy.proxy(new Object[]{context, itemData, callback2, logParams, new Byte(needReportLog ? (byte) 1 : (byte) 0), logReporter}, this, patchRedirect, false, 50996).isSupported) {
            return;
        }
        // Any missing piece returns silently with no failure message: no item, no feed data, or no
        // share info.
        if (itemData == null) {
            return;
        }
        // getFeedData must be a Feed; any other type makes this cast throw ClassCastException.
        Feed feed = (Feed) itemData.getFeedData();
        if (feed == null || feed.getShareInfo() == null) {
            return;
        }
        ShareInfo shareInfo = feed.getShareInfo();
        if (shareInfo == null) {
            return;
        }
        // The report type is set to "0" only when the item belongs to someone other than the
        // current user.
        if (!isCurrentUser(itemData.getOwnerId())) {
            shareInfo.setReportType("0");
        }
        shareInfo.setGroupId(feed.getGroupId());
        shareInfo.setShowDisLike(true);
        String waterMark = "";
        boolean checkShare = false;
        Image image = shareInfo.getImage();
        // A watermark is considered only when ImageSignTools.isWork(context) is true and the share
        // info has an image.
        if (ImageSignTools.isWork(context) && image != null) {
            checkShare = UserCenterManager.getInstance().toggleFlag(image.isWaterMarkOpen());
            waterMark = image.getWaterMark();
        }
        // The image is bound only when a watermark is wanted and none has been obtained yet;
        // bindImage then continues through its lambda into shareWithWaterMark, and otherwise the
        // share starts at once.
        if (checkShare && TextUtils.isEmpty(shareInfo.getWaterMarkUrl())) {
            UserCenterManager.getInstance().bindImage(image, waterMark,
                    (String watermarkUrl) -> shareWithWaterMark(shareInfo, context, itemData,
                            callback2, logParams, needReportLog, logReporter, watermarkUrl));
        } else {
            shareWithInfo(context, itemData, callback2, logParams, needReportLog, logReporter, shareInfo);
        }
    }

    private void shareWithWaterMark(ShareInfo shareInfo, Context context, FollowItemData<?> itemData, FollowActionListener.Callback2 callback2,
                                    ILogParams logParams, boolean needReportLog, LogReporter logReporter, String watermarkUrl) {
        if (PatchProxy.proxy(new Object[]{shareInfo, context, itemData, callback2, logParams,
                        new Byte(needReportLog ? (byte) 1 : (byte) 0), logReporter, watermarkUrl},
                this, patchRedirect, false, 50990).isSupported) {
            return;
        }
        // An empty watermark URL leaves the images untouched and the share still goes ahead.
        if (!TextUtils.isEmpty(watermarkUrl)) {
            shareInfo.setOriginalImage(watermarkUrl);
            shareInfo.setWaterMarkUrl(watermarkUrl);
        }
        shareWithInfo(context, itemData, callback2, logParams, needReportLog, logReporter, shareInfo);
    }

    private void shareWithInfo(Context context, FollowItemData<?> itemData, FollowActionListener.Callback2 callback2, ILogParams logParams,
                               boolean needReportLog, LogReporter logReporter, ShareInfo shareInfo) {
        if (PatchProxy.proxy(new Object[]{context, itemData, callback2, logParams, new Byte(needReportLog ? (byte) 1 : (byte) 0), logReporter, shareInfo}, this, patchRedirect, false, 51008).isSupported) {
            return;
        }
        // Reuses the share info's extra params when present, so existing keys are kept and these
        // log keys are added.
        IParams extraParams = shareInfo.getExtra();
        if (extraParams == null) {
            extraParams = new CommonParams();
        }
        extraParams.put("cur_page_id_log", curPageId);
        extraParams.put("from_page_id_log", prePageId);
        extraParams.put("group_id_log", itemData.getGroupId());
        // The cover URI is logged only when the share info has an image.
        if (shareInfo.getImage() != null) {
            extraParams.put("cover_uri_log", shareInfo.getImage().getUri());
        }
        shareInfo.setExtraParams(extraParams);

        // The LogReporter handed to the share is the point where share events come back to this
        // screen.
        boolean success = shareContent(context, shareInfo, new LogReporter(){
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onEvent(String eventName, ILogParams extraParams) {
                if (PatchProxy.proxy(new Object[]{eventName, extraParams}, this, quickRedirect, false, 50967).isSupported) {
                    return;
                }
                // Each share event bumps the item's count by one from getCommentCount; a count of
                // 5 reaches callback2 as 6.
                if (callback2 != null) {
                    int size = itemData.getCommentCount();
                    String itemGroupId = itemData.getGroupId();
                    callback2.onSuccess(itemGroupId, size + 1);
                }

                // With needReportLog this class logs the click itself, only for a non-empty event
                // name; without it the event is forwarded to the caller's reporter.
                if (needReportLog) {
                    if (!TextUtils.isEmpty(eventName)) {
                        ILogParams paramObj = LogParams.create(itemData.getLogParams()).put(logParams)
                                .setCurPage(curPageId).setPrePage(prePageId).setControlsId(eventName)
                                .setOrganizationId(organizationId).setAuthorId(authorId).setEnterFrom(enterFrom);
                        UserCenterLogHelper.reportClickWithLogParams(paramObj, getImpressionExtras());
                    }
                } else {
                    if (logReporter != null) {
                        logReporter.onEvent(eventName, extraParams);
                    }
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onEventWithParams(String eventName, ILogParams extraParams) {
            }
        });
        // shareContent returns false only for a null share info, unless the patch redirect
        // supplies the result.
        if (!success) {
            showMessage("分享失败");
        }
    }

    public static boolean shareContent(Context context, ShareInfo shareInfo, LogReporter logReporter) {
        // Being static, it passes null as the target and true as the static flag to the patch
        // check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, shareInfo, logReporter}, null, patchRedirect,
                true, 50978);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (shareInfo != null) {
            UserCenterManager.getInstance().share(context, shareInfo, logReporter);
            return true;
        }
        return false;
    }

    public void openCategoryArticle(Context context, boolean isPublish, String categoryId) {
        // Inverted patch guard: the body runs only when the redirect does not report support.
        if (!PatchProxy.proxy(new Object[]{context, new Byte(isPublish ? (byte) 1 : (byte) 0), categoryId}, this, patchRedirect, false, 50999).isSupported) {
            if (UserCenterManager.getInstance().isLoggedIn()) {
                // A logged-in user with isPublish true leaves the circle and with false joins it,
                // both tagged "other_article_list".
                if (isPublish) {
                    UserCenterManager.getInstance().quitCircle(context, "other_article_list", categoryId, "");
                } else {
                    UserCenterManager.getInstance().joinCircle(context, "other_article_list", categoryId, "");
                }
            } else {
                // A logged-out user is sent to login instead, with source_info "join_circle" and
                // enter_from "click_category", and no callback.
                ILogParams logParams = LogParams.create("source_info", "join_circle");
                logParams.put("enter_from", "click_category");
                UserCenterManager.getInstance().loginWithCallback(context, logParams, null);
            }
        }
    }

    public void openCategory(Context context, FollowItemData<?> itemData) {
        if (PatchProxy.proxy(new Object[]{context, itemData}, this, patchRedirect, false, 50995).isSupported) {
            return;
        }
        ILogParams logParams = LogParams.create().put("enter_from", "click_category");
        // Opens the item's category page with enter_from "click_category".
        UserCenterManager.getInstance().openCategoryPage(context, itemData.getCategoryId(), logParams);
    }

    public void onActionEvents(boolean onForeground, AppInfoProvider... providers) {
        if (PatchProxy.proxy(new Object[]{new Byte(onForeground ? (byte) 1 : (byte) 0), providers}, this, patchRedirect, false, 51017).isSupported) {
            return;
        }
        // Each provider is dispatched by the text its getUserId returns; null entries and unknown
        // texts are skipped, so one call can apply several events in order.
        for (AppInfoProvider provider : providers) {
            if (provider == null) {
                continue;
            }
            if ("action_circle_join".equals(provider.getUserId())) {
                if (dataSource != null) {
                    String termId = (String) provider.getExtra("circle_id");
                    // join is true only when the "join" extra is exactly "1".
                    boolean join = "1".equals(provider.getExtra("join"));
                    List<Integer> changedFavorIndexes = dataSource.setCircleFollowing(termId, join);
                    // An empty or null list of changed positions posts nothing.
                    if (changedFavorIndexes != null && changedFavorIndexes.size() >= 1) {
                        feedIdsData.postValue(changedFavorIndexes);
                    }
                }
            } else if ("action_article_delete".equals(provider.getUserId())) {
                String groupId = (String) provider.getExtra("group_id");
                // Deletion is looked up by group id on a background thread.
                deleteArticleAsync(groupId);
            } else if ("action_user_favor".equals(provider.getUserId())) {
                handleFavorAction(provider, onForeground);
            } else if ("action_article_digg".equals(provider.getUserId())) {
                handleDiggAction(provider);
            }
        }
    }

    private void handleFavorAction(AppInfoProvider provider, boolean onForeground) {
        if (PatchProxy.proxy(new Object[]{provider, new Byte(onForeground ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 51018).isSupported) {
            return;
        }
        // Without a presenter or provider the event is ignored.
        if (dataSource == null || provider == null) {
            return;
        }
        String groupId = (String) provider.getExtra("group_id");
        String favor = (String) provider.getExtra("favor");
        String feedType = (String) provider.getExtra("feed_type");
        String showTip = (String) provider.getExtra("show_tip");
        String imageUri = (String) provider.getExtra("image_uri");
        String channel = provider.getChannel();
        // Events that carry an image URI are ignored.
        if (!TextUtils.isEmpty(imageUri)) {
            return;
        }
        boolean like = "1".equals(favor);
        Integer index = (Integer) provider.getExtra("favor_position");
        // When the event carries a non-negative position and its channel equals this screen's key,
        // that position is updated directly; e.g. position 3 posts [3].
        if (index != null && index >= 0 && TextUtils.equals(channel, curPageId + authorId + groupId)) {
            dataSource.updateFavor(index, groupId, like);
            List<Integer> favorIndexes = new ArrayList<>();
            favorIndexes.add(index);
            favorPositionsData.postValue(favorIndexes);
        } else {
            // Otherwise the presenter searches by group id, and -1 means no match, so nothing is
            // posted.
            int favorIndex = dataSource.updateFavor(groupId, like);
            if (favorIndex != -1) {
                List<Integer> favorIndexes = new ArrayList<>();
                favorIndexes.add(favorIndex);
                favorPositionsData.postValue(favorIndexes);
            }
        }
        // The share tip is shown only for "1", while in the foreground, for a favour started on
        // this screen.
        if ("1".equals(showTip) && onForeground && TextUtils.equals(channel, curPageId + authorId + groupId)) {
            // Clearing show_tip on the provider before posting keeps any later handler of the same
            // event from showing the tip again.
            provider.putExtra("show_tip", "0");
            shareTipData.postValue(new String[]{like ? "1" : "0", groupId, feedType});
        }
    }

    private void handleDiggAction(AppInfoProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, patchRedirect, false, 51022).isSupported) {
            return;
        }
        String groupId = (String) provider.getExtra("group_id");
        // like is true only for a "digg" extra of exactly "1".
        boolean like = "1".equals(provider.getExtra("digg"));
        String channel = provider.getChannel();
        // Only digg events from the "article_detail" channel with a group id are applied.
        if (dataSource == null || TextUtils.isEmpty(groupId) || !"article_detail".equals(channel)) {
            return;
        }
        // A negative index means the item is not in the loaded list, and nothing is posted.
        int diggIndex = dataSource.updateDigg(groupId, like);
        if (diggIndex >= 0) {
            diggPositionData.postValue(diggIndex);
        }
    }

    private void performDelete(Context context, String groupId, String feedType) {
        if (PatchProxy.proxy(new Object[]{context, groupId, feedType}, this, patchRedirect, false, 50970).isSupported) {
            return;
        }
        // Deletes through UserCenterManager under "article_page" with this screen's source id,
        // then logs the confirm click.
        UserCenterManager.getInstance().deleteContent(context, "article_page", sourceId, groupId, feedType);
        UserCenterLogHelper.reportEventParams(LogParams.create()
                .setCurPage(curPageId).setPrePage(prePageId)
                .setControlsName("btn_secondary_delete_confirm").setGroupId(groupId)
                .setAuthorId(authorId).setOrganizationId(organizationId).setEnterFrom(enterFrom)
                .eventClickEvent(), getImpressionExtras());
    }

    private void openReedit(Context context, boolean isVideo, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isVideo ? (byte) 1 : (byte) 0), groupId}, this, patchRedirect, false, 51006).isSupported) {
            return;
        }
        // Opens the editor with no callback, then logs a "btn_reedit" click.
        UserCenterManager.getInstance().openReeditPage(context, groupId, isVideo, null);
        UserCenterLogHelper.reportEventParams(LogParams.create()
                .setCurPage(curPageId).setPrePage(prePageId)
                .setControlsName("btn_reedit").setGroupId(groupId)
                .setAuthorId(authorId).setOrganizationId(organizationId).setEnterFrom(enterFrom)
                .eventClickEvent(), getImpressionExtras());
    }

    // The favor packet guide for a just-favored item, shown through the user centre's guide page.
    public void showFavorPacketGuidePopWindow(Activity activity, String groupId, String description) {
        // The group id goes in the category slot, the description in the second slot, with an
        // empty sub id and the current page id.
        UserCenterManager.getInstance().openPage(activity, groupId, description, "", curPageId);
    }
}
