/*
 * Loads the spaces of a target user and hands them to MineHomeFragment through spaceListLiveData,
 * while driving the loading, empty and content states inherited from LoadingViewModel. start
 * records the page ids, target and publish flag. Like refresh and errorRefresh, it then calls
 * loadData, which drops calls while a request is in flight. On the first load after publishing,
 * loadData waits one second on a main-looper handler before requestSpaceList queries SpaceApi.
 * Each request callback clears the loading and firstLoad flags.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.space.request.SpaceApi;
import com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListActivity;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class MineHomeViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled from the request callback with postValue, which delivers the value to observers on
     * the main thread.
     */
    public MutableLiveData<SpaceList> spaceListLiveData = new MutableLiveData<>();
    /**
     * Set by start and reused by every later load as the id of the user whose spaces are fetched.
     */
    private String targetId;
    public SpaceList spaceList;
    /**
     * True from the moment a load is accepted until one of the request callbacks runs; loadData
     * returns at once while it is set.
     */
    public boolean loading = false;
    private String pageId;
    private String fromPageId;
    private boolean fromPublish = false;
    /**
     * Stays true until the first request callback. Together with fromPublish, it decides whether
     * the request waits one second.
     */
    public boolean firstLoad = true;
    /**
     * Main-looper handler used only to post the delayed request; its message handler does nothing.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new WeakHandler.IHandler() {
        @Override
        public void handleMsg(Message msg) {
        }
    });

    public void start(Context context, String fromPage, String page, String id, boolean isFromPublish) {
        if (PatchProxy.proxy(new Object[]{context, fromPage, page, id, new Byte(isFromPublish ? (byte) 1 : 0)}, this, patchRedirect, false, 64205).isSupported) {
            return;
        }
        // refresh and errorRefresh reuse the ids and flag stored here, so start has to run before
        // them.
        this.fromPageId = fromPage;
        this.pageId = page;
        this.targetId = id;
        this.fromPublish = isFromPublish;
        loadData(context, true);
    }

    public void refresh(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64208).isSupported) {
            return;
        }
        loadData(context, true);
    }

    public void errorRefresh(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64210).isSupported) {
            return;
        }
        loadData(context, true);
    }

    private void loadData(final Context context, final boolean isRefresh) {
        // A load arriving while another is in flight is dropped, so tapping retry twice quickly
        // issues one request.
        if (PatchProxy.proxy(new Object[]{context, new Byte(isRefresh ? (byte) 1 : 0)}, this, patchRedirect, false, 64209).isSupported || this.loading) {
            return;
        }
        if (isRefresh) {
            setLoading(false);
        }
        // The flag is set before the request rather than in a callback, so the guard also covers
        // the one-second wait.
        this.loading = true;
        // the first load after publishing is delayed by one second
        if (this.fromPublish && this.firstLoad) {
            this.handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64201).isSupported) {
                        return;
                    }
                    // Runs on the main looper after the delay, with the captured context and flag.
                    MineHomeViewModel4Fragment.this.requestSpaceList(context, isRefresh);
                }
            }, 1000L);
        } else {
            requestSpaceList(context, isRefresh);
        }
    }

    private void requestSpaceList(final Context context, final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isRefresh ? (byte) 1 : 0)}, this, patchRedirect, false, 64206).isSupported) {
            return;
        }
        SpaceApi.fetchMySpaceList(this.targetId, new ResultCallback<SpaceList>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<SpaceList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 64204).isSupported) {
                    return;
                }
                MineHomeViewModel4Fragment.this.spaceList = apiResult.getData();
                if (MineHomeViewModel4Fragment.this.spaceList == null || MineHomeViewModel4Fragment.this.spaceList.size() <= 0) {
                    MineHomeViewModel4Fragment.this.setNoNetwork(false);
                    MineHomeViewModel4Fragment.this.onShareMineHomeClick(context);
                } else {
                    // A non-empty list is posted to the fragment, whose observer rebuilds the
                    // tabs; with isRefresh, the content state is also shown.
                    MineHomeViewModel4Fragment.this.spaceListLiveData.postValue(MineHomeViewModel4Fragment.this.spaceList);
                    if (isRefresh) {
                        MineHomeViewModel4Fragment.this.showContent();
                    }
                }
                // Clearing both flags lets loadData accept the next call, and no later load is
                // delayed.
                MineHomeViewModel4Fragment.this.loading = false;
                MineHomeViewModel4Fragment.this.firstLoad = false;
            }

            @Override
            public void onSuccess(ApiResult<SpaceList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 64203).isSupported) {
                    return;
                }
                // With isRefresh the page shows its empty state; otherwise only a message is
                // shown.
                if (isRefresh) {
                    MineHomeViewModel4Fragment.this.showEmpty();
                } else {
                    MineHomeViewModel4Fragment.this.showMessage("网络不给力");
                }
                MineHomeViewModel4Fragment.this.loading = false;
                MineHomeViewModel4Fragment.this.firstLoad = false;
            }

            @Override
            public void onError(ApiResult<SpaceList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, patchRedirect, false, 64202).isSupported) {
                    return;
                }
                if (isRefresh) {
                    MineHomeViewModel4Fragment.this.showEmpty();
                } else {
                    MineHomeViewModel4Fragment.this.showMessage("网络不给力");
                }
                MineHomeViewModel4Fragment.this.loading = false;
                MineHomeViewModel4Fragment.this.firstLoad = false;
            }
        });
    }

    public MutableLiveData<SpaceList> getSpaceListLiveData() {
        return this.spaceListLiveData;
    }

    public void onShareMineHomeClick(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64207).isSupported) {
            return;
        }
        // Without a context, or when no user info is available, nothing happens. Otherwise
        // SpaceTagListActivity opens for a result with a fixed request code and the logged-in
        // user's id.
        if (context != null) {
            UserAccount userAccount = UserCenterManager.getInstance().getUserInfo();
            if (userAccount != null) {
                SpaceTagListActivity.startTagListForResult(context, 10155, false, UserCenterManager.getInstance().getUserIdString(), null);
            }
        }
    }
}
