/*
 * Backs the article favorites list: it loads favorited feed cards and images into an
 * ArticleFavoriteFeedDataHelper, keeps that data across state saves, and reports outcomes to the
 * screen through LiveData for refresh, load-more, empty and message events. init must run first,
 * because it creates the data helper that the loaders, click handlers and saveState read. Loads
 * start from restoreState, reload, pullToRefresh or loadMore; each request callback ends in
 * handleLoadResult or showNetworkError and then clears the shared isLoading flag. Click handlers
 * route a card to a detail, article or publish page with click_favourite log parameters, and the
 * toggle methods send a digg request and update the card when that request starts.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteActivity;
import com.ss.android.homed.pm_usercenter.favorite.request.FavoriteRequests;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

import org.json.JSONObject;

public class ArticleFavoriteViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set by init and used only as fields of the UserCenterLogHelper reports.
     */
    private String pageName;
    private String userId;
    /**
     * Receives dataHelper.isDirty() after a load in which a helper reported a change.
     */
    private MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    /**
     * Posts true while more pages remain, and false when the list has ended, is empty or a load
     * failed, so observers can stop paging.
     */
    private MutableLiveData<Boolean> loadMoreLiveData = new MutableLiveData<>();
    /**
     * A null-valued signal posted after load outcomes; observers react to the event itself, since
     * the value carries nothing.
     */
    private MutableLiveData<Void> emptyLiveData4 = new MutableLiveData<>();
    /**
     * User-visible hint texts: the end-of-list, no-favorites and network-error messages.
     */
    private MutableLiveData<String> messageLiveData4 = new MutableLiveData<>();
    /**
     * Null until init runs. saveState checks for null, but the other users dereference it
     * directly, so init has to come before them.
     */
    public ArticleFavoriteFeedDataHelper dataHelper;
    /**
     * Gates requestFavorites, requestFavoritePage and like logging; volatile makes a write on one
     * thread visible on others. It is set true only by requestFavoritePage and
     * updateFavoriteStatus, and cleared in their callbacks and in the callbacks of
     * requestFavorites.
     */
    public volatile boolean isLoading = false;

    public void init(Context context, String userId, String pageName) {
        // Like every method of this class except the LiveData getters, a patch redirect that
        // reports support replaces the whole body.
        if (PatchProxy.proxy(new Object[]{context, userId, pageName}, this, quickRedirect, false, 53928).isSupported) {
            return;
        }
        this.userId = userId;
        this.pageName = pageName;
        // The helper gets the application context rather than the caller's, so it does not keep an
        // Activity reachable.
        dataHelper = new ArticleFavoriteFeedDataHelper(context.getApplicationContext());
    }

    public void restoreState(Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 53920).isSupported) {
            return;
        }
        // A null Bundle, meaning no saved state, leads to a full reload on a pool thread.
        loadCachedFeeds(savedState);
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53931).isSupported) {
            return;
        }
        // Offset "0" with clear=true starts from the first page and calls setLoading(false) before
        // the request.
        requestFavorites("0", dataHelper.getPageSize(), true);
    }

    public void pullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53925).isSupported) {
            return;
        }
        // Makes the same first-page request as reload, but without setLoading(false). The
        // pull_to_refresh event is reported even when the request is dropped because isLoading is
        // set.
        requestFavorites("0", dataHelper.getPageSize(), false);
        UserCenterLogHelper.reportFeedRefresh(userId, pageName, "pull_to_refresh", "other", getLogExtras());
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53930).isSupported) {
            return;
        }
        // Only the feed list is paged here; images arrive only with first-page loads. With no more
        // pages, it posts false and shows no end-of-list message.
        if (dataHelper.hasMore()) {
            requestFavoritePage(dataHelper.getOffset(), dataHelper.getPageSize(), false);
            UserCenterLogHelper.reportFeedRefresh(userId, pageName, "pull_up_loading", "other", getLogExtras());
        } else {
            loadMoreLiveData.postValue(false);
        }
    }

    private void loadCachedFeeds(final Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 53908).isSupported) {
            return;
        }
        // Runs on the caller's thread, before the task is queued.
        setLoading(false);
        // The Bundle is read on a ThreadUtils2 pool thread. Results reach the screen through
        // postValue, which may be called from any thread.
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53890).isSupported) {
                    return;
                }
                if (savedState == null) {
                    reload();
                } else {
                    FeedList feedList = savedState.getParcelable("FeedList");
                    ImageList imageList = savedState.getParcelable("ImageList");
                    // Either list on its own is enough to restore from; only when both are missing
                    // does it fetch again.
                    if (feedList == null && imageList == null) {
                        reload();
                    } else {
                        // Both restored lists are applied at offset "0", as the first page, and
                        // handleLoadResult(true) posts a refresh even if nothing changed.
                        dataHelper.updateIfChanged("0", feedList);
                        dataHelper.getImageHelper().updateData("0", imageList);
                        handleLoadResult(true);
                        showContent();
                    }
                }
            }
        });
    }

    private void requestFavorites(final String offset, final int count, final boolean clear) {
        if (PatchProxy.proxy(new Object[]{offset, new Integer(count), new Byte(clear ? (byte) 1 : 0)}, this, quickRedirect, false, 53924).isSupported) {
            return;
        }
        // A call made while a page or digg request is in flight is dropped, not queued.
        if (isLoading) {
            return;
        }
        if (clear) setLoading(false);
        // Fetches feeds and images together. The callbacks report no data, a failure, or both
        // lists.
        FavoriteRequests.loadFavoriteFeedAndImages(offset, String.valueOf(count), new FavoriteRequests.FeedAndImageCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onNoData() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53895).isSupported) {
                    return;
                }
                // No data is handled exactly like a failed load.
                showNetworkError();
                isLoading = false;
            }

            @Override
            public void onLoadFailed() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53893).isSupported) {
                    return;
                }
                showNetworkError();
                isLoading = false;
            }

            @Override
            public void onBothLoaded(FeedList feedList, ImageList imageList) {
                if (PatchProxy.proxy(new Object[]{feedList, imageList}, this, quickRedirect, false, 53894).isSupported) {
                    return;
                }
                boolean dirty = false;
                // Uses |= so that both helpers are always updated; with || the image update would
                // be skipped as soon as the feed had changed.
                dirty |= dataHelper.updateIfChanged(offset, feedList);
                // Images are always stored at "0", whatever the feed offset, so each full load
                // replaces them instead of appending.
                dirty |= dataHelper.getImageHelper().updateData("0", imageList);
                handleLoadResult(dirty);
                isLoading = false;
            }
        });
    }

    private void requestFavoritePage(final String offset, final int count, final boolean clear) {
        if (PatchProxy.proxy(new Object[]{offset, new Integer(count), new Byte(clear ? (byte) 1 : 0)}, this, quickRedirect, false, 53910).isSupported) {
            return;
        }
        if (isLoading) {
            return;
        }
        if (clear) setLoading(false);
        // Set before the call, so a second loadMore during the request returns early at the check
        // above.
        isLoading = true;
        FavoriteRequests.requestFavoriteFeeds(offset, String.valueOf(count), new EmptyResultCallback<FeedList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<FeedList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53898).isSupported) {
                    return;
                }
                // The page data is applied in onStart, at the offset the request was made with.
                boolean dirty = dataHelper.updateIfChanged(offset, response.getData());
                handleLoadResult(dirty);
                isLoading = false;
            }

            @Override
            public void onSuccess(ApiResult<FeedList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53897).isSupported) {
                    return;
                }
                super.onSuccess(response);
                showNetworkError();
                isLoading = false;
            }

            @Override
            public void onError(ApiResult<FeedList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53896).isSupported) {
                    return;
                }
                // The base error handling runs first, then the list shows the network-error state.
                super.onError(response);
                showNetworkError();
                isLoading = false;
            }
        });
    }

    private void updateFavoriteStatus(final String itemId, final boolean favorite, final ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{itemId, new Byte(favorite ? (byte) 1 : 0), callback}, this, quickRedirect, false, 53907).isSupported) {
            return;
        }
        isLoading = true;
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        // Sends "1" to like and "2" to unlike. Each outcome is forwarded to the caller's callback
        // and then clears isLoading.
        UserApi.diggArticle(itemId, favorite ? "1" : "2", new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53901).isSupported) {
                    return;
                }
                callback.onStart(response);
                isLoading = false;
            }

            @Override
            public void onSuccess(ApiResult<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53900).isSupported) {
                    return;
                }
                callback.onSuccess(response);
                isLoading = false;
            }

            @Override
            public void onError(ApiResult<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53899).isSupported) {
                    return;
                }
                callback.onError(response);
                isLoading = false;
            }
        });
    }

    public MutableLiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    public MutableLiveData<Boolean> getLoadMoreLiveData() {
        return loadMoreLiveData;
    }

    public MutableLiveData<Void> getEmptyLiveData4() {
        return emptyLiveData4;
    }

    public MutableLiveData<String> getMessageLiveData4() {
        return messageLiveData4;
    }

    private void updateLoadMoreState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : 0)}, this, quickRedirect, false, 53932).isSupported) {
            return;
        }
        // True lets the list keep paging; false also shows the end-of-list message.
        if (hasMore) {
            loadMoreLiveData.postValue(true);
        } else {
            messageLiveData4.postValue("已经到底了");
            loadMoreLiveData.postValue(false);
        }
    }

    private void showEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53919).isSupported) {
            return;
        }
        // Posts content, the empty signal, the no-favorites message and false for load-more, which
        // stops paging.
        showContent();
        emptyLiveData4.postValue(null);
        messageLiveData4.postValue("您还没收藏，先去看看吧～");
        loadMoreLiveData.postValue(false);
    }

    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53921).isSupported) {
            return;
        }
        showContent();
        emptyLiveData4.postValue(null);
        // The hint depends only on the feed count, not on images: with no feed items it suggests
        // pull-to-refresh, otherwise swiping up.
        if (dataHelper.getItemCount() == 0) {
            messageLiveData4.postValue("网络开小差了呢~下拉刷新试试吧");
        } else {
            messageLiveData4.postValue("网络开小差了呢~上划试试吧");
        }
        loadMoreLiveData.postValue(false);
    }

    public void handleLoadResult(boolean dirty) {
        if (PatchProxy.proxy(new Object[]{new Byte(dirty ? (byte) 1 : 0)}, this, quickRedirect, false, 53936).isSupported) {
            return;
        }
        // The refresh event is posted only when a helper reported a change, and its value is the
        // helper's own isDirty.
        if (dirty) {
            refreshLiveData.postValue(dataHelper.isDirty());
        }
        // The empty tip is shown only when both lists are empty. For example, zero articles with
        // three images still goes to the load-more branch.
        if (dataHelper.getItemCount() == 0 && dataHelper.getImageHelper().getItemCount() == 0) {
            showEmptyTip();
        } else {
            updateLoadMoreState(dataHelper.hasMore());
        }
        // These run after either branch, so on an empty list showContent and the empty signal are
        // posted twice.
        showContent();
        emptyLiveData4.postValue(null);
    }

    public void saveState(Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 53926).isSupported) {
            return;
        }
        // Before init there is nothing to save and the Bundle is left untouched; restoreState then
        // finds no lists and reloads. The keys must match those read in loadCachedFeeds.
        if (dataHelper != null) {
            savedState.putParcelable("FeedList", dataHelper.getFeedList());
            savedState.putParcelable("ImageList", dataHelper.getImageHelper().getImageList());
        }
    }

    public void provideDataHelper(DataCallback<FeedDataSource> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 53922).isSupported) {
            return;
        }
        // Passes the same helper instance, so the caller sees later updates; before init the value
        // is null.
        callback.onData(dataHelper);
    }

    public void provideImageListHelper(DataCallback<ImageListModel> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 53912).isSupported) {
            return;
        }
        // Hands over the image helper held by dataHelper, so images share its lifetime.
        callback.onData(dataHelper.getImageHelper());
    }

    public void onFeedItemClick(Context context, FeedCardData data, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, data, callback}, this, quickRedirect, false, 53923).isSupported) {
            return;
        }
        // Routes by feed type: type 1 opens a detail URL, types 2 and 3 an article, types 4 and 28
        // a publish page, and type 20 the login-gated like page. Other types do nothing.
        if (data.isFeedType1()) {
            openDetailItem(context, data);
        } else if (data.isFeedType2() || data.isFeedType3()) {
            openArticleItem(context, data, callback);
        } else if (data.isFeedType4() || data.isFeedType28()) {
            openWeitoutiaoItem(context, data, callback);
        } else if (data.isFeedType20()) {
            likeFeedItem(context, data, callback);
        }
    }

    public void onFeedCardClick(Context context, FollowableCard feedCard, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feedCard, callback}, this, quickRedirect, false, 53929).isSupported) {
            return;
        }
        // Checks video, then top, then recommended or hot, so a card matching several takes the
        // first branch. Video opens a detail URL by title, top goes to likeFeedCard, and other
        // cards are ignored.
        if (feedCard.isVideo()) {
            openDetailCard(context, feedCard);
        } else if (feedCard.isTop()) {
            likeFeedCard(context, feedCard, callback);
        } else if (feedCard.isRecommended() || feedCard.isHot()) {
            openWeitoutiaoCard(context, feedCard, callback);
        }
    }

    private void likeFeedItem(Context context, final FeedCardData data, final FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, data, callback}, this, quickRedirect, false, 53915).isSupported) {
            return;
        }
        // Log params with tab_name and enter_from set to be_null are appended to the display URL,
        // which is then opened behind a login request.
        ILogParams params = LogParams.create(data.getLogParams());
        params.put("tab_name", "be_null").put("enter_from", "be_null");
        String url = LogParams.addToUrl(data.getDisplayUrl(), params);
        UserCenterManager.getInstance().requestLoginWith(context, "", url, new JsCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResult(JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{jsonObject}, this, quickRedirect, false, 53902).isSupported) {
                    return;
                }
                // The page's result is applied only if it has a like entry: type gives the new
                // state and num the count. For example, {"like":{"type":true,"num":6}} marks the
                // card liked with 6; missing fields fall back to false and 0.
                if (jsonObject != null && jsonObject.has("like")) {
                    JSONObject like = jsonObject.optJSONObject("like");
                    boolean favorite = like.optBoolean("type");
                    int count = like.optInt("num");
                    data.updateFavor(favorite, count);
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    private void openArticleItem(Context context, FeedCardData data, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, data, callback}, this, quickRedirect, false, 53934).isSupported) {
            return;
        }
        ILogParams params = LogParams.create(data.getLogParams());
        params.put("enter_from", "click_favourite");
        params.put("tab_name", "other");
        // is_atlas is the string "true" or "false", taken from isFeedType3. The group id is passed
        // as both identifiers, and the result listener ignores the outcome.
        params.put("is_atlas", data.isFeedType3() + "");
        UserCenterManager.getInstance().openItemWithLog(context, data.getGroupId(), data.getGroupId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int type) {
            }
        });
    }

    private void likeFeedCard(final Context context, FollowableCard feedCard, final FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feedCard, callback}, this, quickRedirect, false, 53935).isSupported) {
            return;
        }
        ILogParams params = LogParams.create(feedCard.getLogParams());
        params.put("enter_from", "click_favourite");
        params.put("tab_name", "other");
        // Opens the card through openItemWithLog, passing title and subtitle as the two
        // identifiers; nothing is liked here.
        UserCenterManager.getInstance().openItemWithLog(context, feedCard.getTitle(), feedCard.getSubtitle(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int type) {
            }
        });
    }

    private void openWeitoutiaoItem(Context context, FeedCardData data, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, data, callback}, this, quickRedirect, false, 53913).isSupported) {
            return;
        }
        ILogParams params = LogParams.create(data.getLogParams());
        // Log params carry category homed_weitoutiao_history and the numeric feed type as text;
        // the publish page is opened with the group id.
        params.put("enter_from", "click_favourite").put("tab_name", "other").put("category_id", "homed_weitoutiao_history").put("feed_type", String.valueOf(data.getFeedType()));
        UserCenterManager.getInstance().openPublishPage(context, 0, data.getGroupId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int type) {
            }
        });
    }

    private void openWeitoutiaoCard(Context context, FollowableCard feedCard, FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, feedCard, callback}, this, quickRedirect, false, 53909).isSupported) {
            return;
        }
        ILogParams params = LogParams.create(feedCard.getLogParams());
        params.put("enter_from", "click_favourite").put("tab_name", "other").put("category_id", "homed_weitoutiao_history").put("feed_type", String.valueOf(feedCard.getFeedType()));
        // Works like openWeitoutiaoItem, but passes the card title where the item passes its group
        // id.
        UserCenterManager.getInstance().openPublishPage(context, 0, feedCard.getTitle(), params, new ResultListener2() {
            @Override
            public void onResult(boolean success, int type) {
            }
        });
    }

    private void openDetailItem(Context context, FeedCardData data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, quickRedirect, false, 53916).isSupported) {
            return;
        }
        ILogParams params = LogParams.create(data.getLogParams());
        params.put("enter_from", "click_favourite").put("tab_name", "other");
        // The display URL of the item is the detail address.
        UserCenterManager.getInstance().openDetailUrl(context, data.getDisplayUrl(), params);
    }

    private void openDetailCard(Context context, FollowableCard feedCard) {
        if (PatchProxy.proxy(new Object[]{context, feedCard}, this, quickRedirect, false, 53914).isSupported) {
            return;
        }
        ILogParams params = LogParams.create(feedCard.getLogParams());
        params.put("enter_from", "click_favourite").put("tab_name", "other");
        // The card title is passed as the detail URL.
        UserCenterManager.getInstance().openDetailUrl(context, feedCard.getTitle(), params);
    }

    /**
     * Optimistically flips the like (digg) state the card shows, as the digg request does. For
     * example, a count of 5 becomes 6 on like and 4 on unlike. The like event is logged only when
     * no request is in flight.
     */
    public void toggleFavoriteItem(final FeedCardData data, final FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, quickRedirect, false, 53917).isSupported) {
            return;
        }
        LogParams params = LogParams.create(data.getLogParams()).put("enter_from", "click_favourite").put("tab_name", "other");
        final boolean favorite = !data.isUserDigg();
        int count = data.getDiggCount();
        final int newCount = favorite ? count + 1 : count - 1;
        // isLoading at this moment decides only whether the like is logged; the digg request is
        // sent either way.
        if (!isLoading) {
            if (favorite) {
                UserCenterLogHelper.reportRealtimeLike(userId, pageName, params, getLogExtras());
            } else {
                UserCenterLogHelper.reportCancelRealtimeLike(userId, pageName, params, getLogExtras());
            }
        }
        // Only onStart is overridden, so the card is updated and the callback runs as soon as the
        // request starts, before its outcome is known.
        updateFavoriteStatus(data.getGroupId(), favorite, new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53891).isSupported) {
                    return;
                }
                data.updateDigg(favorite, newCount);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Card version of toggleFavoriteItem: it takes isFollowed and getLikeCount as the current
     * state and sends the card title as the item id. For example, a followed card with 10 likes
     * becomes unfollowed with 9.
     */
    public void toggleFavoriteCard(final FollowableCard feedCard, final FeedCardActionListener.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{feedCard, callback}, this, quickRedirect, false, 53933).isSupported) {
            return;
        }
        LogParams params = LogParams.create(feedCard.getLogParams()).put("enter_from", "click_favourite").put("tab_name", "other");
        final boolean favorite = !feedCard.isFollowed();
        int count = feedCard.getLikeCount();
        final int newCount = favorite ? count + 1 : count - 1;
        // Logging is skipped while isLoading is set, but the request below still goes out.
        if (!isLoading) {
            if (favorite) {
                UserCenterLogHelper.reportRealtimeLike(userId, pageName, params, getLogExtras());
            } else {
                UserCenterLogHelper.reportCancelRealtimeLike(userId, pageName, params, getLogExtras());
            }
        }
        updateFavoriteStatus(feedCard.getTitle(), favorite, new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<String> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 53892).isSupported) {
                    return;
                }
                // Applied in onStart, before the digg request's outcome is known; callback is
                // optional.
                feedCard.setFollowState(favorite, newCount);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    public void openImageFavorites(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 53927).isSupported) {
            return;
        }
        // Opens the image favorites screen with new log params; no data from this view model is
        // passed along.
        ImageFavoriteActivity.start(context, LogParams.create().put("enter_from", "click_favourite").put("tab_name", "other"));
    }

    public void openCategory(Context context, CardData data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, quickRedirect, false, 53911).isSupported) {
            return;
        }
        // A null context or data, or an empty title, does nothing; otherwise the title is opened
        // as a log URL with the feed type in extra_params.
        if (context == null || data == null) {
            return;
        }
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            ILogParams params = LogParams.create(data.getLogParams());
            params.put("enter_from", "click_category");
            params.put("tab_name", "other");
            params.put("extra_params", String.valueOf(data.getFeedType()));
            UserCenterManager.getInstance().openLogUrl(context, title, params);
        }
    }
}
