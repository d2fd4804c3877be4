/*
 * Backs a dialog that lists favorite packets and files a favorite into one of them. After init
 * builds the store, setup records the caller's values. It then either restores a saved list from
 * the bundle on a worker thread or fetches the first page, and loadMore continues from the store's
 * offset. Each page is merged into the store, and onDataLoaded turns the store's item count and
 * has-more flag into LiveData posts for ids, list state, empty text and a refresh signal. The
 * isLoading flag allows only one page request at a time. Favor results are posted to the main
 * thread, where they notify the user center, update the progress callback and show either a
 * one-time guide activity or a toast.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.OnceFlags;

/**
 * When the patch proxy reports a call as supported, each method here returns at once and none of
 * its body runs.
 */
public class FavorPacketListDialogViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created only in init. Several methods dereference it without a null check, so init must run
     * before setup, refreshList or loadMore.
     */
    public FavorPacketListStore dataHelper;
    /**
     * True while a page request is in flight. fetchPage drops new requests until one of the
     * request's callbacks clears it.
     */
    public boolean isLoading;
    /**
     * Gets onRetry when a favor request fails and setLoading(false) when it succeeds. Every use
     * checks it for null first.
     */
    public ProgressCallback callback;
    public String prePage;
    /**
     * Holds the application context rather than the caller's. It stays null if init got a null
     * context, and it is what the toasts and the guide launch use.
     */
    public Context appContext;
    /**
     * Main-looper handler whose message hook does nothing. It is used only through post, to move
     * favor callbacks onto the main thread.
     */
    public WeakHandler handler;
    /**
     * Receives the id array returned by a successful merge.
     */
    private MutableLiveData<Integer[]> favorIdsData;
    private MutableLiveData<Integer> countData;
    /**
     * True after a page that has more to load, or after a network error with items already shown.
     * False when the list ends or is empty.
     */
    private MutableLiveData<Boolean> stateData;
    /**
     * Carries no value: null is posted after each load outcome to tell observers to redraw.
     */
    private MutableLiveData<Void> refreshData;
    private MutableLiveData<String> emptyTextData;
    private MutableLiveData<String> toastData;
    private String sourceName;
    private int sourceType;

    public FavorPacketListDialogViewModel4Fragment() {
        this.isLoading = false;
        this.handler = new WeakHandler(Looper.getMainLooper(), new WeakHandler.IHandler() {
            @Override
            public void handleMsg(Message message) {
            }
        });
        this.favorIdsData = new MutableLiveData<>();
        this.countData = new MutableLiveData<>();
        this.stateData = new MutableLiveData<>();
        this.refreshData = new MutableLiveData<>();
        this.emptyTextData = new MutableLiveData<>();
        this.toastData = new MutableLiveData<>();
    }

    /**
     * Keeps the application context, but builds the store from the given context, which may be
     * null.
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 54667).isSupported) {
            return;
        }
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        this.dataHelper = new FavorPacketListStore(context);
    }

    public void setup(Bundle bundle, String sourceName, String prePage, int sourceType, ProgressCallback progressCallback) {
        if (PatchProxy.proxy(new Object[]{bundle, sourceName, prePage, new Integer(sourceType), progressCallback}, this, patchRedirect, false, 54675).isSupported) {
            return;
        }
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        this.prePage = prePage;
        this.callback = progressCallback;
        // A null bundle, or one without a saved list, leads to a network fetch of the first page.
        loadFromBundle(bundle);
    }

    public void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54671).isSupported) {
            return;
        }
        // Always restarts at offset "0" with the store's page size, and asks for the loading
        // state.
        fetchPage("0", this.dataHelper.getPageSize(), true);
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54670).isSupported) {
            return;
        }
        // When the store reports no more pages, nothing is requested, so calls at the end of the
        // list do nothing.
        if (this.dataHelper.isHasMore()) {
            fetchPage(this.dataHelper.getOffset(), this.dataHelper.getPageSize(), false);
        }
    }

    private void loadFromBundle(final Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 54666).isSupported) {
            return;
        }
        setLoading(false);
        // Restoring runs on the ThreadUtils2 executor, so the merge and any fallback fetch start
        // off the calling thread. Results reach observers through LiveData postValue.
        ThreadUtils2.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54651).isSupported) {
                    return;
                }
                Bundle bundle2 = bundle;
                if (bundle2 != null) {
                    FavorPacketList favorPacketList = (FavorPacketList) bundle2.getParcelable("FavorPacketList");
                    if (favorPacketList != null) {
                        // Restored data is merged at offset "0" with the flag set to true, while
                        // fetched pages pass false.
                        Integer[] mergePackets = FavorPacketListDialogViewModel4Fragment.this.dataHelper.mergePackets("0", favorPacketList, true);
                        // A null merge result posts nothing and does not fall back to the network.
                        if (mergePackets != null) {
                            FavorPacketListDialogViewModel4Fragment.this.onDataLoaded(true, mergePackets);
                            return;
                        }
                        return;
                    }
                    // The bundle exists but holds no saved list, so the first page is fetched
                    // instead.
                    FavorPacketListDialogViewModel4Fragment.this.refreshList();
                    return;
                }
                FavorPacketListDialogViewModel4Fragment.this.refreshList();
            }
        });
    }

    private void fetchPage(final String offset, final String count, final boolean showLoading) {
        // If a request is already in flight, this call returns and nothing is queued. For example,
        // a refresh made during a load-more is dropped, not deferred.
        if (PatchProxy.proxy(new Object[]{offset, count, new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54665).isSupported || this.isLoading) {
            return;
        }
        if (showLoading) {
            setLoading(false);
        }
        this.isLoading = true;
        FavorPacketApi.queryFavorPacketList(offset, count, "0", new EmptyResultCallback<FavorPacketList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onError(ApiResult<FavorPacketList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54653).isSupported) {
                    return;
                }
                super.onError(apiResult);
                // Both failure callbacks post the network-error state before clearing isLoading.
                FavorPacketListDialogViewModel4Fragment.this.showNetworkError();
                FavorPacketListDialogViewModel4Fragment.this.isLoading = false;
            }

            @Override
            public void onNetError(ApiResult<FavorPacketList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54652).isSupported) {
                    return;
                }
                super.onNetError(apiResult);
                FavorPacketListDialogViewModel4Fragment.this.showNetworkError();
                FavorPacketListDialogViewModel4Fragment.this.isLoading = false;
            }

            @Override
            public void onStart(ApiResult<FavorPacketList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54654).isSupported) {
                    return;
                }
                // onStart carries the response data. The page is merged at the offset that was
                // requested, and a null merge result is reported to onDataLoaded as a failure.
                Integer[] mergePackets = FavorPacketListDialogViewModel4Fragment.this.dataHelper.mergePackets(offset, apiResult.getData(), false);
                if (mergePackets != null) {
                    FavorPacketListDialogViewModel4Fragment.this.onDataLoaded(true, mergePackets);
                } else {
                    FavorPacketListDialogViewModel4Fragment.this.onDataLoaded(false, mergePackets);
                }
                // isLoading is cleared only after onDataLoaded has posted the new state.
                FavorPacketListDialogViewModel4Fragment.this.isLoading = false;
            }
        });
    }

    /**
     * Ids are posted only when success is true and the array is non-null; the list state is
     * rebuilt from the store either way. Example: a failed merge (false, null) with 5 items
     * already built posts no ids, but still posts the has-more state and the refresh signal.
     */
    public void onDataLoaded(boolean success, Integer[] favorIds) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), favorIds}, this, patchRedirect, false, 54676).isSupported) {
            return;
        }
        if (success && favorIds != null) {
            this.favorIdsData.postValue(favorIds);
        }
        // buildItems rebuilds the display items and returns their count. Zero selects the empty
        // state instead of the has-more state.
        if (this.dataHelper.buildItems() == 0) {
            showEmptyState();
        } else {
            updateViewState(this.dataHelper.isHasMore());
        }
        // showContent and the refresh signal follow both branches.
        showContent();
        this.refreshData.postValue(null);
    }

    private void updateViewState(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 54674).isSupported) {
            return;
        }
        showContent();
        if (hasMore) {
            this.stateData.postValue(true);
            return;
        }
        // The empty text "" marks the plain end of a non-empty list, unlike the texts posted by
        // the empty and network-error states.
        this.emptyTextData.postValue("");
        this.stateData.postValue(false);
    }

    /**
     * Posts false with the no-content text. It is reached when buildItems reports zero items.
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54661).isSupported) {
            return;
        }
        showContent();
        this.refreshData.postValue(null);
        this.emptyTextData.postValue("还没有内容哦～");
        this.stateData.postValue(false);
    }

    /**
     * Always shows the error message. With no items it switches to the network-error empty text
     * and false; otherwise it posts true and leaves the existing empty text as it was.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 54664).isSupported) {
            return;
        }
        showMessage("网络不给力");
        showContent();
        this.refreshData.postValue(null);
        if (this.dataHelper.buildItems() == 0) {
            this.emptyTextData.postValue("网络开小差了~");
            this.stateData.postValue(false);
            return;
        }
        this.stateData.postValue(true);
    }

    public MutableLiveData<Integer[]> getFavorIdsData() {
        return this.favorIdsData;
    }

    public MutableLiveData<Void> getRefreshData() {
        return this.refreshData;
    }

    public MutableLiveData<Boolean> getStateData() {
        return this.stateData;
    }

    public MutableLiveData<String> getEmptyTextData() {
        return this.emptyTextData;
    }

    public MutableLiveData<String> getToastData() {
        return this.toastData;
    }

    /**
     * Writes the store's list under the same "FavorPacketList" key that loadFromBundle reads back.
     * Does nothing before init.
     */
    public void saveState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 54669).isSupported) {
            return;
        }
        FavorPacketListStore favorPacketListStore = this.dataHelper;
        if (favorPacketListStore != null) {
            bundle.putParcelable("FavorPacketList", favorPacketListStore.getPacketList());
        }
    }

    /**
     * Hands the store to the callback synchronously. The store is null if init has not run.
     */
    public void consumeDataHelper(DataCallback<FavorPacketListStore> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, patchRedirect, false, 54673).isSupported) {
            return;
        }
        dataCallback.onData(this.dataHelper);
    }

    /**
     * Files into the packet the store holds at position 1. Returns silently when there is no store
     * or no item at that position.
     */
    public void submitFavor(final String enterFrom, final String groupId, final String groupType, final String extraParams) {
        if (PatchProxy.proxy(new Object[]{enterFrom, groupId, groupType, extraParams}, this, patchRedirect, false, 54662).isSupported) {
            return;
        }
        FavorPacketListStore favorPacketListStore = this.dataHelper;
        if (favorPacketListStore == null) {
            return;
        }
        FavorPacketItem packetItem = favorPacketListStore.getPacketItem(1);
        if (packetItem == null) {
            return;
        }
        requestFavor(packetItem.getFavoriteId(), enterFrom, groupId, groupType, extraParams, packetItem.getName());
    }

    /**
     * Every outcome is posted to the main-thread handler before it touches the progress callback,
     * a toast or the guide activity.
     */
    public void requestFavor(final String favoriteId, final String enterFrom, final String groupId, final String groupType, final String extraParams, final String packetName) {
        if (PatchProxy.proxy(new Object[]{favoriteId, enterFrom, groupId, groupType, extraParams, packetName}, this, patchRedirect, false, 54663).isSupported) {
            return;
        }
        FavorPacketApi.addFavorToPacket(favoriteId, groupId, groupType, extraParams, "0", new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onError(final ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54659).isSupported) {
                    return;
                }
                FavorPacketListDialogViewModel4Fragment.this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54656).isSupported) {
                            return;
                        }
                        // On failure, onRetry is called on the progress callback and the API error
                        // message is toasted. The net-error path does the same.
                        if (FavorPacketListDialogViewModel4Fragment.this.callback != null) {
                            FavorPacketListDialogViewModel4Fragment.this.callback.onRetry();
                        }
                        Toast.makeText(FavorPacketListDialogViewModel4Fragment.this.appContext, apiResult.getError().getMessage(), 0).show();
                    }
                });
            }

            @Override
            public void onNetError(final ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54658).isSupported) {
                    return;
                }
                FavorPacketListDialogViewModel4Fragment.this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54657).isSupported) {
                            return;
                        }
                        if (FavorPacketListDialogViewModel4Fragment.this.callback != null) {
                            FavorPacketListDialogViewModel4Fragment.this.callback.onRetry();
                        }
                        Toast.makeText(FavorPacketListDialogViewModel4Fragment.this.appContext, apiResult.getError().getMessage(), 0).show();
                    }
                });
            }

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54660).isSupported) {
                    return;
                }
                FavorPacketListDialogViewModel4Fragment.this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54655).isSupported) {
                            return;
                        }
                        // The user center is told about the new favor state for this group before
                        // any feedback is shown.
                        UserCenterManager.getInstance().notifyFavorStateChanged(groupId, groupType, "1", favoriteId, "0", enterFrom, extraParams, -1);
                        if (FavorPacketListDialogViewModel4Fragment.this.callback != null) {
                            FavorPacketListDialogViewModel4Fragment.this.callback.setLoading(false);
                        }
                        // The once flag is cleared before the guide is launched, so later
                        // successes skip the guide and show the success toast instead.
                        if (OnceFlags.getOnceFlag("favor_success_guide_dialog")) {
                            OnceFlags.setOnceFlag("favor_success_guide_dialog", false);
                            // The guide gets prePage from setup as its pre_page log param.
                            FavorSuccessGuideDialogActivity.start(FavorPacketListDialogViewModel4Fragment.this.appContext, groupId, LogParams.create("pre_page", FavorPacketListDialogViewModel4Fragment.this.prePage));
                            return;
                        }
                        ToastUtils.show(FavorPacketListDialogViewModel4Fragment.this.appContext, "收藏成功！在\"我的-我的收藏\"查看");
                    }
                });
            }
        });
    }
}
