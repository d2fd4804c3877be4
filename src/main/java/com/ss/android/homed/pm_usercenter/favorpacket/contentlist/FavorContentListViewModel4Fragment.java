/*
 * Shows one content type's favorited items as a two-column card list, paged from FavorPacketApi
 * into a GoodsFavorFeedDataHelper, and reports list state to the fragment through LiveData fields.
 * init must run first because it creates the helper that nearly every other method reads. start
 * then either restores a saved FeedList on a worker thread or issues a first refresh. refresh,
 * pullToRefresh and loadMore all go through loadPage, and its results reach hasItems, loading and
 * emptyTip through onDataLoaded. Card clicks are routed by feed type to detail, web, publish or
 * schema pages whose result listeners write favour or like counts back into the card. onActions
 * applies favour and digg changes made elsewhere to the loaded list.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.standard.tools.dimen.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.bean.FavorContent;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.ImageSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

import java.util.List;

import org.json.JSONObject;

/**
 * Each method first passes its arguments to PatchProxy.proxy with its own numeric key. When the
 * returned result reports isSupported, the method returns at once and its body never runs. The
 * anonymous callbacks repeat the same guard with their own changeQuickRedirect field.
 */
public class FavorContentListViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set only when onDataLoaded runs with isReload true, to whether the helper holds at least one
     * item after that load.
     */
    private MutableLiveData<Boolean> hasItems = new MutableLiveData<>();
    /**
     * Carries the item indexes returned by feedDataHelper.removeFeed after a favour is cancelled
     * elsewhere, so observers know which rows left the list.
     */
    private MutableLiveData<Integer[]> itemStates = new MutableLiveData<>();
    /**
     * Footer state: true after a load that left more pages. False when the end is reached, the
     * list is empty, a request fails, or a removal leaves more pages.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public MutableLiveData<String> dialogMessage = new MutableLiveData<>();
    public MutableLiveData<Void> deleteEvent = new MutableLiveData<>();
    /**
     * Null-valued event posted after every loaded page, every empty result and every network
     * error; observers react to the post itself, not to its value.
     */
    private MutableLiveData<Void> refreshDoneEvent = new MutableLiveData<>();
    /**
     * Tip text under or instead of the list. It is one of several fixed strings chosen by item
     * count and error state, or an empty string after a removal that leaves more pages.
     */
    private MutableLiveData<String> emptyTip = new MutableLiveData<>();

    /**
     * Built in init. The paging, click, save and action methods read it, several of them without a
     * null check, so they must not run before init.
     */
    public GoodsFavorFeedDataHelper feedDataHelper;
    public String prePage;
    public String curPage;
    public String contentType;
    /**
     * Set just before a query starts and cleared in each of its three callbacks. While it is true,
     * loadPage drops new calls, so two pages are never appended out of order. It is volatile
     * because the callbacks may run on another thread.
     */
    public volatile boolean requesting = false;
    /**
     * List positions returned by updateUserDigg after an outside digg change, posted so those
     * cards can be redrawn.
     */
    private MutableLiveData<List<Integer>> diggStates = new MutableLiveData<>();

    /**
     * Stores the paging and logging context and builds the feed helper with a card width for two
     * equal columns.
     */
    public void init(Context context, String contentType, String prePage, String curPage, int horizontalInterval, int horizontalMargin) {

        if (PatchProxy.proxy(new Object[]{context, contentType, prePage, curPage, horizontalInterval, horizontalMargin}, this, patchRedirect, false, 54197).isSupported) {
            return;
        }
        this.prePage = prePage;
        this.curPage = curPage;
        this.contentType = contentType;
        float screenWidth = DimenUtils.getScreenWidth(context);
        // two columns: screen width minus both side margins and the gap between the columns
        int itemWidth = (int) (screenWidth - horizontalMargin * 2 - horizontalInterval + 0.5f) / 2;
        // Worked example: screenWidth 1080, horizontalMargin 16, horizontalInterval 10 gives 1080
        // - 32 - 10 + 0.5 = 1038.5. The cast gives 1038, and integer division by 2 gives an
        // itemWidth of 519.
        feedDataHelper = new GoodsFavorFeedDataHelper(context, itemWidth, 0.75f, 1f);
    }

    /**
     * Entry point after init. A null bundle or one without a saved list leads to a network
     * refresh.
     */
    public void start(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 54206).isSupported) {
            return;
        }
        restoreData(bundle);
    }

    /**
     * Reloads from offset "0" with clearList true, so loadPage also calls setLoading(false) before
     * querying; no refresh event is logged here, unlike pullToRefresh.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54223).isSupported) {
            return;
        }
        loadPage("0", feedDataHelper.getPageSize(), true);
    }

    /**
     * Same first-page query as refresh but with clearList false, so setLoading is not called. The
     * refresh is also logged with source "pull_to_refresh".
     */
    public void pullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54212).isSupported) {
            return;
        }
        loadPage("0", feedDataHelper.getPageSize(), false);
        UserCenterLogHelper.reportFeedRefresh(prePage, curPage, "pull_to_refresh", "other", this.getLogContext());
    }

    /**
     * Next-page request at the helper's current offset, logged as "pull_up_loading". Calls made
     * while a request is in flight are dropped silently inside loadPage.
     */
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54222).isSupported) {
            return;
        }
        if (feedDataHelper.hasMore()) {
            loadPage(feedDataHelper.getOffset(), feedDataHelper.getPageSize(), false);
            UserCenterLogHelper.reportFeedRefresh(prePage, curPage, "pull_up_loading", "other", this.getLogContext());
        } else {
            // Nothing left to load: only the footer flag is cleared. There is no request, no log
            // and no refreshDoneEvent.
            loading.postValue(false);
        }
    }

    /**
     * Runs its work on a ThreadUtils2 worker, which is why every state change downstream uses
     * postValue rather than setValue: setValue may only be called on the main thread.
     */
    private void restoreData(final Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, patchRedirect, false, 54193).isSupported) {
            return;
        }
        setLoading(false);
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54165).isSupported) {
                    return;
                }
                if (savedState != null) {
                    // Same key that saveState writes, so a list saved before recreation is reused
                    // without a network call.
                    FeedList feedList = savedState.getParcelable("FeedList");
                    if (feedList != null) {
                        // Passed with the same "0" offset a first-page query uses, and
                        // onDataLoaded gets isReload true so hasItems is posted for the restored
                        // list.
                        feedDataHelper.updateFeedList("0", feedList);
                        onDataLoaded(true);
                        showContent();
                    } else {
                        refresh();
                    }
                } else {
                    refresh();
                }
            }
        });
    }

    /**
     * Single path for every list query. offset "0" asks for the first page. Any other offset is
     * the value the helper reported for the next page. count is the helper's page size.
     */
    private void loadPage(final String offset, int count, boolean clearList) {
        if (PatchProxy.proxy(new Object[]{offset, new Integer(count), new Byte(clearList ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54204).isSupported) {
            return;
        }
        // A call made while a query is in flight returns here without queuing, so a loadMore
        // during a refresh is lost and must be triggered again.
        if (requesting) {
            return;
        }

        // Only refresh passes true here. Pull-to-refresh and load-more leave the loading view
        // state unchanged.
        if (clearList) {
            setLoading(false);
        }

        // Set before the asynchronous call so that an overlapping call in the meantime is
        // rejected. The result is delivered to onStart, and each of the three callbacks clears the
        // flag.
        requesting = true;
        FavorPacketApi.queryFavorContents(offset, String.valueOf(count), contentType,
                new EmptyResultCallback<FavorContent>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onStart(ApiResult<FavorContent> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54178).isSupported) {
                            return;
                        }
                        // Cleared before the data is applied so the footer that onDataLoaded may
                        // show can trigger the next loadMore.
                        requesting = false;
                        FavorContent data = result.getData();
                        // When the result has no data, nothing is posted, not even
                        // refreshDoneEvent.
                        if (data != null) {
                            boolean isReload = false;

                            // The helper's return value decides whether this page counts as a
                            // reload. isReload starts false, so only the helper's answer is used.
                            isReload |= feedDataHelper.updateFeedList(offset, data.getFeed());
                            onDataLoaded(isReload);
                        }
                    }

                    @Override
                    public void onError(ApiResult<FavorContent> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54177).isSupported) {
                            return;
                        }
                        requesting = false;
                        // Business errors and network errors end the same way: same tip, footer
                        // off, refresh marked done.
                        showNetworkError();
                    }

                    @Override
                    public void onNetError(ApiResult<FavorContent> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54176).isSupported) {
                            return;
                        }
                        requesting = false;
                        showNetworkError();

                    }
                });
    }

    public MutableLiveData<Boolean> getHasItems() {
        return hasItems;
    }

    public MutableLiveData<Integer[]> getItemStates() {
        return itemStates;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Void> getRefreshDoneEvent() {
        return refreshDoneEvent;
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    public MutableLiveData<String> getDialogMessage() {
        return dialogMessage;
    }

    public MutableLiveData<Void> getDeleteEvent() {
        return deleteEvent;
    }

    public MutableLiveData<String> getEmptyTip() {
        return emptyTip;
    }

    public MutableLiveData<List<Integer>> getDiggStates() {
        return diggStates;
    }

    /**
     * Called only when the list is non-empty. With more pages the footer shows loading; at the end
     * it shows a fixed end-of-list tip and turns the footer off.
     */
    private void updateFooter(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54227).isSupported) {
            return;
        }
        if (hasMore) {
            loading.postValue(true);
        } else {
            emptyTip.postValue("已经到底了");
            loading.postValue(false);
        }
    }

    /**
     * Used when a completed load leaves zero items: shows content, ends the refresh, sets the
     * no-favourites tip and turns the footer off.
     */
    private void showEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54205).isSupported) {
            return;
        }
        showContent();
        refreshDoneEvent.postValue(null);
        emptyTip.postValue("您还没收藏，先去看看吧～");
        loading.postValue(false);
    }

    /**
     * The tip depends on whether anything is already shown: with zero items one fixed string is
     * posted, otherwise another one is used so the loaded cards stay visible.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54207).isSupported) {
            return;
        }
        showContent();
        refreshDoneEvent.postValue(null);
        if (feedDataHelper.getItemCount() == 0) {
            emptyTip.postValue("网络开小差了呢~下拉刷新试试吧");
        } else {
            emptyTip.postValue("网络开小差了呢~上划试试吧");
        }
        loading.postValue(false);
    }

    /**
     * Shared by network loads and restored state. With isReload, hasItems is posted first. Then a
     * zero count goes to showEmptyTip and any other count goes to updateFooter. showContent and
     * refreshDoneEvent are posted again either way, so the empty case posts them twice.
     */
    public void onDataLoaded(boolean isReload) {
        if (PatchProxy.proxy(new Object[]{new Byte(isReload ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54231).isSupported) {
            return;
        }
        if (isReload) {
            hasItems.postValue(feedDataHelper.getItemCount() > 0);
        }
        if (feedDataHelper.getItemCount() == 0) {
            showEmptyTip();
        } else {
            updateFooter(feedDataHelper.hasMore());
        }
        showContent();
        refreshDoneEvent.postValue(null);
    }

    /**
     * Sends the server-reported total for this content type. With no helper or feed list,
     * totalCount stays 0 and 0 is still sent. Only a negative total from the list skips the event.
     */
    public void reportContentCount() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54190).isSupported) {
            return;
        }
        int totalCount = 0;
        if (feedDataHelper != null && feedDataHelper.getFeedList() != null) {
            totalCount = feedDataHelper.getFeedList().getTotalNumber();
        }
        if (totalCount >= 0) {
            UserCenterManager.getInstance().sendFavorPacketEvent("type_content_count", contentType, "", String.valueOf(totalCount), "");
        }
    }

    /**
     * Writes under the key restoreData reads. When init has not run, nothing is saved and the next
     * start falls back to a network refresh.
     */
    public void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 54214).isSupported) {
            return;
        }
        if (feedDataHelper != null) {
            outState.putParcelable("FeedList", feedDataHelper.getFeedList());
        }
    }

    /**
     * Hands over the helper synchronously as the adapter's data source, so the adapter reads the
     * same list the paging methods change.
     */
    public void provideDataSource(DataCallback<FeedDataSource> dataSourceCallback) {
        if (PatchProxy.proxy(new Object[]{dataSourceCallback}, this, patchRedirect, false, 54208).isSupported) {
            return;
        }
        dataSourceCallback.onData(feedDataHelper);
    }

    /**
     * Checks are made in order and the first match wins. Type 1 opens a detail URL. Types 2 and 3
     * open an item page unless their URL is a video-detail schema. Types 4 and 28 open the publish
     * page, type 20 a web page, text cards and multi-image cards their URL, and type 31 a collect
     * page. Other cards do nothing.
     */
    public void onFeedItemClick(Context context, FeedCardData feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54209).isSupported) {
            return;
        }
        if (feed.isFeedType1()) {
            unfavourFeed(context, feed);
        } else if (feed.isFeedType2() || feed.isFeedType3()) {
            String uri = feed.getDisplayUrl();
            // Example: a display URL containing "page_original_video_detail" is opened directly as
            // a schema, with no log params and no result listener, so the card's favour count is
            // not updated on return.
            if (!TextUtils.isEmpty(uri) && uri.contains("page_original_video_detail")) {
                UserCenterManager.getInstance().openSchema(context, Uri.parse(uri));
            } else {
                handleFavouriteFeed(context, feed, callback);
            }
        } else {
            if (feed.isFeedType4() || feed.isFeedType28()) {
                handleWeitoutiaoFavour(context, feed, callback);
            } else if (feed.isFeedType20()) {
                handleLikeAction(context, feed, callback);
            } else if (feed.isTextCard()) {
                // Unlike openUrl, the display URL is parsed without an emptiness check.
                openUri(context, Uri.parse(feed.getDisplayUrl()));
            } else if (feed.isMultiImage()){
                openUrl(context, feed.getDisplayUrl());
            } else if (feed.isFeedType31()) {
                handleCollectFeed(context, feed, callback);
            }
        }
    }

    /**
     * Sub-item version of onFeedItemClick. Type 1 is checked before isVideo, so a type-1 video
     * opens its detail URL. Only types 4 and 28 remain for the publish page, and other sub-items
     * are ignored.
     */
    public void onFeedSubItemClick(Context context, FollowableCard feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54221).isSupported) {
            return;
        }
        if (feed.getFeedType() == 1) {
            unfavourSub(context, feed);
        } else if (feed.isVideo()) {
            handleFavouriteSub(context, feed, callback);
        } else if (feed.getFeedType() == 4 || feed.getFeedType() == 28) {
            handleWeitoutiaoSubFavour(context, feed, callback);
        }
    }

    private void openUri(Context context, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, patchRedirect, false, 54224).isSupported) {
            return;
        }
        UserCenterManager.getInstance().openSchema(context, uri);
    }

    /**
     * An empty or null url is skipped, so nothing opens.
     */
    private void openUrl(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, patchRedirect, false, 54213).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            UserCenterManager.getInstance().openSchema(context, Uri.parse(url));
        }
    }

    /**
     * Opens the card's display URL in a web page with tab_name and enter_from added to the query.
     * The page's JS result updates the card's digg state.
     */
    private void handleLikeAction(Context context, FeedCardData feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54200).isSupported) {
            return;
        }
        if (feed == null) {
            return;
        }

        ILogParams logParams = LogParams.create(feed.getLogParams());
        logParams.put("tab_name", "be_null").put("enter_from", "be_null");
        String url = LogParams.addToUrl(feed.getDisplayUrl(), logParams);

        UserCenterManager.getInstance().openWebPage(context, "", url, new JsCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(JSONObject resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 54179).isSupported) {
                    return;
                }
                // Results without a "like" key are ignored, so the card keeps its old digg state
                // and the callback is not run.
                if (resultData == null || !resultData.has("like")) {
                    return;
                }

                JSONObject jObj = resultData.optJSONObject("like");
                // The "type" flag is the new digg state and "num" the new digg count; optBoolean
                // and optInt give false and 0 when a field is missing.
                boolean isDigg = jObj.optBoolean("type");
                int diggNum = jObj.optInt("num");
                feed.updateDigg(isDigg, diggNum);

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Opens the item by group and video id with favourite-click log params, and when the page
     * reports back, copies its favour state and count into the card before running the adapter
     * callback.
     */
    private void handleFavouriteFeed(Context context, FeedCardData feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54229).isSupported) {
            return;
        }
        if (feed == null) {
            return;
        }

        ILogParams logParams = LogParams.create(feed.getLogParams());
        logParams.put("enter_from", "click_favourite");
        logParams.put("tab_name", "other");
        // String concatenation turns the boolean into "true" or "false", telling the item page
        // whether the card is type 3.
        logParams.put("is_atlas", "" + feed.isFeedType3());

        UserCenterManager.getInstance().openItemWithLog(context, feed.getGroupId(), feed.getVideoId(), logParams, new ResultListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean isFavour, int count) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFavour ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 54181).isSupported) {
                    return;
                }
                feed.updateFavor(isFavour, count);

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Sub-item counterpart of handleFavouriteFeed: it opens by item id and link, and the returned
     * state goes into setLikeState instead of updateFavor.
     */
    private void handleFavouriteSub(Context context, FollowableCard feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54230).isSupported) {
            return;
        }
        if (feed == null) {
            return;
        }

        ILogParams logParams = LogParams.create(feed.getLogParams());
        logParams.put("enter_from", "click_favourite");
        logParams.put("tab_name", "other");

        UserCenterManager.getInstance().openItemWithLog(context, feed.getItemId(), feed.getLink(), logParams, new ResultListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean isFavour, int count) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFavour ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 54183).isSupported) {
                    return;
                }
                feed.setLikeState(isFavour, count);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Opens an image browser over the card's image list. A null LogBuilder from createImageBrowser
     * means nothing is shown.
     */
    private void handlePageAction(Context context, InteractiveCard feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54210).isSupported) {
            return;
        }
        if (feed == null) {
            return;
        }

        LogBuilder logBuilder = UserCenterManager.getInstance().createImageBrowser(feed.getImageList());
        if (logBuilder != null) {
            logBuilder.setCount(0).setEnabled(true).attach(context);
        }
    }

    /**
     * Opens the publish page for the group id, logging with category "homed_weitoutiao_history"
     * and the card's feed type, and writes the favour result back to the card.
     */
    private void handleWeitoutiaoFavour(Context context, FeedCardData feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54198).isSupported) {
            return;
        }

        if (feed == null) {
            return;
        }

        ILogParams logParams = LogParams.create(feed.getLogParams());
        logParams.put("enter_from", "click_favourite").put("tab_name", "other")
                .put("category_id", "homed_weitoutiao_history")
                .put("feed_type", String.valueOf(feed.getFeedType()));

        UserCenterManager.getInstance().openPublishPage(context, 0, feed.getGroupId(), logParams, new ResultListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean isFavour, int count) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFavour ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 54185).isSupported) {
                    return;
                }
                feed.updateFavor(isFavour, count);

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Same as handleWeitoutiaoFavour but keyed by the sub-item's item id, and the result goes
     * through setLikeState.
     */
    private void handleWeitoutiaoSubFavour(Context context, FollowableCard feed, FeedCardActionListener.ActionCallback callback){
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54194).isSupported) {
            return;
        }

        if (feed == null) {
            return;
        }

        ILogParams logParams = LogParams.create(feed.getLogParams());
        logParams.put("enter_from", "click_favourite").put("tab_name", "other")
                .put("category_id", "homed_weitoutiao_history")
                .put("feed_type", String.valueOf(feed.getFeedType()));

        UserCenterManager.getInstance().openPublishPage(context, 0, feed.getItemId(), logParams, new ResultListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean isFavour, int count) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFavour ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 54187).isSupported) {
                    return;
                }
                feed.setLikeState(isFavour, count);

                if (callback != null) {
                    callback.run();
                }
            }
        });

    }

    /**
     * Only opens the card's display URL as a detail page with favourite-click log params. No
     * favour state is changed here and no result is awaited.
     */
    private void unfavourFeed(Context context, FeedCardData feed) {
        if (PatchProxy.proxy(new Object[]{context, feed}, this, patchRedirect, false, 54201).isSupported) {
            return;
        }

        if (feed == null) {
            return;
        }
        ILogParams logParams = LogParams.create(feed.getLogParams());
        logParams.put("enter_from", "click_favourite").put("tab_name", "other");
        UserCenterManager.getInstance().openDetailUrl(context, feed.getDisplayUrl(), logParams);
    }

    /**
     * Opens a detail page for the sub-item's item id with favourite-click log params. No favour
     * state is changed and no result is awaited.
     */
    private void unfavourSub(Context context, FollowableCard feed) {
        if (PatchProxy.proxy(new Object[]{context, feed}, this, patchRedirect, false, 54199).isSupported) {
            return;
        }

        if (feed == null) {
            return;
        }
        ILogParams logParams = LogParams.create(feed.getLogParams());
        logParams.put("enter_from", "click_favourite").put("tab_name", "other");
        UserCenterManager.getInstance().openDetailUrl(context, feed.getItemId(), logParams);
    }

    /**
     * Opens the group id with the card's own log params unchanged, and applies the reported favour
     * state and count to the card.
     */
    private void handleCollectFeed(Context context, FeedCardData feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54232).isSupported) {
            return;
        }
        UserCenterManager.getInstance().openUrlWithCallback(context, feed.getGroupId(), feed.getLogParams(), new ResultListener2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(boolean isFavour, int count) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFavour ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 54188).isSupported) {
                    return;
                }
                feed.updateFavor(isFavour, count);

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Flips the card's favour state through requestFavour. The card is updated only in the success
     * callback, with values computed before the request.
     */
    public void toggleFavourFeed(Context context, FeedCardData feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54195).isSupported) {
            return;
        }
        if (feed == null) {
            return;
        }

        final boolean isFavour = !feed.isUserFavor();
        final int oldCount = feed.getFavorCount();
        // Example: a favoured card with count 5 gives isFavour false and newCount 4. An unfavoured
        // card with count 5 gives true and 6.
        final int newCount = isFavour ? oldCount + 1 : oldCount - 1;

        requestFavour(context, isFavour, feed.getGroupId(), String.valueOf(feed.getFeedType()), "", new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54189).isSupported) {
                    return;
                }
                feed.updateFavor(isFavour, newCount);

                if (callback != null) {
                    callback.run();
                }
            }
        });
        // Sent right after the request starts, without waiting for its outcome, and also when
        // requestFavour returns early for an empty group id.
        reportFavourEvent(feed.getLogParams(), isFavour);
    }

    /**
     * Shared by all toggle methods. An empty id returns before any helper is created, so the
     * callback never runs and the card keeps its old state.
     */
    private void requestFavour(Context context, boolean isFavour,
                               String id, String favorType, String name, final ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isFavour ? (byte) 1 : (byte) 0), id, favorType, name, callback}, this, patchRedirect, false, 54217).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // The favor helper sends the report with isFavour, id, name, favorType and -1. Any
        // setLoading call from it, with either flag value, is passed on as
        // callback.onSuccess(null), and that is what updates the card.
        UserCenterManager.getInstance().createFavorHelper(context, new ProgressCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void setLoading(boolean loading) {
                if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54166).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onRetry() {
            }
        }, null).report(isFavour, id, name, favorType, -1);
    }

    /**
     * Builds favourite-click params on top of the card's params with this screen's cur and pre
     * pages. isFavour picks the favourite or cancel-favourite event before logging.
     */
    private void reportFavourEvent(ILogParams logparams, boolean isFavour) {
        if (PatchProxy.proxy(new Object[]{logparams, new Byte(isFavour ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54191).isSupported) {
            return;
        }

        ILogParams logParams = LogParams.create(logparams).setCurPage(curPage).setPrePage(prePage)
                .setEnterFrom("click_favourite").setTabName("other");
        if (isFavour) {
            logParams.eventRtFavourite();
        } else {
            logParams.eventRtCancelFavourite();
        }

        UserCenterLogHelper.reportEventParams(logParams, this.getLogContext());
    }

    /**
     * Generic-card version of toggleFavourFeed that clamps the new count at zero. The card updates
     * only when requestFavour reports back.
     */
    public void toggleFavour(Context context, FeedCardData<?> feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54225).isSupported) {
            return;
        }

        if (feed == null) {
            return;
        }

        final boolean isFavour = !feed.isUserFavor();
        final int oldCount = feed.getFavorCount();
        int newCount = isFavour ? oldCount + 1 : oldCount - 1;
        // Example: unfavouring a card whose count is already 0 gives -1, which is raised to 0.
        // Favouring a count of 2 gives 3.
        newCount = Math.max(0, newCount);
        final int count = newCount;

        requestFavour(context, isFavour, feed.getGroupId(), String.valueOf(feed.getFeedType()), "", new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54167).isSupported) {
                    return;
                }

                feed.updateFavor(isFavour, count);
                if (callback != null) {
                    callback.run();
                }
            }
        });
        reportFavourEvent(feed.getLogParams(), isFavour);
    }

    /**
     * Opens the card's display URL with a null third argument. A null context or feed does
     * nothing.
     */
    public void openFeedUri(Context context, FeedCardData<?> feed) {
        if (PatchProxy.proxy(new Object[]{context, feed}, this, patchRedirect, false, 54203).isSupported) {
            return;
        }
        if (context != null && feed != null) {
            UserCenterManager.getInstance().openSchema(context, Uri.parse(feed.getDisplayUrl()), null);
        }
    }

    /**
     * Like toggle for sub-items: reads isLiked and getLikeCount, clamps at zero, sends by item id,
     * and applies the result with setLikeState.
     */
    public void toggleFavourSub(Context context, FollowableCard feed, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feed, callback}, this, patchRedirect, false, 54228).isSupported) {
            return;
        }
        if (feed == null) {
            return;
        }

        final boolean isFavour = !feed.isLiked();
        final int oldCount = feed.getLikeCount();
        int newCount = isFavour ? oldCount + 1 : oldCount - 1;
        newCount = Math.max(0, newCount);
        final int count = newCount;

        requestFavour(context, isFavour, feed.getItemId(), String.valueOf(feed.getFeedType()), "", new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54168).isSupported) {
                    return;
                }
                feed.setLikeState(isFavour, count);
                if (callback != null) {
                    callback.run();
                }
            }
        });

        reportFavourEvent(feed.getLogParams(), isFavour);
    }

    /**
     * Starts the image favourite screen with fixed favourite-click log params; nothing in this
     * view model changes.
     */
    public void openFavorite(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 54215).isSupported) {
            return;
        }
        ImageFavoriteActivity.start(context, LogParams.create().put("enter_from", "click_favourite").put("tab_name", "other"));
    }

    /**
     * Deletes the favourite packet by id. name is used only in the toast text and the delete
     * report.
     */
    public void deleteFavour(final String name, String favorId) {
        if (PatchProxy.proxy(new Object[]{name, favorId}, this, patchRedirect, false, 54211).isSupported) {
            return;
        }
        FavorPacketApi.deleteFavorPacket(favorId, new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54171).isSupported) {
                    return;
                }
                // Success path: toast with the packet name, then deleteEvent, a "type_delete"
                // packet event and a delete-button click log, in that order.
                String message = "已成功删除\"" + name + "\"";
                toastMessage.postValue(message);
                deleteEvent.postValue(null);
                UserCenterManager.getInstance().sendFavorPacketEvent("type_delete", contentType, name, "", "");
                UserCenterLogHelper.reportClickWithIdsPartial(prePage, curPage, "btn_delete_favourites", contentType,
                        "be_null", "be_null", "be_null", FavorContentListViewModel4Fragment.this.getLogContext());
            }

            // Both failure kinds only toast the error's message. deleteEvent is not posted, so
            // observers keep the packet.
            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54170).isSupported) {
                    return;
                }
                toastMessage.postValue(result.getError().getMessage());
            }

            @Override
            public void onNetError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54169).isSupported) {
                    return;
                }
                toastMessage.postValue(result.getError().getMessage());
            }
        });
    }

    /**
     * A null card is ignored. Otherwise the image browser is opened for it.
     */
    public void handleCardFavour(Context context, InteractiveCard card, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, card, callback}, this, patchRedirect, false, 54196).isSupported) {
            return;
        }
        if (card != null) {
            handlePageAction(context, card, callback);
        }
    }

    /**
     * Follow toggle for interactive cards: flips isLiked, clamps the count at zero, reports
     * through requestFavour, and applies the result with setFollowState.
     */
    public void toggleCardFavour(Context context, InteractiveCard card, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, card, callback}, this, patchRedirect, false, 54226).isSupported) {
            return;
        }

        if (card == null) {
            return;
        }

        final boolean isFavour = !card.isLiked();
        final int oldCount = card.getLikeCount();
        int newCount = isFavour ? oldCount + 1 : oldCount - 1;
        newCount = Math.max(0, newCount);
        final int count = newCount;

        String favourId = card.getItemId();
        // The card's getCount value, as a string, is what goes to the helper as the favour type.
        String favourType = String.valueOf(card.getCount());
        String favourName = card.getSubtitle();
        // A null subtitle becomes "" so the report always gets a non-null name.
        if (favourName == null) {
            favourName = "";
        }

        requestFavour(context, isFavour, favourId, favourType, favourName, new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 54175).isSupported) {
                    return;
                }
                card.setFollowState(isFavour, count);
                if (callback != null) {
                    callback.run();
                }
            }
        });

        reportFavourEvent(card.getLogParams(), isFavour);
    }

    /**
     * Parses and opens the image source's URL through openUri, with no emptiness check.
     */
    public void openLink(Context context, ImageSource imageSource) {
        if (PatchProxy.proxy(new Object[]{context, imageSource}, this, patchRedirect, false, 54220).isSupported) {
            return;
        }
        openUri(context, Uri.parse(imageSource.getUrl()));
    }

    /**
     * Each provider is checked against both action names independently. Null entries are skipped,
     * and the array is walked in order.
     */
    public void onActions(AppInfoProvider[] providers) {
        if (PatchProxy.proxy(new Object[]{providers}, this, patchRedirect, false, 54218).isSupported) {
            return;
        }
        for (AppInfoProvider provider : providers) {
            if (provider != null && "action_user_favor".equals(provider.getUserId())) {
                onFavorAction(provider);
            }
            if (provider != null && "action_article_digg".equals(provider.getUserId())) {
                onDiggAction(provider);
            }
        }
    }

    /**
     * Needs both the helper and a provider. The group_id extra picks the cards, and the positions
     * returned by updateUserDigg are posted even when the list is empty.
     */
    private void onDiggAction(AppInfoProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, patchRedirect, false, 54202).isSupported) {
            return;
        }
        if (feedDataHelper != null && provider != null) {
            String id = (String) provider.getExtra("group_id");
            // Only the string "1" counts as digg. A missing extra or any other value clears the
            // digg.
            boolean isDigg = "1".equals(provider.getExtra("digg"));
            List<Integer> positionList = feedDataHelper.updateUserDigg(id, isDigg);
            diggStates.postValue(positionList);
        }
    }

    /**
     * Only a "0" favor extra, meaning the favour was cancelled, changes the list. Other values
     * leave it alone, but the show_tip reset below still runs.
     */
    private void onFavorAction(AppInfoProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, patchRedirect, false, 54219).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }
        String isFavor = (String) provider.getExtra("favor");
        String groupId = (String) provider.getExtra("group_id");
        String imageId = (String) provider.getExtra("image_uri");
        String showTip = (String) provider.getExtra("show_tip");

        if ("0".equals(isFavor)) {
            if (feedDataHelper != null) {
                // Matches by group id and image uri. A null result means nothing was removed, so
                // no state is posted.
                Integer[] itemIndexes = feedDataHelper.removeFeed(groupId, imageId);
                if (itemIndexes != null) {
                    itemStates.postValue(itemIndexes);
                    // The no-favourites tip is shown only when the list is now empty and the
                    // helper reports no further pages.
                    if (feedDataHelper.getItemCount() <= 0 && !feedDataHelper.hasMore()) {
                        emptyTip.postValue("您还没收藏，先去看看吧～");
                    }

                    // With pages remaining, the footer and tip are cleared. Example: removing the
                    // last visible card while hasMore is true leaves zero items, so pullToRefresh
                    // reloads from offset "0".
                    if (feedDataHelper.hasMore()) {
                        loading.postValue(false);
                        emptyTip.postValue("");
                        if (feedDataHelper.getItemCount() <= 0) {
                            pullToRefresh();
                        }
                    }
                }
            }
        }

        // A "1" show_tip extra is rewritten to "0" on the shared provider, so code that reads it
        // afterwards sees "0".
        if ("1".equals(showTip)) {
            provider.putExtra("show_tip", "0");
        }
    }

}
