/*
 * Loads and pages one user's follower list and exposes the outcome through LiveData fields
 * observed by the UI. init records the page names and the user id, creates the
 * FollowListSourceImpl store and calls fetchUserInfo. The relation-info response posts authorInfo
 * and, when its follower count is positive, starts fetchFollowList from cursor 0; that response is
 * handed to followData. onLoadMore continues from the store's cursor, and the loading flag makes
 * fetchFollowList refuse a second request while one is running. The remaining methods turn follow
 * toggles, follow broadcasts, fan-tab clicks and links into service calls, log reports or event
 * posts.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.AppTab;
import com.ss.android.homed.pm_usercenter.bean.PlatformFanList;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowList;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListSource;
import com.ss.android.homed.pm_usercenter.follow.author.a.a.FollowListSourceImpl;
import com.ss.android.homed.pm_usercenter.follow.author.request.FollowListApi;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.AppMarketUtils;
import com.evsaria.android.utils.PackageListHelper;
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenAppMethod;

import java.util.List;

public class FollowedListViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    private MutableLiveData<Void> refreshSignal = new MutableLiveData<>();
    private MutableLiveData<Integer> followChangedPosition = new MutableLiveData<>();
    /**
     * Values posted here are 0 while the store has more pages, 1 when it has none left, and 2 when
     * the relation info has no award or a follower count of zero or below.
     */
    public MutableLiveData<Integer> loadState = new MutableLiveData<>();
    public MutableLiveData<Boolean> noMoreData = new MutableLiveData<>();
    public MutableLiveData<Void> finishLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public MutableLiveData<PlatformFanList> authorInfo = new MutableLiveData<>();
    private MutableLiveData<AppTab> openWebEvent = new MutableLiveData<>();
    private MutableLiveData<AppTab> openAppEvent = new MutableLiveData<>();
    /**
     * Created in init, so onLoadMore, onListUpdated and the list callbacks must not run before
     * init; it is built with the logged-in user's id rather than the viewed userId.
     */
    public FollowListSourceImpl followData;
    private String prePage, curPage, userId;
    /**
     * Set when a follower-list request starts and cleared by each of its callbacks, and both fetch
     * methods return early while it is true; volatile makes a write from a callback visible to the
     * next caller on another thread.
     */
    public volatile boolean loading = false;

    public void init(String prePage, String curPage, String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prePage, curPage, userId}, this, quickRedirect, false, 55166);
        if (proxyResult.isSupported) {
            return;
        }

        this.prePage = prePage;
        this.curPage = curPage;
        this.userId = userId;
        followData = new FollowListSourceImpl(UserCenterManager.getInstance().getUserIdString());
        fetchUserInfo(true);
    }

    public void reload() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55164);
        if (proxyResult.isSupported) {
            return;
        }

        fetchUserInfo(true);
    }

    /**
     * Pull-to-refresh reloads through fetchUserInfo with refresh false, so a failure shows a
     * message and keeps the current content instead of switching to the empty view.
     */
    public void onPullToRefresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55158);
        if (proxyResult.isSupported) {
            return;
        }

        UserCenterLogHelper.reportFeedRefresh(prePage, curPage, "pull_to_refresh", "other", getImpressionExtras());
        fetchUserInfo(false);
    }

    public void onLoadMore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55162);
        if (proxyResult.isSupported) {
            return;
        }

        // With more pages, the next request resumes at the store's cursor; with none, it only
        // posts 1 when items exist, and on an empty list it does nothing.
        if (followData.isHasMore()) {
            UserCenterLogHelper.reportFeedRefresh(prePage, curPage, "pull_up_loading", "other", getImpressionExtras());
            this.fetchFollowList(followData.getCursor(), followData.getPageSize(), false);
        } else if (followData.getItemCount() > 0) {
            loadState.postValue(1);
        }
    }

    private void fetchUserInfo(boolean refresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 55157);
        if (proxyResult.isSupported) {
            return;
        }

        // This method checks loading but does not set it; only fetchFollowList marks a request as
        // running.
        if (loading) {
            return;
        }
        // setLoading(false) runs only for a full refresh from init or reload, before the request
        // goes out.
        if (refresh) {
            setLoading(false);
        }

        UserApi.getRelationUserInfo(userId, new ResultCallback<UserHomeDetail>() {
            public static ChangeQuickRedirect quickRedirect;

            // The response body is handled in onStart. A null data object counts as failure, a
            // null award ends loading with no followers, and a positive getHomedCount starts the
            // first page at cursor 0 with the same refresh flag.
            @Override
            public void onStart(ApiResult<UserHomeDetail> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 55149);
                if (proxyResult.isSupported) {
                    return;
                }
                if (response.getData() != null) {
                    PlatformFanList award = response.getData().getAward();
                    authorInfo.postValue(award);
                    if (award != null) {
                        // noMoreData is true whenever the count is zero or below, before any list
                        // request is made.
                        noMoreData.postValue(award.getHomedCount() > 0 ? false : true);
                        if (award.getHomedCount() > 0) {
                            fetchFollowList(0, followData.getPageSize(), refresh);
                        } else {
                            showContent();
                            loadState.postValue(2);
                            finishLoading.postValue(null);
                        }
                    } else {
                        showContent();
                        loadState.postValue(2);
                        noMoreData.postValue(true);
                        finishLoading.postValue(null);
                    }
                } else {
                    if (refresh) {
                        showEmpty();
                    } else {
                        showMessage("网络不给力");
                    }
                    finishLoading.postValue(null);
                }
            }

            // This callback and onError both clear loading and show the failure state: the empty
            // view on refresh, otherwise a message.
            @Override
            public void onSuccess(ApiResult<UserHomeDetail> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 55148);
                if (proxyResult.isSupported) {
                    return;
                }

                loading = false;
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                finishLoading.postValue(null);
            }

            @Override
            public void onError(ApiResult<UserHomeDetail> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 55147);
                if (proxyResult.isSupported) {
                    return;
                }

                loading = false;
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                finishLoading.postValue(null);
            }
        });
    }

    /**
     * cursor and followCount are sent as strings. fetchUserInfo passes cursor 0 for the first
     * page, and refresh decides whether a failure replaces the list with the empty view.
     */
    private void fetchFollowList(final long cursor, int followCount, final boolean refresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(followCount), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 55159);
        if (proxyResult.isSupported) {
            return;
        }

        if (loading) {
            return;
        }
        if (refresh) {
            setLoading(false);
        }

        // Marked before the request, so a second call from either fetch method returns early until
        // a callback clears it.
        loading = true;
        FollowListApi.requestFollowerList(userId, String.valueOf(cursor), String.valueOf(followCount), new EmptyResultCallback<FollowList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<FollowList> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 55152);
                if (proxyResult.isSupported) {
                    return;
                }

                // The page and its cursor go to the store; only when updateFollowList returns true
                // are observers signalled and loadState set to 0 or 1 from isHasMore.
                if (followData.updateFollowList(cursor, response.getData())) {
                    onListUpdated();
                    loadState.postValue(followData.isHasMore() ? 0 : 1);
                }
                // Content is shown here only on refresh with at least one item; on load-more, the
                // current view state is left as it is.
                if (followData.getItemCount() != 0 && refresh) {
                    showContent();
                }
                finishLoading.postValue(null);
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<FollowList> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 55151);
                if (proxyResult.isSupported) {
                    return;
                }

                // Runs the base callback's handling first, then signals the end of loading and
                // shows failure in the same way as onError.
                super.onSuccess(response);
                finishLoading.postValue(null);
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<FollowList> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 55150);
                if (proxyResult.isSupported) {
                    return;
                }

                super.onError(response);
                finishLoading.postValue(null);
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }
        });

    }

    /**
     * Called after every page the store accepts; besides posting refreshSignal, an empty store
     * also triggers setNoNetwork(false).
     */
    public void onListUpdated() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 55153);
        if (proxyResult.isSupported) {
            return;
        }

        refreshSignal.postValue(null);
        if (followData.getItemCount() == 0) {
            setNoNetwork(false);
        }
    }

    /**
     * Hands the caller the same FollowListSourceImpl instance the view model updates, which is
     * null until init runs.
     */
    public void provideData(DataCallback<FollowListSource> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 55167);
        if (proxyResult.isSupported) {
            return;
        }

        callback.onData(followData);
    }

    public void openOtherPage(Context context, String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId}, this, quickRedirect, false, 55165);
        if (proxyResult.isSupported) {
            return;
        }

        OtherActivity.start(context, userId, LogParams.create().put("enter_from", "be_null").put("tab_name", "other").put("sub_id", userId));
    }

    /**
     * isDefaultFollowing is the current state, so true unfollows and false follows. Both paths
     * pass the same fixed value "7005" and report the click as cancel_related or related with the
     * author id.
     */
    public void toggleFollow(Context context, String userId, boolean isDefaultFollowing) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, userId, new Byte(isDefaultFollowing ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 55163);
        if (proxyResult.isSupported) {
            return;
        }

        ILogParams logParams = LogParams.create().setAuthorId(userId);
        if (isDefaultFollowing) {
            UserCenterManager.getInstance().unfollowAuthor(context, "", userId, "7005");
            UserCenterLogHelper.reportClickWithParams(prePage, curPage, "btn_related", "cancel_related", "be_null", "be_null", logParams, getImpressionExtras());
        } else {
            UserCenterManager.getInstance().followAuthor(context, "", userId, "7005");
            UserCenterLogHelper.reportClickWithParams(prePage, curPage, "btn_related", "related", "be_null", "be_null", logParams, getImpressionExtras());
        }
    }

    public void handleFollowActions(AppInfoProvider[] entities) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entities}, this, quickRedirect, false, 55160);
        if (proxyResult.isSupported) {
            return;
        }

        // Only entries whose getUserId equals "action_author_follow" are handled, and none before
        // init. A follow extra of "1" gives true and anything else gives false, and a negative
        // position from updateFollowState posts nothing. A null array throws.
        for (AppInfoProvider info : entities) {
            if ("action_author_follow".equals(info.getUserId()) && followData != null) {
                String followUserId = (String) info.getExtra("user_id");
                boolean isLive = "1".equals(info.getExtra("follow"));
                int position = followData.updateFollowState(followUserId, isLive);
                if (position >= 0) {
                    followChangedPosition.postValue(position);
                }
            }
        }
    }

    public void onFansClick(Context context, AppTab tab) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tab}, this, quickRedirect, false, 55154);
        if (proxyResult.isSupported) {
            return;
        }

        // A null tab does nothing, and an empty package name posts no event but the click is still
        // reported. An installed app goes to openAppEvent, otherwise to openWebEvent.
        if (tab != null) {
            String packageName = tab.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                if (OpenAppMethod.isAppInstalled(context, packageName)) {
                    openAppEvent.postValue(tab);
                } else {
                    openWebEvent.postValue(tab);
                }
            }
            UserCenterLogHelper.reportClickEventParams(LogParams.create().setCurPage(curPage).setPrePage(prePage).setControlsName("btn_fans_cnt").setControlsId(tab.getTab()), getImpressionExtras());
        }
    }

    public void openLink(Context context, AppTab tab) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tab}, this, quickRedirect, false, 55161);
        if (proxyResult.isSupported) {
            return;
        }

        // A missing URL or context skips the launch. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
        // context start the view, and any Throwable, including one from a null tab or from having
        // no handler for the URI, is swallowed.
        try {
            if (!TextUtils.isEmpty(tab.getMOpenUrl()) && context != null) {
                Uri uri = Uri.parse(tab.getMOpenUrl());
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        } catch (Throwable t) {
        }
    }

    public void openInStore(Context context, AppTab tab) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tab}, this, quickRedirect, false, 55155);
        if (proxyResult.isSupported) {
            return;
        }

        try {
            // When "com.android.vending" is the only package, or the list is empty, no store
            // opens; a null tab or any other failure is swallowed by the catch.
            List<String> packages = PackageListHelper.getPackageList(context);
            if (!packages.isEmpty()) {
                for (String string : packages) {
                    if (TextUtils.equals(string, "com.android.vending")) {
                        // skip Google Play, use the first other store
                    } else {
                        AppMarketUtils.openAppMarket(context, tab.getPackageName(), string);
                        break;
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    public MutableLiveData<Void> getRefreshSignal() {
        return refreshSignal;
    }

    public MutableLiveData<Integer> getFollowChangedPosition() {
        return followChangedPosition;
    }

    public MutableLiveData<Integer> getLoadState() {
        return loadState;
    }

    public MutableLiveData<Void> getFinishLoading() {
        return finishLoading;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public MutableLiveData<PlatformFanList> getAuthorInfo() {
        return authorInfo;
    }

    public MutableLiveData<AppTab> getOpenWebEvent() {
        return openWebEvent;
    }

    public MutableLiveData<AppTab> getOpenAppEvent() {
        return openAppEvent;
    }

    public MutableLiveData<Boolean> getNoMoreData() {
        return noMoreData;
    }
}
