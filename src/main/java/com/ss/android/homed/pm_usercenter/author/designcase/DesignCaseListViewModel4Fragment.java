/*
 * Loads an author's feed list page by page for a fragment and publishes the outcome through
 * LiveData fields that the view observes. AuthorFeedRequest fetches each page, and the results are
 * stored in a DesignCaseListDataHelper. handleResult and the show* helpers then post refresh,
 * paging, count, toast and completion signals. The volatile loading flag is shared by page
 * requests and like requests, so a page request made while either is in flight is dropped. Item
 * actions such as open, like, favourite, share and circle join build log parameters and hand the
 * call to UserCenterManager or UserApi. The list can be saved to a Bundle and rebuilt from one.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.designcase.datahelper.DesignCaseListDataHelper;
import com.ss.android.homed.pm_usercenter.author.feed.AuthorFeedRequest;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.ShareInfo;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

import java.util.List;

/**
 * Every method first asks PatchProxy.proxy with its own number. When the result reports
 * isSupported, the body is skipped, and a method that returns a value returns the proxied result
 * instead.
 */
public class DesignCaseListViewModel4Fragment extends LoadingViewModel {
    /**
     * Passed to every PatchProxy.proxy call in the class. Being static lets the static doShare use
     * it as well.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until init runs. Only saveState and onEvent check it for null; the other methods
     * that touch it throw if init has not been called.
     */
    public DesignCaseListDataHelper dataHelper;

    //人工状态维护，判断当前是否正在加载
    public volatile boolean loading = false;

    private MutableLiveData<Boolean> pullRefreshing = new MutableLiveData<>();//下拉刷新状态
    private MutableLiveData<Boolean> hasMore = new MutableLiveData<>();//是否有更多
    /**
     * Carries no data; null is posted as a bare signal that a load or refresh has ended.
     */
    private MutableLiveData<Void> loadFinished = new MutableLiveData<>();//加载结束
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();//toast消息
    private MutableLiveData<Integer> resultCount = new MutableLiveData<>();//结果数量
    /**
     * Holds the adapter positions returned by markFeedSelected. onEvent posts it only when at
     * least one position changed.
     */
    private MutableLiveData<List<Integer>> circleIds = new MutableLiveData<>();//圈子加入状态变化的位置
    private String authorId;
    private String fromPage;
    private String tabName;
    private String sortType;
    private String categoryId;

    /**
     * Stays 0 until init. It is passed as the last argument of loadArticleFeed, separately from
     * dataHelper.getPageSize(), which is sent as the count.
     */
    private int pageSize = 0;

    /**
     * Must run before any load, restore or item action, because it creates dataHelper. The helper
     * receives the application context, not the caller's context, and the stored ids are reused by
     * every requestPage call.
     */
    public void init(Context context, String authorId, String fromPage, String tabName, int pageSize, String sortType, String categoryId) {
        if (PatchProxy.proxy(new Object[]{context, authorId, fromPage, tabName, pageSize, sortType, categoryId}, this, patchRedirect, false, 51401).isSupported) {
            return;
        }
        this.authorId = authorId;
        this.pageSize = pageSize;
        this.fromPage = fromPage;
        this.tabName = tabName;
        this.sortType = sortType;
        this.categoryId = categoryId;
        dataHelper = new DesignCaseListDataHelper(context.getApplicationContext());
    }

    /**
     * 重建页面
     */
    public void restoreState(Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, patchRedirect, false, 51388).isSupported) {
            return;
        }
        // Only delegates. The real work runs later on a background thread, so the list is not
        // ready when this returns.
        restoreFromBundle(savedState);
    }

    /**
     * 首次加载
     */
    public void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51399).isSupported) {
            return;
        }
        // Starts at offset "0" with firstPage true, which is the only path that makes requestPage
        // call setLoading(false).
        requestPage(dataHelper.getCategoryId(), "0", dataHelper.getPageSize(), true);
    }


    /**
     * 下拉刷新
     */
    public void onPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51394).isSupported) {
            return;
        }
        // Also restarts at offset "0", but firstPage is false, so setLoading is not touched. The
        // refresh is logged after requestPage even when that request was dropped because another
        // was in flight.
        requestPage(dataHelper.getCategoryId(), "0", dataHelper.getPageSize(), false);
        UserCenterLogHelper.reportFeedRefresh(authorId, fromPage, "pull_to_refresh", "other", getImpressionExtras());
    }

    /**
     * 上拉加载更多
     */
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51397).isSupported) {
            return;
        }
        // When the helper reports no more data, neither the log nor the request happens. Otherwise
        // the next page starts at the helper's current offset.
        if (dataHelper.isHasMore()) {
            UserCenterLogHelper.reportFeedRefresh(authorId, fromPage, "pull_up_loading", "other", getImpressionExtras());
            requestPage(dataHelper.getCategoryId(), dataHelper.getOffset(), dataHelper.getPageSize(), false);
        }
    }

    //bundle恢复状态
    private void restoreFromBundle(Bundle state) {
        if (PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 51374).isSupported) {
            return;
        }
        // The restore runs on the ThreadUtils2 executor, which is why every signal on this path
        // goes out through postValue rather than setValue.
        setLoading(false);
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51357).isSupported) {
                    return;
                }
                // A null bundle, or a bundle without the saved feed list, falls back to a fresh
                // first-page load.
                if (state == null) {
                    loadFirstPage();
                } else {
                    ArticleFeedList feedList = (ArticleFeedList) state.getParcelable("ArticleFeedList");
                    String feedType = state.getString("FeedType");
                    String feedTypeName = state.getString("FeedTypeName");
                    if (feedList != null) {
                        // The saved category is set before refreshList, so the helper's category
                        // id and name match the restored list. Offset "0" treats the list as a new
                        // first page, and handleResult(true) then posts pullRefreshing and the
                        // total count.
                        dataHelper.setCategory(feedType, feedTypeName);
                        dataHelper.refreshList(feedType, "0", feedList);
                        handleResult(true);
                        showContent();
                    } else {
                        loadFirstPage();
                    }
                }
            }
        });
    }


    //请求更多Feed
    private void requestPage(String feedType, String offset, int count, final boolean firstPage) {
        // firstPage only decides whether setLoading(false) runs; feedType and offset go straight
        // into both the request and the helper's refreshList.
        if (PatchProxy.proxy(new Object[]{feedType, offset, new Integer(count), new Byte(firstPage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 51375).isSupported) {
            return;
        }
        // A request made while loading is true is dropped, not queued, so an early load-more or
        // pull refresh has no effect.
        if (loading) {
            return;
        }
        if (firstPage) {
            setLoading(false);
        }
        // Set before the call and cleared in each callback below, so exactly one page or like
        // request runs at a time.
        loading = true;
        // categoryId, tabName and sortType come from init, while feedType comes from the helper.
        // This means the saved or restored category selects the list, and the init values shape
        // the query.
        AuthorFeedRequest.loadArticleFeed(categoryId, tabName, sortType, feedType, offset, String.valueOf(count), pageSize, new EmptyResultCallback<ArticleFeedList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51361).isSupported) {
                    return;
                }
                // The helper merges the page at the same offset that was requested. Its boolean
                // return goes to handleResult as isFeed, and loading is cleared only after all
                // signals have been posted.
                handleResult(dataHelper.refreshList(feedType, offset, result.getData()));
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51360).isSupported) {
                    return;
                }
                super.onSuccess(result);
                showNetworkError();
                loading = false;
            }

            @Override
            public void onError(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51359).isSupported) {
                    return;
                }
                // After an error, showNetworkError picks its toast by whether the helper already
                // holds items. Clearing loading lets the next pull or load-more go through.
                super.onError(result);
                showNetworkError();
                loading = false;
            }
        });
    }

    /**
     * Wraps UserApi.diggArticle, sending "1" when isFollow is true and "2" otherwise. Each outcome
     * is forwarded to the caller's callback before loading is cleared. Because the flag is shared,
     * a page request started during a pending like is dropped.
     */
    private void requestSubscribe(String groupId, boolean isFollow, ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{groupId, new Byte(isFollow ? (byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 51372).isSupported) {
            return;
        }
        // The flag is set after the empty-id check, so an empty group id leaves it untouched.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        loading = true;
        UserApi.diggArticle(groupId, isFollow ? "1" : "2", new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51364).isSupported) {
                    return;
                }
                callback.onStart(result);
                loading = false;
            }

            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51363).isSupported) {
                    return;
                }
                callback.onSuccess(result);
                loading = false;
            }

            public void onError(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51362).isSupported) {
                    return;
                }
                callback.onError(result);
                loading = false;
            }
        });
    }

    /**
     * The getters hand out the mutable LiveData itself, so observers read the same instances this
     * class posts to.
     */
    public MutableLiveData<Boolean> getPullRefreshing() {
        return pullRefreshing;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Void> getLoadFinished() {
        return loadFinished;
    }

    public MutableLiveData<Integer> getResultCount() {
        return resultCount;
    }

    public MutableLiveData<String> getToastMessage() {
        return toastMessage;
    }

    public MutableLiveData<List<Integer>> getCircleIds() {
        return circleIds;
    }

    /**
     * isFeed decides whether the refresh state and total count are posted. The rest always runs:
     * the empty state or the paging state, then content and completion. When the count is 0,
     * showEmptyState already posts showContent and loadFinished, so in that case observers receive
     * loadFinished twice.
     */
    public void handleResult(boolean isFeed) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFeed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 51407).isSupported) {
            return;
        }
        if (isFeed) {
            //发送pullRefreshing事件
            pullRefreshing.postValue(dataHelper.isNewList());
            //发送resultCount事件
            if (dataHelper.getTotalCount() > 0) {
                // A total of 0 or less is not posted, so observers keep whatever count they last
                // received.
                resultCount.postValue(dataHelper.getTotalCount());
            }
        }
        if (dataHelper.getCount() == 0) {
            //空状态
            showEmptyState();
        } else {
            //更新加载更多状态
            updateLoadMoreState(dataHelper.isHasMore());
        }
        showContent();
        loadFinished.postValue(null);
    }

    /**
     * Posting false also posts the fixed end-of-list toast. It therefore appears on every load
     * that ends without more data, including a restored list.
     */
    private void updateLoadMoreState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 51404).isSupported) {
            return;
        }
        if (hasMore) {
            this.hasMore.postValue(true);
        } else {
            toastMessage.postValue("已经到底了");
            this.hasMore.postValue(false);
        }
    }

    /**
     * Sets hasMore to false alongside the fixed empty toast, so load-more stays off until a
     * refresh returns items.
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51387).isSupported) {
            return;
        }
        showContent();
        loadFinished.postValue(null);

        //显示toast
        toastMessage.postValue("这里什么都没有～");
        hasMore.postValue(false);
    }

    /**
     * The toast depends on the helper's count. With 0 items, the message suggests pulling down to
     * refresh; otherwise it suggests swiping up. hasMore is posted false in both cases.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 51390).isSupported) {
            return;
        }
        showContent();
        loadFinished.postValue(null);

        if (dataHelper.getCount() == 0) {
            toastMessage.postValue("网络开小差了呢~下拉刷新试试吧");
        } else {
            toastMessage.postValue("网络开小差了呢~上划试试吧");
        }
        hasMore.postValue(false);
    }

    /**
     * 保存页面状态
     */
    public void saveState(Bundle outState) {
        // If init never ran, nothing is written, and restoreFromBundle then finds no
        // "ArticleFeedList" and loads the first page. These three keys must match the ones read in
        // restoreFromBundle.
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 51395).isSupported) {
            return;
        }
        if (dataHelper != null) {
            outState.putParcelable("ArticleFeedList", dataHelper.getFeedList());
            outState.putString("FeedType", dataHelper.getCategoryId());
            outState.putString("FeedTypeName", dataHelper.getCategoryName());
        }
    }

    /**
     * Hands the helper over as a FollowFeedList, so the adapter and this class share one list.
     * Before init, the callback receives null.
     */
    public void attachDataHelper(DataCallback<FollowFeedList> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 51402).isSupported) {
            return;
        }
        callback.onData(dataHelper);
    }

    /**
     * The checks run in this order and only the first match acts. An item that matches none of the
     * kinds is ignored.
     */
    public void onItemClick(Context context, int position, FollowItemData followModel, FollowActionListener.Callback2 itemStateCallBack) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), followModel, itemStateCallBack}, this, patchRedirect, false, 51376).isSupported) {
            return;
        }
        if (followModel.isFeedDetail()) {
            openFeedDetail(context, followModel, itemStateCallBack);
        } else if (followModel.isPublish()) {
            openPublishPage(context, followModel);
        } else if (followModel.isPost() || followModel.isArticle()) {
            openFeedWithPosition(context, position, followModel, itemStateCallBack);
        } else if (followModel.isUrlFeed()) {
            openFeedUrl(context, followModel, itemStateCallBack);
        }
    }

    /**
     * Log parameters are appended to the item's display URL with tab_name and enter_from forced to
     * "be_null". The URL is then passed to requestLoginWith with an empty string and no
     * JsCallback.
     */
    private void openFeedUrl(Context context, FollowItemData followModel, FollowActionListener.Callback2 itemStateCallBack) {
        if (PatchProxy.proxy(new Object[]{context, followModel, itemStateCallBack}, this, patchRedirect, false, 51391).isSupported) {
            return;
        }
        String openUrl = followModel.getDisplayUrl();
        ILogParams params = LogParams.create(followModel.getLogParams());
        params.put("tab_name", "be_null");
        params.put("enter_from", "be_null");
        openUrl = LogParams.addToUrl(openUrl, params);

        UserCenterManager.getInstance().requestLoginWith(context, "", openUrl, (JsCallback) null);
    }

    /**
     * Opens the group detail by group id, with enter_from "click_publish" and tab_name "other"
     * added to the item's own log parameters.
     */
    private void openPublishPage(Context context, FollowItemData followModel) {
        if (PatchProxy.proxy(new Object[]{context, followModel}, this, patchRedirect, false, 51382).isSupported) {
            return;
        }
        LogParams params = LogParams.create(followModel.getLogParams()).put("enter_from", "click_publish").put("tab_name", "other");
        UserCenterManager.getInstance().openGroupDetail(context, followModel.getGroupId(), params);
    }

    /**
     * Opens the item by group id and item id. The ResultListener2 ignores the outcome, so
     * itemStateCallBack is never called from here.
     */
    private void openFeedDetail(Context context, FollowItemData feed, FollowActionListener.Callback2 itemStateCallBack) {
        if (PatchProxy.proxy(new Object[]{context, feed, itemStateCallBack}, this, patchRedirect, false, 51398).isSupported) {
            return;
        }
        LogParams params = LogParams.create(feed.getLogParams()).put("enter_from", "click_publish").put("tab_name", "other");
        UserCenterManager.getInstance().openItemWithLog(context, feed.getGroupId(), feed.getItemId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean result, int code) {

            }
        });
    }

    /**
     * Adds a fixed category_id and the item's feed type to the log parameters, then opens the feed
     * at the clicked position. The outcome is ignored.
     */
    public void openFeedWithPosition(Context context, int position, FollowItemData feed, FollowActionListener.Callback2 itemStateCallBack) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), feed, itemStateCallBack}, this, patchRedirect, false, 51400).isSupported) {
            return;
        }
        LogParams params = LogParams.create(feed.getLogParams()).put("enter_from", "click_publish").put("tab_name", "other").put("category_id", "homed_weitoutiao_ower").put("feed_type", String.valueOf(feed.getFeedType()));
        UserCenterManager.getInstance().openFeedWithPosition(context, position, feed.getGroupId(), params, new ResultListener2() {
            @Override
            public void onResult(boolean result, int code) {

            }
        });
    }

    /**
     * 点击了feed的点赞按钮
     */
    public void toggleLike(FollowItemData followModel, FollowActionListener.Callback2 itemStateCallBack) {
        // Computes the new like state and count before any request. For example, isDigg false with
        // diggCount 10 gives isSelected true and finalCount 11, and the callback receives
        // (groupId, true, 11) from onStart. An empty group id makes requestSubscribe return at
        // once, so the callback never runs, but the log is still reported.
        if (PatchProxy.proxy(new Object[]{followModel, itemStateCallBack}, this, patchRedirect, false, 51405).isSupported) {
            return;
        }
        ILogParams params = LogParams.create(followModel.getLogParams());
        params.put("enter_from", "click_publish");
        params.put("tab_name", "other");

        boolean isSelected = !followModel.isDigg();
        int count = followModel.getDiggCount();
        if (isSelected) {
            count += 1;
        } else {
            count -= 1;
        }
        int finalCount = count;

        // The log is skipped while another page or like request holds the flag. The check happens
        // before requestSubscribe sets the flag for this like.
        if (!loading) {
            if (isSelected) {
                //实时点赞
                UserCenterLogHelper.reportRealtimeLike(authorId, fromPage, params, getImpressionExtras());
            } else {
                UserCenterLogHelper.reportCancelRealtimeLike(authorId, fromPage, params, getImpressionExtras());
            }
        }

        requestSubscribe(followModel.getGroupId(), isSelected, new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51367).isSupported) {
                    return;
                }
                if (itemStateCallBack != null) {
                    itemStateCallBack.onSuccessWithFlag(followModel.getGroupId(), isSelected, finalCount);
                }
            }
        });
    }

    /**
     * Builds two separate maps: LogParams for logging, and CommonParams describing the page to
     * open. display_url is included only for a URL feed with a non-empty URL.
     */
    public void openCircleDetail(Context context, FollowItemData feed) {
        if (PatchProxy.proxy(new Object[]{context, feed}, this, patchRedirect, false, 51403).isSupported) {
            return;
        }
        LogParams params = LogParams.create().put("group_id", feed.getGroupId()).put("enter_from", "click_publish").put("tab_name", "other");
        IParams param = CommonParams.create().put("group_id", feed.getGroupId()).put("feed_type", String.valueOf(feed.getFeedType()));
        if (!TextUtils.isEmpty(feed.getDisplayUrl()) && feed.isUrlFeed()) {
            param.put("display_url", feed.getDisplayUrl());
        }

        UserCenterManager.getInstance().openParamsPage(context, param, params, null);

    }

    /**
     * Navigates first, then reports the click with the tag id and group id, using "be_null" for
     * the two remaining ids.
     */
    public void openTagPage(Context context, FollowItemData feed, String subCategoryId) {
        if (PatchProxy.proxy(new Object[]{context, feed, subCategoryId}, this, patchRedirect, false, 51380).isSupported) {
            return;
        }
        LogParams params = LogParams.create().put("sub_id", subCategoryId).put("enter_from", "click_publish").put("tab_name", "other");
        UserCenterManager.getInstance().openTagPage(context, subCategoryId, params);

        UserCenterLogHelper.reportClickWithIdsPartial(authorId, fromPage, "tab_content_tag", subCategoryId, feed.getGroupId(), "be_null", "be_null", getImpressionExtras());
    }

    /**
     * When logged in, the favourite state is toggled: favourite false with count 3 calls
     * requestLike(true, id, 3), and the callback receives 4. When logged out, only a login is
     * requested, with source_info "favourite", and nothing is toggled.
     */
    public void onFavouriteClick(Context context, FollowItemData followModel, FollowActionListener.Callback2 itemStateCallBack) {
        if (PatchProxy.proxy(new Object[]{context, followModel, itemStateCallBack}, this, patchRedirect, false, 51378).isSupported) {
            return;
        }
        boolean selected = followModel.isFavourite();
        String groupId = followModel.getGroupId();
        int count = followModel.getFavouriteCount();

        ILogParams params = LogParams.create(followModel.getLogParams());
        params.put("enter_from", "click_publish");
        params.put("tab_name", "other");

        if (UserCenterManager.getInstance().isLogin()) {
            //收藏或取消收藏
            requestLike(!selected, groupId, count, itemStateCallBack);
            if (!selected) {
                UserCenterLogHelper.reportRealtimeFavourite(authorId, fromPage, params, getImpressionExtras());
            } else {
                UserCenterLogHelper.reportCancelRealtimeFavourite(authorId, fromPage, params, getImpressionExtras());
            }
        } else {
            //请求登陆
            params.put("source_info", "favourite");
            UserCenterManager.getInstance().loginWithCallback(context, params, null);
        }
    }

    /**
     * Sends "7" when enabled is true and "8" otherwise. The item callback fires from onStart with
     * the count moved one step in the direction of enabled. Unlike requestSubscribe, this path
     * never reads or sets the loading flag.
     */
    private void requestLike(boolean enabled, String itemId, int count, FollowActionListener.Callback2 itemStateCallBack) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), itemId, new Integer(count), itemStateCallBack}, this, patchRedirect, false, 51408).isSupported) {
            return;
        }
        UserApi.favorArticle(itemId, enabled ? "7" : "8", new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 51368).isSupported) {
                    return;
                }
                if (itemStateCallBack != null) {
                    itemStateCallBack.onFailure(itemId, enabled, enabled ? count + 1 : count - 1);
                }
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
            }

            @Override
            public void onError(ApiResult<Void> result) {
            }
        });
    }

    /**
     * Opens the sub-category with its id in the log parameters and ignores the result.
     */
    public void openSubCategory(Context context, String subId, FollowActionListener.Callback2 itemStateCallBack) {
        if (PatchProxy.proxy(new Object[]{context, subId, itemStateCallBack}, this, patchRedirect, false, 51389).isSupported) {
            return;
        }
        LogParams params = LogParams.create().put("enter_from", "click_publish").put("tab_name", "other").put("sub_id", subId);
        UserCenterManager.getInstance().openSubCategory(context, subId, params, new ResultListener2() {
            public void onResult(boolean result, int code) {

            }
        });
    }

    /**
     * Removal runs on the background executor. Signals are reposted only when the helper reports
     * that the feed was found, so an unknown id changes nothing. Removing the last item leads into
     * the empty state.
     */
    public void refreshIfChanged(String feedId) {
        if (PatchProxy.proxy(new Object[]{feedId}, this, patchRedirect, false, 51379).isSupported) {
            return;
        }
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51370).isSupported) {
                    return;
                }
                boolean changed = dataHelper.removeFeed(feedId);
                if (changed) {
                    handleResult(true);
                }
            }
        });
    }


    /**
     * title is ignored; the same fixed message is shown for every failed delete.
     */
    public void onDeleteFailed(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 51385).isSupported) {
            return;
        }
        showMessage("删除文章失败");
    }

    /**
     * Only from == 1 adds enter_from; any other value leaves it out. tab_name is always added
     * before the parameters are appended to the URL.
     */
    public void openUrl(Context context, String groupId, String openUrl, int from) {
        if (PatchProxy.proxy(new Object[]{context, groupId, openUrl, new Integer(from)}, this, patchRedirect, false, 51386).isSupported) {
            return;
        }
        ILogParams params = LogParams.create();
        if (from == 1) {
            params.put("enter_from", "click_related_content_bar");
        }
        params.put("tab_name", "other");
        openUrl = LogParams.addToUrl(openUrl, params);

        UserCenterManager.getInstance().openWebUrl(context, groupId, openUrl);
    }

    /**
     * A null or empty uri is ignored; otherwise the string is parsed with Uri.parse and opened.
     */
    public void openUri(Context context, String uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, patchRedirect, false, 51381).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(uri)) {
            UserCenterManager.getInstance().openUri(context, Uri.parse(uri));
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null user id matches when the current user
     * id string is also null.
     */
    private boolean isCurrentUser(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, patchRedirect, false, 51393);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String currentUserId = UserCenterManager.getInstance().getUserIdString();
        return TextUtils.equals(userId, currentUserId);
    }

    /**
     * 分享逻辑
     */
    public void share(Context context, final FollowItemData followModel, final FollowActionListener.Callback2 callback) {
        // A null item or a null feed returns without any message. A null ShareInfo gets past this
        // point and makes doShare return false.
        if (PatchProxy.proxy(new Object[]{context, followModel, callback}, this, patchRedirect, false, 51392).isSupported || followModel == null) {
            return;
        }
        Feed feed = (Feed) followModel.getFeed();
        if (feed == null) {
            return;
        }
        ShareInfo shareInfo = feed.getShareInfo();
        if (shareInfo != null) {
            // Only items from other users get report type "0". Every share sets the group id from
            // the feed and enables the dislike option.
            if (!isCurrentUser(followModel.getUserId())) {
                //不是本用户，增加举报项
                shareInfo.setReportType("0");
            }
            shareInfo.setGroupId(feed.getGroupId());
            shareInfo.setShowDisLike(true);
        }

        boolean success = doShare(context, shareInfo, new LogReporter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEvent(String event, ILogParams params) {
                if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, 51358).isSupported) {
                    return;
                }
                // Any event from the reporter counts as a share. The item callback gets the group
                // id with the share count plus one, for example 5 becomes 6.
                if (followModel != null && callback != null) {
                    int count = followModel.getShareCount();
                    String itemId = followModel.getGroupId();
                    callback.onSuccess(itemId, count + 1);
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onEventWithParams(String event, ILogParams params) {

            }
        });
        if (!success) {
            showMessage("分享失败");
        }
    }

    /**
     * Static, so PatchProxy is given null as the target and true as the static flag. It returns
     * true as soon as a non-null ShareInfo is handed to UserCenterManager.share, without waiting
     * for the share itself.
     */
    public static boolean doShare(Context context, ShareInfo shareInfo, LogReporter reporter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, shareInfo, reporter}, null, patchRedirect, true, 51384);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (shareInfo != null) {
            UserCenterManager.getInstance().share(context, shareInfo, reporter);
            return true;
        }
        return false;
    }

    /**
     * The categoryId parameter shadows the field set in init, so the circle joined or quit is the
     * one passed in. When logged out, only a login is requested, tagged "join_circle" and
     * "click_category".
     */
    public void followCategory(Context context, boolean isFollow, String categoryId) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isFollow ? (byte) 1 : (byte) 0), categoryId}, this, patchRedirect, false, 51373).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().isLogin()) {
            if (isFollow) {
                UserCenterManager.getInstance().joinCircle(context, "other_article_list", categoryId, "");
            } else {
                UserCenterManager.getInstance().quitCircle(context, "other_article_list", categoryId, "");
            }
        } else {
            //请求登陆
            ILogParams params = LogParams.create("source_info", "join_circle");
            params.put("enter_from", "click_category");
            UserCenterManager.getInstance().loginWithCallback(context, params, null);
        }
    }

    /**
     * Opens the item's category with only enter_from in the log parameters.
     */
    public void openCategory(Context context, FollowItemData followModel) {
        if (PatchProxy.proxy(new Object[]{context, followModel}, this, patchRedirect, false, 51406).isSupported) {
            return;
        }
        LogParams params = LogParams.create().put("enter_from", "click_category");
        UserCenterManager.getInstance().openCategory(context, followModel.getCategoryId(), params);
    }

    /**
     * Only providers whose getUserId() returns "action_circle_join" are handled, and only once
     * dataHelper exists. The "join" extra counts as a join only when it equals the string "1".
     * Each matching provider with changed positions makes its own post to circleIds.
     */
    public void onEvent(AppInfoProvider... appInfoProviders) {
        if (PatchProxy.proxy(new Object[]{appInfoProviders}, this, patchRedirect, false, 51396).isSupported) {
            return;
        }
        for (AppInfoProvider p : appInfoProviders) {
            if ("action_circle_join".equals(p.getUserId()) && dataHelper != null) {
                String circleId = (String) p.getExtra("circle_id");
                Object join = p.getExtra("join");
                boolean isJoin = "1".equals(join);
                List<Integer> positions = dataHelper.markFeedSelected(circleId, isJoin);
                if (positions != null && positions.size() >= 1) {
                    circleIds.postValue(positions);
                }
            }
        }
    }
}
