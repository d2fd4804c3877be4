/*
 * Loads a user's article list page by page through SpaceApi into an ArticleFeedStore and reports
 * list state to the UI through LiveData fields. init must run first, because it creates the store
 * that almost every other method dereferences. loadFirstPage, loadNextPage and refresh all funnel
 * into loadArticles, and the requesting flag lets only one fetch run at a time. The list is saved
 * to a Bundle under "ArticleFeedList" and restored on a background thread, falling back to
 * fetching the first page. Deletion and restore also touch the store off the caller's thread and
 * then re-post list state.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.space.article.data.ArticleFeedStore;
import com.ss.android.homed.pm_usercenter.space.request.SpaceApi;
import com.ss.android.homed.pu_feed_card.space.model.CardDataSource;
import com.ss.android.homed.pu_feed_card.space.model.CardInfo;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.TaskExecutor;

public class SpaceArticleListViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until init runs. saveState checks for that, but the loaders, restore, delete and
     * bindArticleCallback do not.
     */
    public ArticleFeedStore articleModel;
    private String enterFrom;
    private String sourceTag;
    private String spaceId;
    private String userId;
    /**
     * All four LiveData fields are written with postValue, so the TaskExecutor runnables and API
     * callbacks can update them from any thread.
     */
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingMore = new MutableLiveData<>();
    /**
     * Carries no value: each posted null is only a signal that the current load has finished.
     */
    private MutableLiveData<Void> finishEvent = new MutableLiveData<>();
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();
    /**
     * Set true just before a fetch starts and cleared in each API callback. It is volatile because
     * those callbacks and the loaders may run on different threads.
     */
    public volatile boolean requesting = false;

    public void init(Context context, String sourceTag, String sourceId, String userId, String enterFrom) {
        if (PatchProxy.proxy(new Object[]{context, sourceTag, sourceId, userId, enterFrom}, this, patchRedirect, false, 64131).isSupported) {
            return;
        }
        this.sourceTag = sourceTag;
        this.spaceId = sourceId;
        this.userId = userId;
        this.enterFrom = enterFrom;
        // The store receives the application context, not the given one, so it never holds the
        // caller's own context.
        this.articleModel = new ArticleFeedStore(context.getApplicationContext());
    }

    public void restoreFromBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 64124).isSupported) {
            return;
        }
        restoreArticles(bundle);
    }

    public void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64134).isSupported) {
            return;
        }
        // Offset "0" with isFirst true is the only path where loadArticles calls setLoading(false)
        // before fetching.
        loadArticles("0", this.articleModel.getPageSize(), true);
    }

    public void loadNextPage() {
        // When the store reports no more pages, the method returns without any request.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64128).isSupported || !this.articleModel.getHasMore()) {
            return;
        }
        loadArticles(this.articleModel.getOffset(), this.articleModel.getPageSize(), false);
    }

    public void refresh() {
        // Reloads the list from the first offset.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64132).isSupported) {
            return;
        }
        // Unlike loadFirstPage, this passes isFirst false, so setLoading is not called before the
        // fetch.
        loadArticles("0", this.articleModel.getPageSize(), false);
    }

    private void restoreArticles(final Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 64126).isSupported) {
            return;
        }
        // setLoading(false) runs on the caller's thread; the Bundle is read later on a
        // TaskExecutor thread.
        setLoading(false);
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64117).isSupported) {
                    return;
                }
                Bundle bundle2 = bundle;
                if (bundle2 != null) {
                    // The key must match the one saveState writes, or the restore always falls
                    // through to a fresh fetch.
                    ArticleFeedList articleFeedList = (ArticleFeedList) bundle2.getParcelable("ArticleFeedList");
                    if (articleFeedList != null) {
                        // The saved list replaces the store's contents as if it were page "0".
                        // updateState(true) then posts refreshing true and the empty or load-more
                        // state.
                        SpaceArticleListViewModel4Fragment.this.articleModel.updateList("0", articleFeedList);
                        SpaceArticleListViewModel4Fragment.this.updateState(true);
                        SpaceArticleListViewModel4Fragment.this.showContent();
                        return;
                    }
                    // A Bundle without a saved list is treated like no Bundle at all: the first
                    // page is fetched from the network.
                    SpaceArticleListViewModel4Fragment.this.loadFirstPage();
                    return;
                }
                SpaceArticleListViewModel4Fragment.this.loadFirstPage();
            }
        });
    }

    private void loadArticles(final String offset, int pageSize, boolean isFirst) {
        // A call made while another fetch is in flight is dropped, not queued. For example,
        // loadNextPage during a refresh does nothing.
        if (PatchProxy.proxy(new Object[]{offset, new Integer(pageSize), new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 64133).isSupported || this.requesting) {
            return;
        }
        if (isFirst) {
            setLoading(false);
        }
        this.requesting = true;
        // The page size goes out as text, so a page size of 20 is sent as "20". The offset is
        // captured as final for use inside the callback.
        SpaceApi.fetchSpaceDetail(this.userId, this.enterFrom, offset, String.valueOf(pageSize), new EmptyResultCallback<ArticleFeedList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 64120).isSupported) {
                    return;
                }
                SpaceArticleListViewModel4Fragment spaceArticleListViewModel4Fragment = SpaceArticleListViewModel4Fragment.this;
                // updateList's boolean result is passed straight to updateState as its isFirst
                // argument.
                spaceArticleListViewModel4Fragment.updateState(spaceArticleListViewModel4Fragment.articleModel.updateList(offset, result.getData()));
                // Each callback clears requesting. That is what lets the next loadArticles call
                // through; without it, every later load would be dropped.
                SpaceArticleListViewModel4Fragment.this.requesting = false;
            }

            @Override
            public void onSuccess(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 64119).isSupported) {
                    return;
                }
                super.onSuccess(result);
                SpaceArticleListViewModel4Fragment.this.showNetworkError();
                SpaceArticleListViewModel4Fragment.this.requesting = false;
            }

            @Override
            public void onError(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 64118).isSupported) {
                    return;
                }
                super.onError(result);
                SpaceArticleListViewModel4Fragment.this.showNetworkError();
                SpaceArticleListViewModel4Fragment.this.requesting = false;
            }
        });
    }

    public MutableLiveData<Boolean> getRefreshing() {
        return this.refreshing;
    }

    public MutableLiveData<Boolean> getLoadingMore() {
        return this.loadingMore;
    }

    public MutableLiveData<Void> getFinishEvent() {
        return this.finishEvent;
    }

    public MutableLiveData<String> getToastMessage() {
        return this.toastMessage;
    }

    /**
     * When isFirst is true, refreshing is posted true. An empty store (total 0) then gets the
     * empty state, and otherwise the load-more state follows the store's hasMore flag. showContent
     * and the finish signal run in both cases.
     */
    public void updateState(boolean isFirst) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 64138).isSupported) {
            return;
        }
        if (isFirst) {
            this.refreshing.postValue(true);
        }
        if (this.articleModel.getTotalNumber() == 0) {
            showEmptyState();
        } else {
            showLoadMoreState(this.articleModel.getHasMore());
        }
        showContent();
        this.finishEvent.postValue(null);
    }

    /**
     * With more pages, only loadingMore true is posted. Without more pages, a toast text is posted
     * and loadingMore is set false.
     */
    private void showLoadMoreState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 64136).isSupported) {
            return;
        }
        if (hasMore) {
            this.loadingMore.postValue(true);
            return;
        }
        this.toastMessage.postValue("已经到底了");
        this.loadingMore.postValue(false);
    }

    /**
     * Shows content, signals finish, posts a toast text and turns loading-more off, so the list
     * shows no load-more footer.
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64123).isSupported) {
            return;
        }
        showContent();
        this.finishEvent.postValue(null);
        this.toastMessage.postValue("这里什么都没有～");
        this.loadingMore.postValue(false);
    }

    /**
     * The toast text depends on whether the store is empty: a total of 0 picks the first text, and
     * any other count picks the second. loadingMore is always turned off here.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64125).isSupported) {
            return;
        }
        showContent();
        this.finishEvent.postValue(null);
        if (this.articleModel.getTotalNumber() == 0) {
            this.toastMessage.postValue("网络开小差了呢~下拉刷新试试吧");
        } else {
            this.toastMessage.postValue("网络开小差了呢~上划试试吧");
        }
        this.loadingMore.postValue(false);
    }

    public void saveState(Bundle state) {
        ArticleFeedStore articleFeedStore;
        // If init has not run, nothing is written and the Bundle is left unchanged.
        if (PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 64129).isSupported || (articleFeedStore = this.articleModel) == null) {
            return;
        }
        state.putParcelable("ArticleFeedList", articleFeedStore.getFeedList());
    }

    public void bindArticleCallback(DataCallback<CardDataSource> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 64135).isSupported) {
            return;
        }
        // Hands the store itself to the callback as its CardDataSource, so the callback sees the
        // live list rather than a snapshot.
        callback.onData(this.articleModel);
    }

    public void onArticleClick(Context context, int position, CardInfo article, String userId, String nickName, String spaceId) {
        // A null article ends the click with no navigation and no report.
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), article, userId, nickName, spaceId}, this, patchRedirect, false, 64127).isSupported || article == null) {
            return;
        }
        // The article's own log params are extended with enter_from, fixed tab and category
        // values, and the feed type as a string.
        LogParams logParams = LogParams.create(article.getLogParams()).put("enter_from", this.enterFrom).put("tab_name", "other").put("category_id", "homed_weitoutiao_ower").put("feed_type", String.valueOf(article.getFeedType()));
        IParams params = CommonParams.create();
        params.put("space_id", userId).put("space_name", nickName).put("target_user_id", spaceId).put("offset", article.getPosition());
        UserCenterManager.getInstance().openPublishPageWithParams(context, position, article.getGroupId(), params, logParams, null);
        // The report uses the sourceTag and spaceId fields set by init, together with the userId
        // argument of this call.
        UserCenterLogHelper.reportClickWithIds(this.sourceTag, this.spaceId, userId, "", "click_weitoutiao", "", article.getGroupId(), "", getImpressionExtras());
    }

    public void deleteArticle(final String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, patchRedirect, false, 64130).isSupported) {
            return;
        }
        // The message is shown before removal, on the caller's thread; the store is changed later
        // on a TaskExecutor thread.
        showMessage("移除成功");
        TaskExecutor.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64121).isSupported) {
                    return;
                }
                // State is re-posted only when removeFeed reports a change. A group id not in the
                // list leaves the UI state untouched.
                if (SpaceArticleListViewModel4Fragment.this.articleModel.removeFeed(groupId)) {
                    SpaceArticleListViewModel4Fragment.this.updateState(true);
                }
            }
        });
    }

    public void onDeleteFailed(String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, patchRedirect, false, 64122).isSupported) {
            return;
        }
        // Only a message is shown; the store and list state are not changed.
        showMessage("删除文章失败");
    }
}
