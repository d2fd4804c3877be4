/*
 * Drives the followed-topics list: it loads pages through TopicListApi into a FollowTopicModel and
 * reports results to the screen only through LiveData posts for refresh, row position, footer
 * state, toasts and finish. init must run first because it creates the adapter that every load,
 * save and event path reads. The volatile loading flag lets only one request run at a time; it is
 * set before a request, cleared in each callback, and also blocks follow toggles meanwhile. State
 * survives recreation by saving the adapter's TopicList in a Bundle and restoring it on a
 * background executor, falling back to a first-page load.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel.TopicItem;
import com.ss.android.homed.pm_usercenter.follow.topic.bean.TopicList;
import com.ss.android.homed.pm_usercenter.follow.topic.request.TopicListApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

public class FollowTopicListViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init with the current user id string; it is null until then, and the methods that
     * read it would throw.
     */
    public FollowTopicModel adapter;
    private MutableLiveData<Void> finishEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * True while a page request is in flight; requestTopics ignores new calls while it is set
     * rather than queueing them.
     */
    public volatile boolean loading = false;
    private MutableLiveData<Boolean> moreEnabled = new MutableLiveData<>();
    private MutableLiveData<Integer> positionEvent = new MutableLiveData<>();
    private String pageId;
    private String pageType;
    private MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    private MutableLiveData<String> toastMessage = new MutableLiveData<>();

    /**
     * Each non-null provider on the my_topic_list channel updates one row in place and posts its
     * position when the adapter returns a non-negative index; a provider on any other channel
     * marks the list stale. Example: [my_topic_list, another channel] posts the row position, then
     * refreshes once after the loop, however many other providers there are.
     */
    public void onDataEvent(AppInfoProvider[] appInfoProviderArr) {
        if (!PatchProxy.proxy(new Object[]{appInfoProviderArr}, this, changeQuickRedirect, false, 55348).isSupported) {
            boolean needsRefresh = false;
            for (AppInfoProvider appInfoProvider : appInfoProviderArr) {
                if (appInfoProvider != null) {
                    if ("my_topic_list".equals(appInfoProvider.getChannel())) {
                        // The follow extra counts as followed only when it equals the string "1";
                        // any other value, or null, means unfollowed.
                        int updateFollowState = this.adapter.updateFollowState((String) appInfoProvider.getExtra("topic_id"), "1".equals(appInfoProvider.getExtra("follow")));
                        if (updateFollowState >= 0) {
                            this.positionEvent.postValue(Integer.valueOf(updateFollowState));
                        }
                    } else {
                        needsRefresh = true;
                    }
                }
            }
            if (needsRefresh) {
                refresh();
            }
        }
    }

    public void init(String pageId, String pageType) {
        if (!PatchProxy.proxy(new Object[]{pageId, pageType}, this, changeQuickRedirect, false, 55343).isSupported) {
            this.pageId = pageId;
            this.pageType = pageType;
            this.adapter = new FollowTopicModel(UserCenterManager.getInstance().getUserIdString());
        }
    }

    public void restoreState(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 55341).isSupported) {
            loadFromBundle(bundle);
        }
    }

    public void loadFirstPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55350).isSupported) {
            // Starts from offset "0" with showLoading true; refresh uses the same offset without
            // it.
            requestTopics("0", this.adapter.getPageSize(), true);
        }
    }

    public void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55345).isSupported) {
            UserCenterLogHelper.reportFeedRefresh(this.pageId, this.pageType, "pull_to_refresh", "other", getImpressionExtras());
            requestTopics("0", this.adapter.getPageSize(), false);
        }
    }

    public void loadMore() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55349).isSupported) {
            // Does nothing when the adapter reports no more pages, so no request or log is sent at
            // the end of the list.
            if (this.adapter.hasMore()) {
                UserCenterLogHelper.reportFeedRefresh(this.pageId, this.pageType, "pull_up_loading", "other", getImpressionExtras());
                requestTopics(this.adapter.getOffset(), this.adapter.getPageSize(), false);
            }
        }
    }

    private void loadFromBundle(final Bundle savedState) {
        if (!PatchProxy.proxy(new Object[]{savedState}, this, changeQuickRedirect, false, 55344).isSupported) {
            setLoading(false);
            // The restore runs on ThreadUtils2's executor; LiveData.postValue, which every result
            // path here uses, may be called from a background thread.
            ThreadUtils2.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55336).isSupported) {
                        Bundle bundle = savedState;
                        if (bundle != null) {
                            TopicList topicList = (TopicList) bundle.getParcelable("TopicList");
                            if (topicList != null) {
                                // A saved list is applied as the first page and finished as a full
                                // refresh, so no network request is made; a null Bundle or a
                                // missing entry falls back to loadFirstPage.
                                FollowTopicListViewModel.this.adapter.updateTopics("0", topicList);
                                FollowTopicListViewModel.this.onLoadFinished(true);
                                FollowTopicListViewModel.this.showContent();
                                return;
                            }
                            FollowTopicListViewModel.this.loadFirstPage();
                            return;
                        }
                        FollowTopicListViewModel.this.loadFirstPage();
                    }
                }
            });
        }
    }

    private void requestTopics(final String offset, String pageSize, final boolean showLoading) {
        // Returns without a request when loading is already set; for example, a loadMore during a
        // refresh is dropped, not retried.
        if (!PatchProxy.proxy(new Object[]{offset, pageSize, new Byte(showLoading ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 55352).isSupported && !this.loading) {
            if (showLoading) {
                setLoading(false);
            }
            // Set before the API call so that a second call made before any callback arrives is
            // ignored.
            this.loading = true;
            TopicListApi.loadTopics(String.valueOf(offset), String.valueOf(pageSize), new EmptyResultCallback<TopicList>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(ApiResult<TopicList> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 55339).isSupported) {
                        FollowTopicListViewModel followTopicListViewModel = FollowTopicListViewModel.this;
                        // updateTopics' boolean result becomes fullRefresh and decides whether
                        // refreshEvent fires; loading is cleared only after the UI events have
                        // been posted.
                        followTopicListViewModel.onLoadFinished(followTopicListViewModel.adapter.updateTopics(offset, apiResult.getData()));
                        FollowTopicListViewModel.this.loading = false;
                    }
                }

                @Override
                public void onError(ApiResult<TopicList> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 55338).isSupported) {
                        super.onError(apiResult);
                        // Both error paths post the same UI state and then clear loading, so the
                        // next pull or scroll can try again.
                        FollowTopicListViewModel.this.showNetworkError();
                        FollowTopicListViewModel.this.loading = false;
                    }
                }

                @Override
                public void onNetError(ApiResult<TopicList> apiResult) {
                    if (!PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 55337).isSupported) {
                        super.onNetError(apiResult);
                        FollowTopicListViewModel.this.showNetworkError();
                        FollowTopicListViewModel.this.loading = false;
                    }
                }
            });
        }
    }

    public MutableLiveData<Void> getRefreshEvent() {
        return this.refreshEvent;
    }

    public MutableLiveData<Integer> getPositionEvent() {
        return this.positionEvent;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public MutableLiveData<Void> getFinishEvent() {
        return this.finishEvent;
    }

    public MutableLiveData<String> getToastMessage() {
        return this.toastMessage;
    }

    public MutableLiveData<Boolean> getMoreEnabled() {
        return this.moreEnabled;
    }

    /**
     * With more pages it posts loadingState true; at the end it posts an end-of-list toast and
     * loadingState false.
     */
    private void updateFooter(boolean hasMore) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 55354).isSupported) {
            if (hasMore) {
                this.loadingState.postValue(true);
            } else {
                this.toastMessage.postValue("已经到底了");
                this.loadingState.postValue(false);
            }
        }
    }

    private void showEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55340).isSupported) {
            showContent();
            this.finishEvent.postValue(null);
            this.toastMessage.postValue("你还没有关注过话题哦～");
            this.loadingState.postValue(false);
        }
    }

    private void showNetworkError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55342).isSupported) {
            showContent();
            this.finishEvent.postValue(null);
            // The toast depends on whether anything is shown: an empty list suggests pulling down
            // to refresh, a non-empty one suggests swiping up.
            if (this.adapter.getItemCount() == 0) {
                this.toastMessage.postValue("网络开小差了呢~下拉刷新试试吧");
            } else {
                this.toastMessage.postValue("网络开小差了呢~上划试试吧");
            }
            this.loadingState.postValue(false);
        }
    }

    /**
     * Called after every successful load and restore. An empty adapter gets the empty-state toast
     * instead of a footer update; either way content is shown and finishEvent is posted.
     */
    public void onLoadFinished(boolean fullRefresh) {
        if (!PatchProxy.proxy(new Object[]{new Byte(fullRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 55356).isSupported) {
            if (fullRefresh) {
                this.refreshEvent.postValue(null);
            }
            if (this.adapter.getItemCount() == 0) {
                showEmptyState();
            } else {
                updateFooter(this.adapter.hasMore());
            }
            showContent();
            this.finishEvent.postValue(null);
        }
    }

    public void saveState(Bundle bundle) {
        FollowTopicModel followTopicModel;
        // Skipped when init has not run; otherwise the list goes under the TopicList key that
        // loadFromBundle reads back.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 55347).isSupported && (followTopicModel = this.adapter) != null) {
            bundle.putParcelable("TopicList", followTopicModel.getTopicList());
        }
    }

    public void provideAdapter(DataCallback<FollowTopicModel> dataCallback) {
        if (!PatchProxy.proxy(new Object[]{dataCallback}, this, changeQuickRedirect, false, 55353).isSupported) {
            // Hands over the current adapter synchronously; before init this is null.
            dataCallback.onData(this.adapter);
        }
    }

    public void openTopic(Context context, TopicItem topicItem) {
        // A null context or item is ignored; the URL is parsed from displayUrl as given.
        if (!PatchProxy.proxy(new Object[]{context, topicItem}, this, changeQuickRedirect, false, 55355).isSupported && context != null && topicItem != null) {
            UserCenterManager.getInstance().openUri(context, Uri.parse(topicItem.displayUrl));
        }
    }

    public void toggleRelatedTopic(Context context, TopicItem topicItem) {
        if (!PatchProxy.proxy(new Object[]{context, topicItem}, this, changeQuickRedirect, false, 55346).isSupported) {
            if (topicItem != null) {
                // The request is the opposite of the item's current state: userFollow true leads
                // to unfollowTopic and the btn_cancel_related_topic log, false to followTopic and
                // btn_related_topic. Taps while a page is loading are ignored.
                boolean follow = !topicItem.userFollow;
                if (!this.loading) {
                    if (follow) {
                        // Uses the my_topic_list channel string, the same one onDataEvent treats
                        // as an in-place row update.
                        UserCenterManager.getInstance().followTopic(context, "my_topic_list", topicItem.id);
                        UserCenterLogHelper.reportClickWithIdsPartial(this.pageId, this.pageType, "btn_related_topic", "be_null", topicItem.id, "topic", "be_null", getImpressionExtras());
                        return;
                    }
                    UserCenterManager.getInstance().unfollowTopic(context, "my_topic_list", topicItem.id);
                    UserCenterLogHelper.reportClickWithIdsPartial(this.pageId, this.pageType, "btn_cancel_related_topic", "be_null", topicItem.id, "topic", "be_null", getImpressionExtras());
                }
            }
        }
    }
}
