/*
 * Backs a paged following list for the authorId given to init. It owns a FollowListSourceImpl,
 * asks FollowListApi for pages by cursor, and tells the fragment about changes through LiveData
 * signals. init must run first because it sets listModel and the log fields that later methods
 * read. Refreshes restart at cursor 0, while load-more continues from listModel.getCursor() as
 * long as the source reports more. A volatile loading flag admits one request at a time and is
 * cleared in each callback; the class also logs clicks, opens another user's page, toggles follow
 * state, and applies follow changes reported as AppInfoProvider actions.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowList;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListSource;
import com.ss.android.homed.pm_usercenter.follow.author.a.a.FollowListSourceImpl;
import com.ss.android.homed.pm_usercenter.follow.author.request.FollowListApi;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class FollowingListViewModel extends LoadingViewModel {

    /**
     * Passed to every proxy call in this class's own methods; the anonymous request callback
     * declares its own field of the same name, which shadows this one.
     */
    public static ChangeQuickRedirect patchRedirect;
    //对外的一些数据
    private MutableLiveData<Void> refreshSignal = new MutableLiveData<>();//列表数据更新时发送刷新信号
    private MutableLiveData<Integer> followIndex = new MutableLiveData<>();//关注状态变化的条目位置
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();//是否可以加载更多
    public MutableLiveData<Void> loadingFinished = new MutableLiveData<>();//加载完成信号（成功或失败）
    private MutableLiveData<Boolean> emptyState = new MutableLiveData<>();//空态状态
    /**
     * Null until init runs, so refresh, load-more and the list callbacks must not be reached
     * earlier.
     */
    public FollowListSourceImpl listModel;

    private ILogParams logParams;
    private String sourcePage;
    private String sourceTab;
    private String authorId;
    /**
     * True while a request is in flight; requestFollowList returns early while it is set, and each
     * of the three callbacks clears it.
     */
    public volatile boolean loading = false;

    public void init(String sourcePage, String sourceTab, String authorId, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{sourcePage, sourceTab, authorId, logParams}, this, patchRedirect, false, 55216).isSupported) {
            return;
        }
        this.sourcePage = sourcePage;
        this.sourceTab = sourceTab;
        this.authorId = authorId;
        // The source is keyed by the logged-in user's id, read once here.
        listModel = new FollowListSourceImpl(UserCenterManager.getInstance().getUserIdString());
        this.logParams = logParams;
        // The first page is requested at cursor 0 as a refresh, so its outcome can switch the
        // loading view to content or empty.
        requestFollowList(0, listModel.getPageSize(), true);
    }

    // 用户主导刷新
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55217).isSupported) {
            return;
        }
        // Same request as init's (cursor 0, one page, isRefresh true), but without a feed-refresh
        // report.
        requestFollowList(0, listModel.getPageSize(), true);
    }

    //下拉刷新需要更新数据
    public void onPullToRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55218).isSupported) {
            return;
        }
        // Restarts at cursor 0 with isRefresh false, so a failing request ends in a toast rather
        // than the empty view.
        requestFollowList(0, listModel.getPageSize(), false);
        UserCenterLogHelper.reportFeedRefresh(sourcePage, sourceTab, "pull_to_refresh", "other", getImpressionExtras());
    }

    //上拉加载更多需要更新数据
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55214).isSupported) {
            return;
        }
        // With no further pages, no request is made; for example, after the last page isHasMore is
        // false and only hasMore.postValue(false) runs.
        if (listModel.isHasMore()) {
            requestFollowList(listModel.getCursor(), listModel.getPageSize(), false);
            UserCenterLogHelper.reportFeedRefresh(sourcePage, sourceTab, "pull_up_loading", "other", getImpressionExtras());
        } else {
            hasMore.postValue(false);
        }
    }

    //请求接口，分有拉取和刷新
    private void requestFollowList(long cursor, int pageSize, boolean isRefresh) {
        // isRefresh travels to the proxy as a Byte, 1 for true and 0 for false, with cursor and
        // pageSize boxed as Long and Integer.
        if (PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(pageSize), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 55221).isSupported) {
            return;
        }
        // Drops the call while another request is in flight, so a load-more during a refresh is
        // ignored rather than queued.
        if (loading) {
            return;
        }
        if (isRefresh) {
            setLoading(false);//展示加载菊花
        }
        loading = true;
        // Cursor and page size go to the API as decimal strings; for example, a cursor of 40
        // becomes "40".
        FollowListApi.requestFollowingList(authorId, String.valueOf(cursor), String.valueOf(pageSize), new EmptyResultCallback<FollowList>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<FollowList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 55212).isSupported) {
                    return;
                }
                // The source merges the page at the request's cursor; only when it reports a
                // change are the refresh signal and hasMore posted.
                if (listModel.updateFollowList(cursor, apiResult.getData())) {//更新数据，并判断是否更新刷新
                    updateEmptyState();
                    hasMore.postValue(listModel.isHasMore());
                }
                // Content is shown only for refresh requests that leave items in the list; with
                // zero items nothing is switched here.
                if (listModel.getItemCount() != 0) {//不为空态时需要展示内容
                    if (isRefresh) {
                        showContent();
                    }
                }
                loadingFinished.postValue(null);//通知加载结束
                // Cleared last, so requestFollowList keeps refusing calls until the page has been
                // applied and completion posted.
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<FollowList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 55211).isSupported) {
                    return;
                }
                super.onSuccess(apiResult);
                loadingFinished.postValue(null);//通知加载结束
                if (isRefresh) {//展示空态
                    showEmpty();
                } else {//展示toast
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<FollowList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 55210).isSupported) {
                    return;
                }
                super.onError(apiResult);
                loadingFinished.postValue(null);//通知加载结束
                if (isRefresh) {//展示空态
                    showEmpty();
                } else {//展示toast
                    showMessage("网络不给力");
                }
                // Clearing the flag lets the next refresh or load-more through after a failure.
                loading = false;
            }
        });
    }

    public MutableLiveData<Void> getRefreshSignal() {
        return refreshSignal;
    }

    public MutableLiveData<Integer> getFollowIndex() {
        return followIndex;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Void> getLoadingFinished() {
        return loadingFinished;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    //列表数据更新后调用，通知界面刷新
    public void updateEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55213).isSupported) {
            return;
        }
        // postValue may be called from any thread; LiveData delivers on the main thread and keeps
        // only the latest of several posts made before delivery.
        refreshSignal.postValue(null);
        if (listModel.getItemCount() == 0) {
            this.setNoNetwork(false);
        }
    }

    //把列表数据提供给fragment
    public void provideListModel(DataCallback<FollowListSource> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 55220).isSupported) {
            return;
        }
        // Hands over the listModel reference itself, so the fragment sees later updates made by
        // requestFollowList and onFollowActions.
        callback.onData(listModel);
    }

    //上报点击，跳转页面
    public void openRelatedPage(Context context, String userId) {
        if (PatchProxy.proxy(new Object[]{context, userId}, this, patchRedirect, false, 55219).isSupported) {
            return;
        }
        //页面上报参数
        ILogParams pvParams = LogParams.create().put("tab_name", "other")
                .put("sub_id", userId)
                .setEnterFrom(logParams.getEnterFrom())
                .setPrePage(logParams.getPrePage())
                .setCurPage("page_related_list")
                .setControlsName("related_card")
                .eventClickEvent();
        //页面跳转参数
        ILogParams logParams = LogParams.create().put("tab_name", "other")
                .put("sub_id", userId)
                .setEnterFrom(this.logParams.getEnterFrom())
                .setPrePage(this.logParams.getPrePage())
                .setCurPage("page_related_list")
                .setControlsName("related_card")
                .eventClickEvent();
        // pvParams is reported here; the second set, built the same way, is passed on with
        // enter-from replaced by related_card. Both read the logParams field set in init (the
        // second through this.logParams, because a local of that name shadows it), so init must
        // run first.
        UserCenterLogHelper.reportEventParams(pvParams, getImpressionExtras());
        OtherActivity.start(context, userId, logParams.setEnterFrom("related_card"));
    }

    //相关关注和相关取消关注
    public void toggleRelated(Context context, String userId, boolean related) {
        if (PatchProxy.proxy(new Object[]{context, userId, new Byte(related ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 55215).isSupported) {
            return;
        }
        // Only the target author id goes into these params; source page and tab come from the
        // fields set in init.
        ILogParams logParams = LogParams.create().setAuthorId(userId);
        // true sends an unfollow and reports cancel_related; false sends a follow and reports
        // related.
        if (related) {
            UserCenterManager.getInstance().unfollowAuthor(context, "", userId, "7005");
            UserCenterLogHelper.reportClickWithParams(sourcePage, sourceTab, "btn_related", "cancel_related", "be_null", "be_null", logParams, getImpressionExtras());
        } else {
            UserCenterManager.getInstance().followAuthor(context, "", userId, "7005");
            UserCenterLogHelper.reportClickWithParams(sourcePage, sourceTab, "btn_related", "related", "be_null", "be_null", logParams, getImpressionExtras());
        }
    }

    public void onFollowActions(AppInfoProvider[] appInfos) {
        if (PatchProxy.proxy(new Object[]{appInfos}, this, patchRedirect, false, 55222).isSupported) {
            return;
        }
        // A null array throws here. Entries are checked in order, so several follow actions in one
        // call each update the source and post their own index.
        for (AppInfoProvider provider : appInfos) {
            // Only providers whose getUserId() equals action_author_follow are handled, and only
            // once init has created listModel.
            if ("action_author_follow".equals(provider.getUserId()) && listModel != null) {
                String followAuthorId = (String) provider.getExtra("user_id");
                // Only the exact string "1" counts as followed; "0", "true" or a missing extra all
                // give false.
                boolean isFollow = "1".equals(provider.getExtra("follow"));

                // A negative index is not posted; for example, 3 is posted as 3, while -1 is
                // skipped. Several quick posts may reach observers as just the last one.
                int index = listModel.updateFollowState(followAuthorId, isFollow);
                if (index >= 0) {
                    followIndex.postValue(index);
                }
            }
        }
    }
}
