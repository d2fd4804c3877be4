/*
 * Backs a fragment that lists one author's diary feeds. It pages the list from AuthorFeedRequest
 * into an ArticleFeedManager and reports the state to the view through MutableLiveData fields and
 * the LoadingViewModel show and set calls. init must run before the paging, restore and action
 * methods, since several of them use feedManager and authorId without a null check. The volatile
 * loading flag is shared by page fetches and the like request, so any request in flight makes
 * fetchPage drop new calls and makes toggleFavor skip its log event. Click, menu and share
 * handlers build LogParams and hand navigation to the UserCenterManager singleton, while onActions
 * patches feedManager in place and posts the changed positions.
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
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pi_basemodel.jsbridge.JsCallback;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.feed.AuthorFeedRequest;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.pu_base_ui.dialog.SSBottomTipDialog;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ShareInfo;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.sign.image.ImageSignTools;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

public class DiaryListViewModel4Fragment extends LoadingViewModel {
    /**
     * Passed to the PatchProxy.proxy call that most methods make first; when the returned result
     * reports isSupported, that method returns early and its body is skipped. Each anonymous inner
     * class declares its own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Page ids used in every log report and, with authorId and a groupId, to build the channel key
     * that toggleFollow sends and onUserFavor compares.
     */
    public String curPage;
    public String prePage;
    /**
     * Created in init and null before it. Holds the loaded list, offset, page size and has-more
     * state. getFeeds, saveState and the action handlers check it for null, but refresh, loadMore,
     * loadMoreIfAvailable and fetchPage do not.
     */
    public ArticleFeedManager feedManager;
    /**
     * Posted with feedManager.isRefreshing() whenever the list contents change, after a page
     * merge, a restore or a removal.
     */
    public MutableLiveData<Boolean> feedChangedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    /**
     * A Void signal posted as null once a page attempt or a reload through onPageLoaded has
     * finished, whatever its outcome.
     */
    public MutableLiveData<Void> loadFinishedLiveData = new MutableLiveData<>();
    private MutableLiveData<String> messageLiveData2 = new MutableLiveData<>();
    /**
     * Carries the list positions whose circle-follow state onActions changed; it is only posted
     * when at least one position changed.
     */
    private MutableLiveData<List<Integer>> circleJoinLiveData = new MutableLiveData<>();
    /**
     * Carries a three-element array from onUserFavor: the favor flag as "1" or "0", then the
     * groupId, then the feed type.
     */
    private MutableLiveData<String[]> tipLiveData = new MutableLiveData<>();
    /**
     * Carries a one-element list holding the position whose favor state onUserFavor updated.
     */
    private MutableLiveData<List<Integer>> favorLiveData = new MutableLiveData<>();

    /**
     * Built in init by UserCenterManager.createProvider; toggleFollow is the only user and skips
     * it when it is null.
     */
    private StatusCallback followHelper;
    private String authorId;
    /**
     * Written from request callbacks and from the ThreadUtils2 runnables and read on the caller's
     * thread, so it is volatile to keep those writes visible across threads. It is true while a
     * page fetch or a like request is in flight.
     */
    public volatile boolean loading = false;

    /**
     * Returns null until init has created feedManager, so callers must handle a null list.
     */
    public List<Feed> getFeeds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51170);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (feedManager != null) {
            return feedManager.getFeedList();
        }
        return null;
    }

    public void init(Context context, String prePage, String pageId, String authorId) {
        if (PatchProxy.proxy(new Object[]{context, prePage, pageId, authorId}, this, quickRedirect, false, 51174).isSupported) {
            return;
        }
        this.prePage = prePage;
        this.curPage = pageId;
        this.authorId = authorId;
        // The manager receives the application context, not the context passed in.
        feedManager = new ArticleFeedManager(context.getApplicationContext());

        followHelper = UserCenterManager.getInstance().createProvider(context, (ProgressCallback) null, (ILogParams) null);
    }

    public void restoreState(Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 51163).isSupported) {
            return;
        }
        restoreFeeds(savedState);
    }

    /**
     * Always asks for offset "0" with refresh=true, so fetchPage resets the loading view first,
     * and on success or error the empty view is shown rather than a message.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51178).isSupported) {
            return;
        }
        fetchPage("0", feedManager.getPageSize(), true);
    }

    /**
     * Also requests offset "0", but with refresh=false: the loading view is not reset, and on
     * success or error a message is shown instead of the empty view.
     */
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51171).isSupported) {
            return;
        }
        fetchPage("0", feedManager.getPageSize(), false);
    }

    /**
     * Continues from the manager's stored offset and page size. When feedManager.hasMore() is
     * false it makes no request and posts nothing.
     */
    public void loadMoreIfAvailable() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51176).isSupported) {
            return;
        }
        if (feedManager.hasMore()) {
            fetchPage(feedManager.getOffset(), feedManager.getPageSize(), false);
        }
    }

    /**
     * Clears the loading view on the calling thread, then does the Bundle read and any reload on a
     * ThreadUtils2 worker. That works because the LiveData updates downstream use postValue.
     */
    private void restoreFeeds(Bundle savedState) {
        if (PatchProxy.proxy(new Object[]{savedState}, this, quickRedirect, false, 51146).isSupported) {
            return;
        }
        setLoading(false);
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51128).isSupported) {
                    return;
                }
                ArticleFeedList feedList;
                if (savedState != null) {
                    // The key must match the one saveState writes. A missing Bundle or a missing
                    // parcel falls back to a network refresh.
                    feedList = savedState.getParcelable("ArticleFeedList");
                    if (feedList != null) {
                        // The saved list is merged as if it were the first page (offset "0"), and
                        // onPageLoaded(true) then publishes it as a refreshed list without any
                        // request.
                        feedManager.refreshFeedList("0", feedList);
                        onPageLoaded(true);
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
     * Overlapping calls are dropped, not queued. While loading is true, even a refresh returns at
     * once, and the caller gets no callback or LiveData signal. Each of the three callbacks below
     * sets loading back to false.
     */
    private void fetchPage(final String offset, final int count, final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{offset, new Integer(count), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 51157).isSupported) {
            return;
        }
        if (loading) {
            return;
        }
        if (refresh) {
            setLoading(false);
        }
        loading = true;

        // The page size is sent as a decimal string, so a count of 20 becomes "20".
        AuthorFeedRequest.loadUserDiary(authorId, offset, String.valueOf(count), new EmptyResultCallback<ArticleFeedList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51131).isSupported) {
                    return;
                }
                // refreshFeedList reports whether the list changed. Only a change posts
                // feedChangedLiveData, but hasMoreLiveData is posted either way.
                if (feedManager.refreshFeedList(offset, result.getData())) {
                    feedChangedLiveData.postValue(feedManager.isRefreshing());
                }
                hasMoreLiveData.postValue(feedManager.hasMore());
                // With no items, setNoNetwork(false) is applied; showContent follows in both
                // branches and again after the if.
                if (feedManager.getCount() == 0) {
                    setNoNetwork(false);
                } else {
                    showContent();
                }
                showContent();
                loadFinishedLiveData.postValue(null);
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51130).isSupported) {
                    return;
                }
                // After the superclass handling, a refresh shows the empty view and a page load
                // posts a fixed message. Both then post the finished signal and clear loading.
                super.onSuccess(result);
                loadFinishedLiveData.postValue(null);
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<ArticleFeedList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51129).isSupported) {
                    return;
                }
                // Mirrors onSuccess: the finished signal is posted and loading cleared whether the
                // fetch was a refresh or a page load.
                super.onError(result);
                loadFinishedLiveData.postValue(null);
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
     * An empty id returns before loading is set and before any callback fires, so the caller hears
     * nothing back. Otherwise favor maps to "1" and un-favor to "2" for diggArticle, and loading
     * stays true until one of the callbacks clears it, which blocks fetchPage in the meantime.
     */
    private void requestFollow(String id, boolean favor, final ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{id, new Byte(favor ? (byte) 1 : (byte) 0), callback}, this, quickRedirect, false, 51143).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        loading = true;
        UserApi.diggArticle(id, favor ? "1" : "2", new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51134).isSupported) {
                    return;
                }
                // Each callback forwards to the caller's callback first and only then clears
                // loading, so the caller still sees loading as true inside its own handler.
                callback.onStart(result);
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51133).isSupported) {
                    return;
                }
                callback.onSuccess(result);
                loading = false;
            }

            @Override
            public void onError(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51132).isSupported) {
                    return;
                }
                callback.onError(result);
                loading = false;
            }
        });
    }

    public MutableLiveData<Boolean> getFeedChangedLiveData() {
        return feedChangedLiveData;
    }

    public MutableLiveData<Boolean> getHasMoreLiveData() {
        return hasMoreLiveData;
    }

    public MutableLiveData<Void> getLoadFinishedLiveData() {
        return loadFinishedLiveData;
    }

    public MutableLiveData<String> getMessageLiveData2() {
        return messageLiveData2;
    }

    public MutableLiveData<List<Integer>> getCircleJoinLiveData() {
        return circleJoinLiveData;
    }

    public MutableLiveData<String[]> getTipLiveData() {
        return tipLiveData;
    }

    public MutableLiveData<List<Integer>> getFavorLiveData() {
        return favorLiveData;
    }

    /**
     * Shared by restoreFeeds and deleteArticle to publish the manager's current state without a
     * request. refresh=false skips only the feed-changed post. Zero items sets the no-network
     * state, showContent runs regardless, and loading is cleared even though no request set it.
     */
    public void onPageLoaded(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 51185).isSupported) {
            return;
        }
        if (refresh) {
            feedChangedLiveData.postValue(feedManager.isRefreshing());
        }

        hasMoreLiveData.postValue(feedManager.hasMore());
        if (feedManager.getCount() == 0) {
            setNoNetwork(false);
        }
        showContent();
        loadFinishedLiveData.postValue(null);
        loading = false;
    }

    /**
     * Before init this is a no-op, so restoreFeeds later finds no parcel and falls back to a
     * refresh.
     */
    public void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 51172).isSupported) {
            return;
        }
        if (feedManager != null) {
            outState.putParcelable("ArticleFeedList", feedManager.getFeedList());
        }
    }

    /**
     * Hands the manager to the callback synchronously, typed as a FollowFeedList; before init the
     * callback receives null.
     */
    public void bindFeedManager(DataCallback<FollowFeedList> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, quickRedirect, false, 51181).isSupported) {
            return;
        }
        dataCallback.onData(feedManager);
    }

    /**
     * The checks run in a fixed order, so the first match wins. For example, an item that is both
     * owner and video opens through openCategoryPage, not openFeedWithType. An item that matches
     * no branch opens nothing, but the click is still logged.
     */
    public void onItemClick(Context context, int position, FollowItemData data, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position), data, callback}, this, quickRedirect, false, 51149).isSupported) {
            return;
        }
        if (data.isOwner() || data.isAtlas()) {
            openCategoryPage(context, data, callback);
        } else if (data.isPublish()) {
            openAuthorDiary(context, data);
        } else if (data.isVideo() || data.isDraft()) {
            openFeedWithType(context, position, data, callback);
        } else if (data.hasDisplayUrl()) {
            openFeedUrl(context, data, callback);
        }
        // The position serves as the request code that openFeedWithType receives.
        UserCenterLogHelper.reportClickWithGoods(prePage, curPage, "click_diary", "", data.getGroupId(), "diary", "", "", "", getImpressionExtras());
    }


    private void openFeedUrl(Context context, FollowItemData data, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{context, data, callback}, this, quickRedirect, false, 51165).isSupported) {
            return;
        }
        // Adds tab_name and enter_from as "be_null" to the item's log map, then appends them to
        // the item URL with LogParams.addToUrl before opening it as a web page.
        ILogParams params = LogParams.create(data.getLogMap());
        params.put("tab_name", "be_null");
        params.put("enter_from", "be_null");
        String url = LogParams.addToUrl(data.getUrl(), params);
        UserCenterManager.getInstance().openWebPage(context, url, "", (JsCallback) null);
    }

    private void openAuthorDiary(Context context, FollowItemData item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, quickRedirect, false, 51155).isSupported) {
            return;
        }

        LogParams params = LogParams.create(item.getLogMap()).put("enter_from", "click_publish").put("tab_name", "other");
        UserCenterManager.getInstance().openAuthorDiaryPage(context, item.getUrl(), params);
    }

    private void openCategoryPage(Context context, FollowItemData item, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{context, item, callback}, this, quickRedirect, false, 51177).isSupported) {
            return;
        }

        // is_atlas is written as the string "true" or "false" by concatenating an empty string.
        LogParams params = LogParams.create(item.getLogMap()).put("enter_from", "click_publish").put("tab_name", "other")
                .put("is_atlas", item.isAtlas() + "");
        // The ResultListener2 ignores the outcome, so a failed open is not surfaced here.
        UserCenterManager.getInstance().openItemWithLog(context, item.getGroupId(), item.getTitle(), params, new ResultListener2() {

            @Override
            public void onResult(boolean isSuccess, int resultCode) {
            }
        });
    }

    /**
     * The requestCode is the list position passed by onItemClick. The category_id and feed_type
     * log keys are added on top of the item's log map.
     */
    public void openFeedWithType(Context context, int requestCode, FollowItemData item, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(requestCode), item, callback}, this, quickRedirect, false, 51179).isSupported) {
            return;
        }

        LogParams params = LogParams.create(item.getLogMap()).put("enter_from", "click_publish").put("tab_name", "other").put("category_id", "homed_weitoutiao_ower").put("feed_type", String.valueOf(item.getFeedType()));
        UserCenterManager.getInstance().openPageWithTypeAndLog(context, requestCode, item.getGroupId(), params, new ResultListener2() {

            @Override
            public void onResult(boolean isSuccess, int resultCode) {
            }
        });
    }

    /**
     * A null context or item shows nothing. Feed type 4 gets two buttons, wired to onEditClick and
     * onDeleteMenuClick, and an owner's video feed gets onEditVideoClick and onVideoDeleteClick.
     * Every other item gets a single-button dialog wired to onDeleteOtherClick. All three delete
     * paths go through showDeleteConfirm.
     */
    public void showFeedMenu(Context context, FollowItemData data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, quickRedirect, false, 51158).isSupported) {
            return;
        }

        if (context == null || data == null) {
            return;
        }

        SSBottomTipDialog.Builder builder = new SSBottomTipDialog.Builder();

        if (data.getFeedType() == 4) {
            builder.setFirstButton("编辑笔记", SSBottomTipDialog.ButtonStyle.BLACK)
                    .setSecondButton("删除", SSBottomTipDialog.ButtonStyle.RED)
                    .setFirstListener((di, i) -> onEditClick(context, data, di, i))
                    .setSecondListener((di, i) -> onDeleteMenuClick(context, data, di, i));
        } else if (data.isVideoFeed() && data.isOwner()) {
            builder.setFirstButton("编辑视频", SSBottomTipDialog.ButtonStyle.BLACK)
                    .setSecondButton("删除", SSBottomTipDialog.ButtonStyle.RED)
                    .setFirstListener((dialog, which) -> onEditVideoClick(context, data, dialog, which))
                    .setSecondListener((dialog, which) -> onVideoDeleteClick(context, data, dialog, which));
        } else {
            builder.setStyle(SSBottomTipDialog.Style.ONE_BUTTON)
                    .setFirstButton("删除", SSBottomTipDialog.ButtonStyle.RED)
                    .setFirstListener((dialog, which) -> onDeleteOtherClick(context, data, dialog, which));
        }
        builder.build(context).show();
    }

    /**
     * Edit opens the profile page for the item's groupId with its owner flag; the video edit path
     * below does the same.
     */
    private void onEditClick(Context context, FollowItemData data, DialogInterface di, int i) {
        if (PatchProxy.proxy(new Object[]{context, data, di, new Integer(i)}, this, quickRedirect, false, 51141).isSupported) {
            return;
        }
        openProfile(context, data.isOwner(), data.getGroupId());
    }

    private void onDeleteMenuClick(Context context, FollowItemData data, DialogInterface di, int i) {
        if (PatchProxy.proxy(new Object[]{context, data, di, new Integer(i)}, this, quickRedirect, false, 51153).isSupported) {
            return;
        }
        showDeleteConfirm(context, data);
    }

    private void onEditVideoClick(Context context, FollowItemData data, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, data, dialog, new Integer(which)}, this, quickRedirect, false, 51166).isSupported) {
            return;
        }
        openProfile(context, data.isOwner(), data.getGroupId());
    }

    private void onVideoDeleteClick(Context context, FollowItemData data, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, data, dialog, new Integer(which)}, this, quickRedirect, false, 51180).isSupported) {
            return;
        }
        showDeleteConfirm(context, data);
    }

    private void onDeleteOtherClick(Context context, FollowItemData data, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, data, dialog, new Integer(which)}, this, quickRedirect, false, 51148).isSupported) {
            return;
        }
        showDeleteConfirm(context, data);
    }

    /**
     * A second confirmation dialog. Only its first button has a listener, which leads to
     * onReportClick; the second button has no listener set here.
     */
    private void showDeleteConfirm(Context context, FollowItemData data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, quickRedirect, false, 51156).isSupported) {
            return;
        }

        if (context == null || data == null) {
            return;
        }

        new SSBottomTipDialog.Builder()
                .setFirstButton("删除内容", SSBottomTipDialog.ButtonStyle.RED)
                .setSecondButton("取消", SSBottomTipDialog.ButtonStyle.BLACK)
                .setFirstListener((dialog, which) -> onReportClick(context, data, dialog, which))
                .build(context).show();
    }

    private void onReportClick(Context context, FollowItemData data, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{context, data, dialog, new Integer(which)}, this, quickRedirect, false, 51145).isSupported) {
            return;
        }
        // The feed type is passed as its decimal string, so type 4 becomes "4".
        reportFeed(context, data.getGroupId(), String.valueOf(data.getFeedType()));
    }

    private void reportFeed(Context context, String groupId, String feedType) {
        if (PatchProxy.proxy(new Object[]{context, groupId, feedType}, this, quickRedirect, false, 51147).isSupported) {
            return;
        }
        // Opens "article_page" in "style_other" mode for the group, with the feed type as the last
        // argument.
        UserCenterManager.getInstance().openPageWithStyle(context, "article_page", "style_other", groupId, feedType);
    }

    private void openProfile(Context context, boolean owner, String groupId) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(owner ? (byte) 1 : (byte) 0), groupId}, this, quickRedirect, false, 51159).isSupported) {
            return;
        }
        UserCenterManager.getInstance().openProfilePage(context, groupId, owner, null);
    }

    /**
     * The target state is the inverse of the current one, and the count moves by one. For example,
     * a favored item with 10 likes gives favor=false and newCount=9, and an unfavored item with 10
     * likes gives favor=true and newCount=11.
     */
    public void toggleFavor(final FollowItemData data, final FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, quickRedirect, false, 51183).isSupported) {
            return;
        }

        ILogParams params = LogParams.create(data.getLogMap());
        params.put("enter_from", "click_publish");
        params.put("tab_name", "other");
        params.put("extra_params", "diary");

        final boolean favor = !data.isFavored();
        int count = data.getFavorCount();
        final int newCount = favor ? count + 1 : count - 1;
        // The like or cancel event is logged only when no page fetch or like request is in flight.
        // The request below is still sent either way.
        if (!loading) {
            if (favor) {
                UserCenterLogHelper.reportRealtimeLike(prePage, curPage, params, getImpressionExtras());
            } else {
                UserCenterLogHelper.reportCancelRealtimeLike(prePage, curPage, params, getImpressionExtras());
            }
        }
        // Only onStart is overridden, so the caller's callback receives the target state and count
        // when the request starts; success and error use EmptyResultCallback's defaults. If
        // groupId is empty, requestFollow returns early and callback is never called.
        requestFollow(data.getGroupId(), favor, new EmptyResultCallback<String>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 51137).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccessWithFlag(data.getGroupId(), favor, newCount);
                }
            }
        });
    }

    /**
     * The log params and the page params are built separately, and both carry group_id.
     */
    public void openFeedDetail(Context context, FollowItemData data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, quickRedirect, false, 51182).isSupported) {
            return;
        }
        LogParams logParams = LogParams.create()
                .put("group_id", data.getGroupId())
                .put("enter_from", "click_publish")
                .put("tab_name", "other");
        IParams params = CommonParams.create().put("group_id", data.getGroupId()).put("feed_type", String.valueOf(data.getFeedType()));
        // display_url is added only when the item has a non-empty URL and hasDisplayUrl() is true.
        if (!TextUtils.isEmpty(data.getUrl()) && data.hasDisplayUrl()) {
            params.put("display_url", data.getUrl());
        }
        UserCenterManager.getInstance().openParamsPage(context, params, logParams, null);
    }

    public void openSubTag(Context context, FollowItemData data, String id) {
        if (PatchProxy.proxy(new Object[]{context, data, id}, this, quickRedirect, false, 51152).isSupported) {
            return;
        }
        LogParams params = LogParams.create()
                .put("sub_id", id)
                .put("enter_from", "click_publish")
                .put("tab_name", "other");
        // Opens the sub-tag page first, then logs the tag click with the item's groupId and
        // "be_null" placeholders.
        UserCenterManager.getInstance().openSubTagPage(context, id, params);
        UserCenterLogHelper.reportClickWithIdsPartial(prePage, curPage, "tab_content_tag", id, data.getGroupId(), "be_null", "be_null", getImpressionExtras());
    }

    public void toggleFollow(FollowItemData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 51151).isSupported) {
            return;
        }
        // isUserFavor() is read as the current follow state, and the request below sends its
        // inverse.
        boolean isFollow = item.isUserFavor();
        String groupId = item.getGroupId();
        int type = item.getFeedType();
        int count = item.getFollowCount();

        ILogParams params = LogParams.create(item.getLogMap());
        params.put("enter_from", "click_publish");
        params.put("tab_name", "other");
        params.put("extra_params", "diary");

        if (!isFollow) {
            UserCenterLogHelper.reportRealtimeFavourite(prePage, curPage, params, getImpressionExtras());
        } else {
            UserCenterLogHelper.reportCancelRealtimeFavourite(prePage, curPage, params, getImpressionExtras());
        }

        if (followHelper != null) {
            // The last argument is the channel key curPage + authorId + groupId. For example, "p"
            // + "a" + "g" gives "pag". onUserFavor compares an action's channel with the same
            // concatenation to decide whether it can update by position.
            followHelper.reportWithExtra(!isFollow, groupId, "", String.valueOf(type), count, curPage + authorId + groupId);
        }
    }

    public void openShare(Activity activity, String sourceInfo, String url) {
        if (PatchProxy.proxy(new Object[]{activity, sourceInfo, url}, this, quickRedirect, false, 51142).isSupported) {
            return;
        }

        // Passes the current page id so the opened page can log where it was entered from.
        UserCenterManager.getInstance().openPage(activity, sourceInfo, "", url, curPage);
    }

    public void openTopic(Context context, String title, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{context, title, callback}, this, quickRedirect, false, 51164).isSupported) {
            return;
        }

        LogParams params = LogParams.create()
                .put("enter_from", "click_publish")
                .put("tab_name", "other")
                .put("sub_id", title);
        // The topic title is both the page target and the sub_id log value, and the result
        // listener ignores the outcome.
        UserCenterManager.getInstance().openPageWithLogAndCallback(context, title, params, new ResultListener2() {

            @Override
            public void onResult(boolean isSuccess, int resultCode) {
            }
        });
    }

    /**
     * The removal runs on a ThreadUtils2 worker. The list is republished through
     * onPageLoaded(true) only when removeFeed reports that it removed something, so an unknown id
     * posts nothing.
     */
    public void deleteArticle(final String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, quickRedirect, false, 51150).isSupported) {
            return;
        }

        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51139).isSupported) {
                    return;
                }
                if (feedManager.removeFeed(id)) {
                    onPageLoaded(true);
                }
            }
        });
    }

    public void openRelatedContent(Context context, String title, String url, int type) {
        if (PatchProxy.proxy(new Object[]{context, title, url, new Integer(type)}, this, quickRedirect, false, 51161).isSupported) {
            return;
        }
        ILogParams params = LogParams.create();
        // enter_from is added only for type 1, and tab_name is always added. The params are then
        // appended to the URL before it opens.
        if (type == 1) {
            params.put("enter_from", "click_related_content_bar");
        }
        params.put("tab_name", "other");
        url = LogParams.addToUrl(url, params);
        UserCenterManager.getInstance();
        UserCenterManager.getInstance().openWebUrl(context, title, url);
    }

    public void openUri(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, quickRedirect, false, 51154).isSupported) {
            return;
        }
        // An empty or null URL is ignored, and Uri.parse is never reached.
        if (!TextUtils.isEmpty(url)) {
            UserCenterManager.getInstance().openUri(context, Uri.parse(url));
        }
    }

    private boolean isCurrentUser(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, quickRedirect, false, 51169);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String currentUser = UserCenterManager.getInstance().getUserIdString();
        // TextUtils.equals treats two nulls as equal, so a null author id matches when no current
        // user id is available.
        return TextUtils.equals(userId, currentUser);
    }

    /**
     * Nothing is shared when the item is null, the feed is null or the feed has no ShareInfo. The
     * ShareInfo returned by the feed is changed in place before sharing.
     */
    public void showShareDialog(Context context, FollowItemData item, FollowActionListener.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{context, item, callback}, this, quickRedirect, false, 51167).isSupported) {
            return;
        }

        if (item == null) {
            return;
        }
        Feed feed = (Feed) item.getFeed();

        if (feed != null && feed.getShareInfo() != null) {
            final ShareInfo info = feed.getShareInfo();
            if (info == null) {
                return;
            }
            // For items whose author is not the current user, the report type is set to "0".
            if (!isCurrentUser(item.getAuthorId())) {
                info.setReportType("0");
            }
            info.setGroupId(feed.getGroupId());
            info.setShowDisLike(true);
            String watermarkUrl = "";
            boolean hasMark = false;
            Image image = info.getImage();

            // The watermark state is read only when ImageSignTools.isWork returns true and the
            // share info has an image. Otherwise hasMark stays false and the share proceeds
            // directly.
            if (ImageSignTools.isWork(context) && image != null) {
                hasMark = UserCenterManager.getInstance().toggleFlag(image.isWaterMarkOpen());
                watermarkUrl = image.getWaterMark();
            }

            // A watermarked image with no watermark URL yet is bound asynchronously, and sharing
            // resumes in onWaterMarkReady. In every other case the share starts at once.
            if (hasMark && TextUtils.isEmpty(info.getWaterMarkUrl())) {
                UserCenterManager.getInstance().bindImage(image, watermarkUrl, (newUrl) -> onWaterMarkReady(info, context, item, callback
                        , newUrl));
            } else {
                doShare(context, item, callback, info);
            }
        }
    }

    /**
     * An empty URL leaves the share info unchanged, but the share still goes ahead, just without
     * the watermarked image.
     */
    private void onWaterMarkReady(ShareInfo info, Context context, FollowItemData item, FollowActionListener.Callback2 callback, String url) {
        if (PatchProxy.proxy(new Object[]{info, context, item, callback, url}, this, quickRedirect, false, 51162).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            info.setOriginalImage(url);
            info.setWaterMarkUrl(url);
        }
        doShare(context, item, callback, info);
    }

    private void doShare(Context context, FollowItemData item, FollowActionListener.Callback2 callback, ShareInfo info) {
        if (PatchProxy.proxy(new Object[]{context, item, callback, info}, this, quickRedirect, false, 51168).isSupported) {
            return;
        }
        if (info != null) {
            // Existing extras are reused and added to; a fresh CommonParams is created when there
            // are none. The page ids and group id are added for logging, and the cover URI only
            // when an image exists.
            IParams params = info.getExtra();
            if (params == null) {
                params = new CommonParams();
            }
            if (params != null) {
                params.put("cur_page_id_log", curPage);
                params.put("from_page_id_log", prePage);
                params.put("group_id_log", item.getGroupId());
                if (info.getImage() != null) {
                    params.put("cover_uri_log", info.getImage().getUri());
                }
                info.setExtraParams(params);
            }
        }

        boolean result = startShare(context, info, new LogReporter() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onEvent(String platform, ILogParams params) {
                if (PatchProxy.proxy(new Object[]{platform, params}, this, quickRedirect, false, 51140).isSupported) {
                    return;
                }
                // A platform event is logged only when the platform name is non-empty, but the
                // callback below fires for every onEvent.
                if (!TextUtils.isEmpty(platform)) {
                    UserCenterLogHelper.reportSharePlatformParams(LogParams.create(item.getLogMap()).setCurPage(curPage).setPrePage(prePage).setControlsId(platform).setExtraParams("diary"), getImpressionExtras());
                }
                if (item != null) {
                    if (callback != null) {
                        // The callback receives the item's index plus one. For example, index 3 is
                        // reported as 4.
                        int count = item.getIndex();
                        String id = item.getGroupId();
                        callback.onSuccess(id, count + 1);
                    }
                }

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onEventWithParams(String name, ILogParams params) {

            }
        });
        // startShare returns false only for a null ShareInfo, in which case a fixed message is
        // shown.
        if (!result) {
            showMessage("分享失败");
        }
    }

    /**
     * Static, so the PatchProxy call passes a null target and true for the static flag. Returns
     * true as soon as the share is handed to UserCenterManager, not when it completes.
     */
    public static boolean startShare(Context context, ShareInfo info, LogReporter reporter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, reporter}, null, quickRedirect, true, 51160);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (info != null) {
            UserCenterManager.getInstance().share(context, info, reporter);
            return true;
        }
        return false;
    }

    public void openArticleList(Context context, boolean owner, String categoryId) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(owner ? (byte) 1 : (byte) 0), categoryId}, this, quickRedirect, false, 51144).isSupported) {
            return;
        }

        // Logged-in users leave the circle when owner is true and join it otherwise. Logged-out
        // users are sent to login with join_circle as the source, and no join happens afterwards
        // in this code.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            if (owner) {
                UserCenterManager.getInstance().quitCircle(context, "other_article_list", categoryId, "");
            } else {
                UserCenterManager.getInstance().joinCircle(context, "other_article_list", categoryId, "");
            }
        } else {
            ILogParams params = LogParams.create("source_info", "join_circle");
            params.put("enter_from", "click_category");
            UserCenterManager.getInstance().loginWithCallback(context, params, null);
        }
    }

    public void openCategory(Context context, FollowItemData item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, quickRedirect, false, 51184).isSupported) {
            return;
        }

        // Opens the item's category with only enter_from set, without the item's own log map.
        LogParams params = LogParams.create().put("enter_from", "click_category");
        UserCenterManager.getInstance().openCategoryWithParams(context, item.getCategoryId(), params);
    }

    public void onActions(AppInfoProvider... actions) {
        if (PatchProxy.proxy(new Object[]{actions}, this, quickRedirect, false, 51173).isSupported) {
            return;
        }
        // Actions are dispatched on the string returned by getUserId(). Null actions and unknown
        // names are skipped, and each action in the array is handled in turn.
        for (AppInfoProvider action : actions) {
            if (action != null) {
                if ("action_circle_join".equals(action.getUserId())) {
                    if (feedManager != null) {
                        String mainCircleId = (String) action.getExtra("circle_id");
                        // Only the "1" string counts as joined; anything else, including a missing
                        // extra, counts as left.
                        boolean joined = "1".equals(action.getExtra("join"));
                        List<Integer> positions = feedManager.setCircleFollowing(mainCircleId, joined);
                        // Positions are posted only when the manager reports at least one changed
                        // item, so a circle not present in the list posts nothing.
                        if (positions != null && positions.size() >= 1) {
                            circleJoinLiveData.postValue(positions);
                        }
                    }
                } else if ("action_article_delete".equals(action.getUserId())) {
                    deleteArticle((String) action.getExtra("group_id"));
                } else if ("action_user_favor".equals(action.getUserId())) {
                    onUserFavor(action);
                }
            }
        }
    }

    /**
     * Returns early before init or for a null action, and also when the action carries a non-empty
     * image_uri extra.
     */
    private void onUserFavor(AppInfoProvider action) {
        if (PatchProxy.proxy(new Object[]{action}, this, quickRedirect, false, 51175).isSupported) {
            return;
        }
        if (feedManager == null || action == null) {
            return;
        }

        String groupId = (String) action.getExtra("group_id");
        String favor = (String) action.getExtra("favor");
        String feedType = (String) action.getExtra("feed_type");
        String showTip = (String) action.getExtra("show_tip");
        String imgUrl = (String) action.getExtra("image_uri");
        String channel = action.getChannel();

        if (!TextUtils.isEmpty(imgUrl)) {
            return;
        }

        boolean isFavor = "1".equals(favor);
        Integer favorPosition = (Integer) action.getExtra("favor_position");
        // Fast path: the action carries a non-negative favor_position and its channel equals
        // curPage + authorId + groupId, the key toggleFollow sends. In that case the item is
        // updated at that position directly. Otherwise the manager searches by groupId, and -1
        // means not found, so nothing is posted.
        if (favorPosition != null && favorPosition >= 0 && TextUtils.equals(channel, curPage + authorId + groupId)) {
            feedManager.updateFavor(favorPosition, groupId, isFavor);
            List<Integer> positions = new ArrayList<>();
            positions.add(favorPosition);
            favorLiveData.postValue(positions);
        } else {
            int position = feedManager.updateFavor(groupId, isFavor);
            if (position != -1) {
                List<Integer> positions = new ArrayList<>();
                positions.add(position);
                favorLiveData.postValue(positions);
            }
        }
        // The show_tip extra is set to "0" on the action before posting, so a later read of the
        // same action object sees the tip as already handled.
        if ("1".equals(showTip)) {
            action.putExtra("show_tip", "0");
            tipLiveData.postValue(new String[]{isFavor ? "1" : "0", groupId, feedType});
        }
    }

    // The favor packet guide for a just-favored item, shown through the user centre's guide page.
    public void showFavorPacketGuidePopWindow(Activity activity, String groupId, String feedType) {
        UserCenterManager.getInstance().openPage(activity, groupId, feedType, "", curPage);
    }
}
