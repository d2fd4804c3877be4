/*
 * Drives the favorites-folder list for its fragment: it owns a FavorPacketListManager, loads pages
 * through FavorPacketApi and reports to the UI through LiveData fields, using postValue, which can
 * be called from any thread. initDataHelper must run before setupPage or any load, because the
 * load paths use dataHelper without a null check. setupPage either restores a saved list or
 * requests the first page. refreshList, silentReload and loadMore all go through
 * requestPacketList, whose requesting flag drops calls made while a request is in flight. List
 * data is read in the request callback's onStart and merged into the manager, then onListLoaded
 * posts positions, the empty or load-more state and a completion event. Rename, delete and count
 * events arrive through onActions and update the manager in place.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

/**
 * @Description 收藏夹列表页面ViewModel
 */

public class FavorPacketListViewModel4Fragment extends LoadingViewModel {
    /**
     * Hotfix hook that PatchProxy checks at the start of each method and callback here.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until initDataHelper runs; only handleAction and saveState check for that.
     */
    public FavorPacketListManager dataHelper;
    private int listType;
    /**
     * Page name used as the page id when share events are logged.
     */
    public String pageId;
    /**
     * Added as pre_page to URLs opened through openUrl, and logged with share events.
     */
    public String prePage;
    /**
     * Positions the manager reports as removed, posted after a refresh merge or a delete action.
     */
    private MutableLiveData<Integer[]> removedPositions = new MutableLiveData<>();
    private MutableLiveData<Integer> renamedPosition = new MutableLiveData<>();
    private MutableLiveData<Integer> countChangedPosition = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    /**
     * Completion signal that carries no value; it is always posted as null.
     */
    private MutableLiveData<Void> loadCompleted = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    private MutableLiveData<String> emptyTip = new MutableLiveData<>();
    /**
     * Set just before an API call and cleared in each callback; while it is true,
     * requestPacketList ignores new calls.
     */
    public boolean requesting = false;

    /**
     * The manager receives the application context, not the context passed in.
     */
    public void initDataHelper(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 54538).isSupported) {
            return;
        }
        dataHelper = new FavorPacketListManager(context.getApplicationContext());
    }

    /**
     * Stores the page fields, then loads; a null savedInstanceState leads to a network load of the
     * first page.
     */
    public void setupPage(Bundle savedInstanceState, String fromPage, String prePage, int listType) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, fromPage, prePage, new Integer(listType)}, this, patchRedirect, false, 54549).isSupported) {
            return;
        }
        this.pageId = fromPage;
        this.listType = listType;
        this.prePage = prePage;

        loadFromBundle(savedInstanceState);
    }

    public void refreshList() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54547).isSupported) {
            return;
        }
        // Offset "0" asks for the first page, and needRefresh true makes requestPacketList call
        // setLoading(false) before the request.
        requestPacketList("0", dataHelper.getPageSize(), true);
    }

    public void silentReload() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54540).isSupported) {
            return;
        }
        // Same first-page request, but without that setLoading call.
        requestPacketList("0", dataHelper.getPageSize(), false);
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54545).isSupported) {
            return;
        }
        // Nothing is requested once the manager reports no more pages; the manager's own cursor
        // picks the next page.
        if (dataHelper.isHasMore()) {
            requestPacketList(dataHelper.getOffset(), dataHelper.getPageSize(), false);
        }
    }

    private void loadFromBundle(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 54537).isSupported) {
            return;
        }
        setLoading(false);
        // Restore and merge are handed to ThreadUtils2; onListLoaded only uses postValue, which
        // works from any thread.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54525).isSupported) {
                    return;
                }
                if (savedInstanceState != null) {
                    // Reads the same key that saveState writes.
                    FavorPacketList packetList = savedInstanceState.getParcelable("FavorPacketList");
                    if (packetList != null) {
                        // A restored list is merged as the first page; if the manager returns no
                        // positions, nothing is posted.
                        Integer[] positions = dataHelper.updatePacketList("0", packetList, true);
                        if (positions != null) {
                            onListLoaded(true, positions);
                        }
                    } else {
                        // A bundle without a saved list falls back to a fresh first-page request,
                        // as a null bundle does below.
                        refreshList();
                    }
                } else {
                    refreshList();
                }
            }
        });
    }


    private void requestPacketList(String offset, String pageSize, boolean needRefresh) {
        if (PatchProxy.proxy(new Object[]{offset, pageSize, new Byte(needRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54536).isSupported) {
            return;
        }
        // A call made while a request is in flight is dropped, not queued; for example,
        // refreshList during a loadMore request does nothing.
        if (requesting) {
            return;
        }
        if (needRefresh) {
            setLoading(false);
        }
        requesting = true;
        FavorPacketApi.queryFavorPacketList(String.valueOf(offset), String.valueOf(pageSize), "1", new EmptyResultCallback<FavorPacketList>() {
            @Override
            public void onStart(ApiResult<FavorPacketList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 54528).isSupported) {
                    return;
                }
                // Merges using the offset this request was made with, which the callback captures;
                // non-null positions go to onListLoaded as a refresh, and null as a plain load.
                Integer[] positions = dataHelper.updatePacketList(offset, response.getData(), false);
                if (positions != null) {
                    onListLoaded(true, positions);
                } else {
                    onListLoaded(false, positions);
                }
                requesting = false;
            }

            @Override
            public void onSuccess(ApiResult<FavorPacketList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 54527).isSupported) {
                    return;
                }
                super.onSuccess(response);
                showNetworkError();
                requesting = false;
            }

            @Override
            public void onError(ApiResult<FavorPacketList> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 54526).isSupported) {
                    return;
                }
                super.onError(response);
                // Shows the network message along with the current rows or the error tip, and
                // frees the guard for the next request.
                showNetworkError();
                requesting = false;
            }
        });
    }

    /**
     * Posts the removed positions only when isRefresh is true and positions exist. rebuildItems
     * then decides the state: zero rows shows the empty tip, otherwise the manager's hasMore
     * drives the load-more state. Example: 3 rows and no further pages posts the end tip and
     * false.
     */
    public void onListLoaded(boolean isRefresh, Integer[] positions) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), positions}, this, patchRedirect, false, 54551).isSupported) {
            return;
        }
        if (isRefresh && positions != null) {
            removedPositions.postValue(positions);
        }
        if (dataHelper.rebuildItems() == 0) {
            showEmptyState();
        } else {
            updateLoadMoreState(dataHelper.isHasMore());
        }
        showContent();
        loadCompleted.postValue(null);
    }

    private void updateLoadMoreState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54550).isSupported) {
            return;
        }
        showContent();
        if (hasMore) {
            hasMoreLiveData.postValue(true);
        } else {
            emptyTip.postValue("已经到底了");
            hasMoreLiveData.postValue(false);
        }
    }

    /**
     * Posts the completion event, the no-folders tip and hasMore false.
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54534).isSupported) {
            return;
        }
        showContent();
        loadCompleted.postValue(null);
        emptyTip.postValue("还没有收藏夹哦～");
        hasMoreLiveData.postValue(false);
    }

    /**
     * With no rows, the network tip and hasMore false are posted; with rows still present, they
     * stay shown and hasMore is posted as true.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54535).isSupported) {
            return;
        }
        showMessage("网络不给力");
        showContent();
        loadCompleted.postValue(null);
        if (dataHelper.rebuildItems() == 0) {
            emptyTip.postValue("网络开小差了~");
            hasMoreLiveData.postValue(false);
        } else {
            hasMoreLiveData.postValue(true);
        }
    }

    public MutableLiveData<Integer[]> getRemovedPositions() {
        return removedPositions;
    }

    public MutableLiveData<Integer> getRenamedPosition() {
        return renamedPosition;
    }

    public MutableLiveData<Integer> getCountChangedPosition() {
        return countChangedPosition;
    }

    public MutableLiveData<Void> getLoadCompleted() {
        return loadCompleted;
    }

    public MutableLiveData<Boolean> getHasMoreLiveData() {
        return hasMoreLiveData;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public MutableLiveData<String> getEmptyTip() {
        return emptyTip;
    }

    /**
     * Writes the manager's list under the key that loadFromBundle reads; nothing is written while
     * dataHelper is null.
     */
    public void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 54541).isSupported) {
            return;
        }
        if (dataHelper != null) {
            outState.putParcelable("FavorPacketList", dataHelper.getPacketList());
        }
    }

    /**
     * Hands over the current manager at once; it is null before initDataHelper has run.
     */
    public void fetchDataHelper(DataCallback<FavorPacketListManager> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 54548).isSupported) {
            return;
        }
        callback.onData(dataHelper);
    }

    /**
     * 打开链接，并附带 pre_page 参数
     */
    public void openUrl(Context activity, String url, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{activity, url, logParams}, this, patchRedirect, false, 54539).isSupported) {
            return;
        }
        // A null context or an empty URL opens nothing.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (logParams == null) {
            logParams = LogParams.create();
        }

        if (logParams != null) {
            // The same params object is added to the URL and passed to openUri, so pre_page
            // travels both in the URL and in the params.
            logParams.put("pre_page", prePage);
            url = logParams.addToUrl(url);
        }
        UserCenterManager.getInstance().openUri(activity,  Uri.parse(url), logParams);
    }

    public void share(Context activity, ShareInfo shareInfo) {
        if (PatchProxy.proxy(new Object[]{activity, shareInfo}, this, patchRedirect, false, 54546).isSupported) {
            return;
        }
        // A null shareInfo shows a failure toast instead of sharing.
        if (shareInfo != null) {
            UserCenterManager.getInstance().share(activity, shareInfo, new LogReporter() {
                @Override
                public void onEvent(String eventName, ILogParams params) {
                    if (PatchProxy.proxy(new Object[]{eventName, params}, this, patchRedirect, false, 54529).isSupported) {
                        return;
                    }
                    // Logs each share event as a click on the folder list's share button, with
                    // "be_null" in the three id fields and extras from getLogExtras.
                    UserCenterLogHelper.reportClickWithIdsPartial(pageId, prePage,
                            "btn_share_favourites_list", eventName,
                            "be_null",
                            "be_null",
                            "be_null",
                            getLogExtras());
                }

                @Override
                public void onEventWithParams(String eventName, ILogParams params) {

                }

                @Override
                public void onShow() {

                }
            });
        } else {
            ToastUtils.show(activity, "分享失败");
        }
    }

    public void cancelShareRequest() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 54542).isSupported) {
            return;
        }
        FavorPacketApi.cancelShare(new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 54532).isSupported) {
                    return;
                }
                // Posts a refresh event as soon as the cancel call starts.
                refreshEvent.postValue(null);
            }

            @Override
            public void onSuccess(ApiResult<Void> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 54531).isSupported) {
                    return;
                }
                errorMessage.postValue(response.getError().getMessage());
            }

            @Override
            public void onError(ApiResult<Void> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 54530).isSupported) {
                    return;
                }
                errorMessage.postValue(response.getError().getMessage());
            }
        });
    }

    public void onActions(AppInfoProvider[] providers) {
        if (PatchProxy.proxy(new Object[]{providers}, this, patchRedirect, false, 54543).isSupported) {
            return;
        }
        // Null entries are skipped; only providers whose getUserId is "action_favor_packet" are
        // handled.
        for (AppInfoProvider provider : providers) {
            if (provider == null) {
                continue;
            }
            if ("action_favor_packet".equals(provider.getUserId())) {
                handleAction(provider);
            }
        }
    }

    private void handleAction(AppInfoProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, patchRedirect, false, 54533).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }
        if (dataHelper == null) {
            return;
        }
        // The instanceof check also rejects a missing type, since null is never an instance of
        // String.
        if (!(provider.getExtra("type") instanceof String)) {
            return;
        }
        String type = (String) provider.getExtra("type");
        // Rename needs string favorites_id and name extras; only a non-negative position from the
        // manager is posted as renamed.
        if ("type_rename".equals(type)) {
            if (provider.getExtra("favorites_id") instanceof String && provider.getExtra("name") instanceof String) {
                int renamedPosition = dataHelper.renamePacket((String) provider.getExtra("favorites_id"), (String) provider.getExtra("name"));
                if (renamedPosition >= 0) {
                    this.renamedPosition.postValue(renamedPosition);
                }
            }
        } else if ("type_delete".equals(type)) {
            // Delete needs a string favorites_id and posts the manager's removed positions when it
            // returns any.
            if (provider.getExtra("favorites_id") instanceof String) {
                Integer[] removePositions = dataHelper.removePacket((String) provider.getExtra("favorites_id"));
                if (removePositions != null) {
                    removedPositions.postValue(removePositions);
                }
            }
        } else if ("type_content_count".equals(type)) {
            // Count update needs string favorites_id and count extras and posts a non-negative
            // position to countChangedPosition.
            if (provider.getExtra("favorites_id") instanceof String && provider.getExtra("count") instanceof String) {
                int renamedPosition = dataHelper.updatePacketCount((String) provider.getExtra("favorites_id"), (String) provider.getExtra("count"));
                if (renamedPosition >= 0) {
                    countChangedPosition.postValue(renamedPosition);
                }
            }
        }
    }
}
