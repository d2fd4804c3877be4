/*
 * Backs the browsing-history list screen: it keeps the loaded history in a
 * BrowsingHistoryDataHelper, fills it from a saved Bundle or from UserApi.getBrowseHistory, and
 * tells the UI what changed through LiveData signals (listChanged, hasMore, loadingDone) plus the
 * loading/empty/content states of LoadingViewModel. initialize must run first, because most
 * methods read historyStore, and refresh, loadMore, reloadCache, getCount and saveState do nothing
 * (or return 0) while it is null. The request path is single-flight through the volatile
 * requesting flag. Click handlers copy each card's log params, add enter_from and tab_name, and
 * hand navigation or login-gated actions to UserCenterManager. Every method first asks PatchProxy
 * whether a redirect handles the call and returns early if it does.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.content.Context;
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
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

import org.json.JSONObject;

public class BrowsingHistoryFragmentViewModel extends LoadingViewModel {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; each anonymous
     * callback below declares its own.
     */
    public static ChangeQuickRedirect quickRedirect;
    private String sourceId;
    private String sourceType;
    private final String enterFrom = "click_read_history";
    private final String defaultTab = "other";

    public String getEnterFrom() {
        return "click_read_history";
    }

    public MutableLiveData<Boolean> getListChanged() {
        return this.listChanged;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return this.hasMore;
    }

    public MutableLiveData<Void> getLoadingDone() {
        return this.loadingDone;
    }

    public MutableLiveData<Boolean> getErrorLiveData3() {
        return this.errorLiveData3;
    }

    /**
     * Posted with null after the store's contents change, so observers treat any emission as
     * "redraw the list" rather than reading the Boolean.
     */
    public final MutableLiveData<Boolean> listChanged = new MutableLiveData<>();
    private final MutableLiveData<Void> reloadTrigger = new MutableLiveData<>();
    /**
     * Mirrors historyStore.hasMore() after each load or clear so the UI can enable or stop paging.
     */
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    /**
     * Posted with null when a load attempt finishes, whatever its outcome, so the UI can end
     * pull-to-refresh or load-more spinners.
     */
    public final MutableLiveData<Void> loadingDone = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorLiveData3 = new MutableLiveData<>();
    /**
     * Created in initialize; it is also the FeedDataSource handed out by setFeedDataProvider, so
     * the adapter and this model share one list.
     */
    public BrowsingHistoryDataHelper historyStore = null;
    private final String clickEnterFrom = "click_read_history";
    /**
     * Set true before a network request and reset in each callback; requestHistory drops calls
     * while it is true, so overlapping refresh and loadMore calls do not both hit the network.
     */
    public volatile boolean requesting = false;

    /**
     * Must be called before any loading; it stores the source values and builds the data helper.
     */
    public void initialize(Context context, String sourceId, String sourceType) {
        if (PatchProxy.proxy(new Object[]{context, sourceId, sourceType}, this, quickRedirect, false, 55596).isSupported) {
            return;
        }
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        // Uses the application context so the helper does not hold on to the screen's Context.
        this.historyStore = new BrowsingHistoryDataHelper(context.getApplicationContext());
    }


    /**
     * Entry point for first display: a Bundle holding a non-empty "FeedList" restores the list
     * without a request, otherwise a network refresh is started.
     */
    public void restoreState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 55591).isSupported) {
            return;
        }
        loadFromBundle(bundle);
    }


    /**
     * Asks for the first page with refreshing and clearing both true, so the loading state is
     * shown and the store receives clear=true. No-op before initialize.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55601).isSupported) {
            return;
        }
        if (this.historyStore != null) {
            requestHistory("", this.historyStore.getPageSize(), true, true);
        }
    }


    /**
     * Same request as refresh but with refreshing false, so no loading state is shown and the UI
     * is not switched to content on success.
     */
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55594).isSupported) {
            return;
        }
        if (this.historyStore != null) {
            requestHistory("", this.historyStore.getPageSize(), false, true);
        }
    }


    /**
     * Continues from the store's last cursor: with more pages it requests from getLastBeHotTime
     * with neither refreshing nor clearing; without them it only re-posts hasMore (false), so the
     * UI still learns paging has ended.
     */
    public void reloadCache() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55600).isSupported) {
            return;
        }
        if (this.historyStore != null) {
            if (this.historyStore.hasMore()) {
                requestHistory(this.historyStore.getLastBeHotTime(), this.historyStore.getPageSize(), false, false);
            } else {
                this.hasMore.postValue(Boolean.valueOf(this.historyStore.hasMore()));
            }
        }
    }

    /**
     * Runs the Bundle restore on a ThreadUtils2 worker, which is why every LiveData update inside
     * uses postValue instead of setValue.
     */
    private void loadFromBundle(final Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 55577).isSupported) {
            return;
        }
        // Puts the screen in its loading state before the background work decides between restored
        // content, empty, or a network refresh.
        setLoading(false);
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55555).isSupported) {
                    return;
                }
                if (bundle != null) {
                    // Reads the same "FeedList" key that saveState writes.
                    FeedList feedList = (FeedList) bundle.getParcelable("FeedList");
                    // A null or empty saved list is treated like a missing Bundle: for example a
                    // saved size of 0 falls through to refresh() and a network request.
                    if (feedList == null || feedList.size() <= 0) {
                        BrowsingHistoryFragmentViewModel.this.refresh();
                    } else {
                        // historyStore.refresh returns whether the list changed; listChanged is
                        // posted only then, while hasMore and the empty/content state are posted
                        // every time.
                        if (BrowsingHistoryFragmentViewModel.this.historyStore.refresh(feedList, true)) {
                            BrowsingHistoryFragmentViewModel.this.listChanged.postValue(null);
                        }
                        BrowsingHistoryFragmentViewModel.this.hasMore.postValue(Boolean.valueOf(BrowsingHistoryFragmentViewModel.this.historyStore.hasMore()));
                        // Zero items after restore shows the empty state; any item shows content.
                        // loadingDone follows in both cases.
                        if (BrowsingHistoryFragmentViewModel.this.historyStore.getItemCount() == 0) {
                            BrowsingHistoryFragmentViewModel.this.showEmpty();
                        } else {
                            BrowsingHistoryFragmentViewModel.this.showContent();
                        }
                        BrowsingHistoryFragmentViewModel.this.loadingDone.postValue(null);
                    }
                } else {
                    BrowsingHistoryFragmentViewModel.this.refresh();
                }
            }
        });
    }

    /**
     * Shared loader for refresh, loadMore and reloadCache. refreshing controls whether the loading
     * state is shown first and whether a non-empty result switches to content; clearing is passed
     * unchanged as the second argument of historyStore.refresh. The cursor and page size go
     * straight to UserApi.getBrowseHistory.
     */
    private void requestHistory(String lastBeHotTime, String pageSize, boolean refreshing, boolean clearing) {
        if (PatchProxy.proxy(new Object[]{lastBeHotTime, pageSize, new Byte(refreshing ? (byte) 1 : 0), new Byte(clearing ? (byte) 1 : 0)}, this, quickRedirect, false, 55582).isSupported) {
            return;
        }
        // Single-flight guard: a call made while another request is in progress returns without
        // queueing, so the later call is simply lost.
        if(requesting){
            return;
        }
        // Copied into final locals so the anonymous callback can read them.
        final boolean isRefresh = refreshing;
        final boolean clearFirst = clearing;
        if (isRefresh) {
            setLoading(false);
        }
        // Set only after the guard passes; each of the three callbacks below clears it again.
        this.requesting = true;
        UserApi.getBrowseHistory(lastBeHotTime, pageSize, new EmptyResultCallback<FeedList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<FeedList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 55567).isSupported) {
                    return;
                }
                // The returned FeedList is merged into the store here; listChanged fires only when
                // the store reports a change.
                if (BrowsingHistoryFragmentViewModel.this.historyStore.refresh(apiResult.getData(), clearFirst)) {
                    BrowsingHistoryFragmentViewModel.this.listChanged.postValue(null);
                }
                BrowsingHistoryFragmentViewModel.this.hasMore.postValue(Boolean.valueOf(BrowsingHistoryFragmentViewModel.this.historyStore.hasMore()));
                // An empty store always shows the empty state. A non-empty one switches to content
                // only on a refresh, because a loadMore or reloadCache is already showing content.
                if (BrowsingHistoryFragmentViewModel.this.historyStore.getItemCount() == 0) {
                    BrowsingHistoryFragmentViewModel.this.showEmpty();
                } else if (isRefresh) {
                    BrowsingHistoryFragmentViewModel.this.showContent();
                }
                BrowsingHistoryFragmentViewModel.this.loadingDone.postValue(null);
                // Cleared last, after all LiveData posts, so a new request cannot start while this
                // result is still being applied.
                BrowsingHistoryFragmentViewModel.this.requesting = false;
            }

            @Override
            public void onSuccess(ApiResult<FeedList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 55566).isSupported) {
                    return;
                }
                // Delegates to EmptyResultCallback first, then posts loadingDone and picks the
                // state from isRefresh: the empty state for a refresh, a toast message otherwise.
                super.onSuccess(apiResult);
                BrowsingHistoryFragmentViewModel.this.loadingDone.postValue(null);
                if (isRefresh) {
                    BrowsingHistoryFragmentViewModel.this.showEmpty();
                } else {
                    BrowsingHistoryFragmentViewModel.this.showMessage("网络不给力");
                }
                // Resetting the flag here keeps later refresh or loadMore calls from being dropped
                // by the guard after this outcome.
                BrowsingHistoryFragmentViewModel.this.requesting = false;
            }

            @Override
            public void onError(ApiResult<FeedList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 55565).isSupported) {
                    return;
                }
                // Same handling as onSuccess: loadingDone, then the empty state for a refresh or a
                // toast message for a page load, then the flag reset.
                super.onError(apiResult);
                BrowsingHistoryFragmentViewModel.this.loadingDone.postValue(null);
                if (isRefresh) {
                    BrowsingHistoryFragmentViewModel.this.showEmpty();
                } else {
                    BrowsingHistoryFragmentViewModel.this.showMessage("网络不给力");
                }
                BrowsingHistoryFragmentViewModel.this.requesting = false;
            }
        });
    }

    /**
     * Writes the current FeedList under "FeedList" so restoreState can rebuild the list without a
     * request; skipped if either the store or the Bundle is null.
     */
    public void saveState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, quickRedirect, false, 55595).isSupported) {
            return;
        }
        if (!(this.historyStore == null || bundle == null)) {
            bundle.putParcelable("FeedList", this.historyStore.getFeedList());
        }
    }

    /**
     * Gives the caller the shared store as its FeedDataSource; called before initialize, it passes
     * null.
     */
    public void setFeedDataProvider(DataCallback<FeedDataSource> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, quickRedirect, false, 55602).isSupported) {
            return;
        }
        dataCallback.onData(this.historyStore);
    }

    /**
     * Dispatches a card tap by feed type, checked in this order: types 2 or 3, then 1, then 4 or
     * 28, then 20. Any other type does nothing.
     */
    public void onCardClick(Context context, FeedCardData feedCardData, FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, feedCardData, actionCallback}, this, quickRedirect, false, 55593).isSupported) {
            return;
        }
        if (feedCardData.isFeedType2() || feedCardData.isFeedType3()) {
            String url = feedCardData.getDisplayUrl();
            // Only a non-empty display URL containing "page_original_video_detail" is opened
            // directly as a URI; an empty URL or any other URL goes to openAtlasDetail.
            if (TextUtils.isEmpty(url) || !url.contains("page_original_video_detail")) {
                openAtlasDetail(context, feedCardData, actionCallback);
            } else {
                UserCenterManager.getInstance().openUri(context, Uri.parse(url));
            }
        } else if (feedCardData.isFeedType1()) {
            openFeedDetail(context, feedCardData);
        } else if (feedCardData.isFeedType4() || feedCardData.isFeedType28()) {
            openVideoFeed(context, feedCardData, actionCallback);
        } else if (feedCardData.isFeedType20()) {
            likeFeed(context, feedCardData, actionCallback);
        }
    }

    /**
     * Routes taps on followable cards by their feed type.
     */
    public void onSpecialClick(Context context, FollowableCard followableCard, FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, followableCard, actionCallback}, this, quickRedirect, false, 55597).isSupported) {
            return;
        }
        // isVideo is checked before the feed type, so a video card whose type is 1 still opens
        // through openSpecialArticle.
        if (followableCard.isVideo()) {
            openSpecialArticle(context, followableCard, actionCallback);
        } else if (followableCard.getFeedType() == 1) {
            openSpecialDetail(context, followableCard);
        } else if (followableCard.getFeedType() == 4 || followableCard.getFeedType() == 28) {
            openSpecialVideo(context, followableCard, actionCallback);
        }
    }

    /**
     * Topic taps always go to followTopic; there is no type check.
     */
    public void onTopicClick(Context context, TaggedCard taggedCard, FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, taggedCard, actionCallback}, this, quickRedirect, false, 55599).isSupported) {
            return;
        }
        followTopic(context, taggedCard, actionCallback);
    }

    /**
     * Opens the cover item's URL with fixed log params only; the item's own log params are not
     * copied in.
     */
    public void onLinkClick(Context context, CoverItem coverItem, FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, coverItem, actionCallback}, this, quickRedirect, false, 55589).isSupported) {
            return;
        }
        String url = coverItem.getDisplayUrl();
        LogParams params = LogParams.create().put("enter_from", "click_read_history").put("tab_name", "other");
        UserCenterManager.getInstance().openUri(context, Uri.parse(url), params);
    }

    /**
     * Sends the card URL, with tab_name and enter_from appended by LogParams.addToUrl, through
     * requestLoginWith, and applies the returned like state to the card.
     */
    private void likeFeed(final Context context, final FeedCardData feedCardData, final FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, feedCardData, actionCallback}, this, quickRedirect, false, 55585).isSupported) {
            return;
        }

        // Copies the card's log params into a new ILogParams so the added keys are added to the
        // copy.
        ILogParams present = LogParams.create(feedCardData.getLogParams());
        present.put("tab_name", "other").put("enter_from", "click_read_history");
        UserCenterManager.getInstance().requestLoginWith(context, "", LogParams.addToUrl(feedCardData.getDisplayUrl(), present), new JsCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResult(JSONObject result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 55568).isSupported) {
                    return;
                }
                // Results without a "like" key are ignored, so the card and the action callback
                // stay untouched.
                if (result != null && result.has("like")) {
                    JSONObject likeJson = result.optJSONObject("like");
                    // optBoolean and optInt fall back to false and 0 when a key is missing, so a
                    // like object without "num" sets the count to 0.
                    boolean optBoolean = likeJson.optBoolean("type");
                    int optInt = likeJson.optInt("num");
                    feedCardData.updateDigg(optBoolean, optInt);
                    FeedCardActionListener.ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    /**
     * Same pattern as likeFeed for topics: the URL with log params goes through requestLoginWith,
     * and a "follow" object in the result updates the card's follow state and count.
     */
    private void followTopic(final Context context, final TaggedCard taggedCard, final FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, taggedCard, actionCallback}, this, quickRedirect, false, 55592).isSupported) {
            return;
        }
        final ILogParams params = LogParams.create(taggedCard.getLogParams());
        params.put("enter_from", "click_read_history");
        params.put("tab_name", "other");
        UserCenterManager.getInstance().requestLoginWith(context, "话题", LogParams.addToUrl(taggedCard.getDisplayUrl(), params), new JsCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResult(JSONObject result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 55569).isSupported) {
                    return;
                }
                // Only a result containing "follow" changes the card and runs the callback;
                // anything else leaves both untouched.
                if (result != null && result.has("follow")) {
                    JSONObject followJson = result.optJSONObject("follow");
                    boolean optBoolean = followJson.optBoolean("type");
                    int optInt = followJson.optInt("num");
                    taggedCard.setFollowState(optBoolean, optInt);
                    FeedCardActionListener.ActionCallback callback = actionCallback;
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    /**
     * Opens an ordinary feed card's display URL with its log params plus enter_from and tab_name.
     */
    private void openFeedDetail(Context context, FeedCardData feedCardData) {
        if (PatchProxy.proxy(new Object[]{context, feedCardData}, this, quickRedirect, false, 55598).isSupported) {
            return;
        }

        ILogParams params = LogParams.create(feedCardData.getLogParams());
        params.put("enter_from", "click_read_history");
        params.put("tab_name", "other");
        UserCenterManager.getInstance().openDetailUrl(context, feedCardData.getDisplayUrl(), params);
    }

    private void openSpecialDetail(Context context, FollowableCard followableCard) {
        if (PatchProxy.proxy(new Object[]{context, followableCard}, this, quickRedirect, false, 55575).isSupported) {
            return;
        }

        ILogParams params = LogParams.create(followableCard.getLogParams());
        params.put("enter_from", "click_read_history");
        params.put("tab_name", "other");
        // Passes the item id where openFeedDetail passes a display URL.
        UserCenterManager.getInstance().openDetailUrl(context, followableCard.getItemId(), params);
    }

    /**
     * Opens a feed of type 2 or 3 by group and video id; the result listener is empty, so the
     * outcome is not acted on.
     */
    private void openAtlasDetail(final Context context, final FeedCardData feedCardData, final FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, feedCardData, actionCallback}, this, quickRedirect, false, 55604).isSupported) {
            return;
        }

        ILogParams params = LogParams.create(feedCardData.getLogParams());
        params.put("enter_from", "click_read_history");
        params.put("tab_name", "other");
        // Tags whether the item is type 3: String concatenation turns the boolean into "true" for
        // type 3 and "false" for type 2.
        params.put("is_atlas", feedCardData.isFeedType3() + "");
        UserCenterManager.getInstance().openItemWithLog(context, feedCardData.getGroupId(), feedCardData.getVideoId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int code) {
            }
        });
    }

    /**
     * Opens a video followable card by item id and link; its result listener is empty.
     */
    private void openSpecialArticle(final Context context, final FollowableCard followableCard, final FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, followableCard, actionCallback}, this, quickRedirect, false, 55605).isSupported) {
            return;
        }

        ILogParams params = LogParams.create(followableCard.getLogParams());
        params.put("enter_from", "click_read_history");
        params.put("tab_name", "other");
        UserCenterManager.getInstance().openItemWithLog(context, followableCard.getItemId(), followableCard.getLink(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int code) {
            }
        });
    }

    /**
     * Opens a feed of type 4 or 28 through openPublishPage with the group id and extra log fields.
     */
    private void openVideoFeed(final Context context, final FeedCardData feedCardData, final FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, feedCardData, actionCallback}, this, quickRedirect, false, 55584).isSupported) {
            return;
        }

        ILogParams params = LogParams.create(feedCardData.getLogParams());
        // feed_type is the numeric type as text, for example "28".
        params.put("enter_from", "click_read_history").put("tab_name", "other").put("category_id", "homed_weitoutiao_history").put("feed_type", String.valueOf(feedCardData.getFeedType()));
        UserCenterManager.getInstance().openPublishPage(context, 0, feedCardData.getGroupId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int code) {
            }
        });
    }

    /**
     * Same as openVideoFeed but takes the item id and feed type from a followable card.
     */
    private void openSpecialVideo(final Context context, final FollowableCard followableCard, final FeedCardActionListener.ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{context, followableCard, actionCallback}, this, quickRedirect, false, 55579).isSupported) {
            return;
        }

        ILogParams params = LogParams.create(followableCard.getLogParams());
        params.put("enter_from", "click_read_history").put("tab_name", "other").put("category_id", "homed_weitoutiao_history").put("feed_type", String.valueOf(followableCard.getFeedType()));
        UserCenterManager.getInstance().openPublishPage(context, 0, followableCard.getItemId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int code) {
            }
        });
    }

    /**
     * Opens the category named by the card's title. Unlike the other handlers, the PatchProxy
     * check is folded into one condition.
     */
    public void onCategoryClick(Context context, com.ss.android.homed.pu_feed_card.feed.datahelper.CardData cardData) {
        // Null context or card does nothing, and so does an empty title.
        if (!PatchProxy.proxy(new Object[]{context, cardData}, this, quickRedirect, false, 55580).isSupported && context != null && cardData != null) {
            String title = cardData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                ILogParams present = LogParams.create(cardData.getLogParams());
                // Logs enter_from as "click_category" rather than the history value used by the
                // other handlers.
                present.put("enter_from", "click_category");
                present.put("tab_name", "other");
                present.put("extra_params", String.valueOf(cardData.getFeedType()));

                UserCenterManager.getInstance().openLogUrl(context, title, present);
            }
        }
    }

    /**
     * Opens any URL, carrying its own enter_from query value into the log params.
     */
    public void openUrl(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, quickRedirect, false, 55583).isSupported) {
            return;
        }
        ILogParams params = LogParams.create();
        // getQueryParameter returns null when the URL has no enter_from; for "...?enter_from=push"
        // it yields "push".
        params.put("enter_from", Uri.parse(url).getQueryParameter("enter_from"));
        params.put("tab_name", "other");
        UserCenterManager.getInstance().openUri(context, Uri.parse(url), params);
    }

    // The source argument is not used; the url is opened like in openUrl.
    public void openUrlWithSource(Context context, String url, String source) {
        if (PatchProxy.proxy(new Object[]{context, url, source}, this, quickRedirect, false, 55590).isSupported) {
            return;
        }
        ILogParams params = LogParams.create();
        params.put("enter_from", Uri.parse(url).getQueryParameter("enter_from"));
        params.put("tab_name", "other");
        UserCenterManager.getInstance().openUri(context, Uri.parse(url), params);
    }


    /**
     * Clears the history on the server and locally; it does nothing before initialize.
     */
    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55587).isSupported) {
            return;
        }
        if (this.historyStore == null) {
            return;
        }
        // All local work happens in onStart; onSuccess and onError are empty, so nothing is rolled
        // back or reported after the request.
        UserApi.clearBrowseHistory(new ResultCallback<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 55564).isSupported) {
                    return;
                }
                // Empties the store, then signals a list change, posts the store's new hasMore
                // value and shows the empty state.
                BrowsingHistoryFragmentViewModel.this.historyStore.clear();
                BrowsingHistoryFragmentViewModel.this.listChanged.postValue(null);
                BrowsingHistoryFragmentViewModel.this.hasMore.postValue(Boolean.valueOf(BrowsingHistoryFragmentViewModel.this.historyStore.hasMore()));
                BrowsingHistoryFragmentViewModel.this.showEmpty();
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
            }
        });
    }

    /**
     * Number of items in the shared store, or 0 before initialize.
     */
    public int getCount() {
        // When a redirect handles the call, its boxed Integer result is unboxed and returned in
        // place of the store's count.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55578);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (this.historyStore != null) {
            return this.historyStore.getItemCount();
        }
        return 0;
    }
}
