/*
 * Drives the block-list screen: it owns a BlackListCache, requests pages through BlackListRequest,
 * merges each reply into the cache and publishes the outcome through LiveData fields that
 * observers read via the getters. initPager must run before initPage, refresh, loadMore,
 * saveState's read or removeFromBlackList, because they all use pager. The isLoading flag lets
 * only one page request run at a time, and each of the three request callbacks clears it unless
 * its PatchProxy hook takes over. Removing an entry sends a status update, and when its onStart
 * callback runs the entry is removed from the cache and its index posted to removedIndexLiveData.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.ResultListener2;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.blacklist.bean.BlackList;
import com.ss.android.homed.pm_usercenter.blacklist.request.BlackListRequest;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class BlackListViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Carries the {removeStart, addStart} pairs from BlackListCache.mergeBlackList; posted only
     * when a merge changed the list.
     */
    private MutableLiveData<Integer[]> changedPositions = new MutableLiveData<>();
    /**
     * True after a load that left the list empty, false after a load that produced rows.
     */
    private MutableLiveData<Boolean> emptyLiveData3 = new MutableLiveData<>();
    /**
     * Index in the cached BlackList of the item just removed, as reported by
     * BlackListCache.removeItem.
     */
    public MutableLiveData<Integer> removedIndexLiveData = new MutableLiveData<>();
    /**
     * Posted false when no more pages exist, and posted true after a network error while rows are
     * shown.
     */
    private MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    /**
     * Posted with null to mark the end of a load, whether it merged, came back empty or failed.
     */
    private MutableLiveData<Void> finishLoadingLiveData = new MutableLiveData<>();
    /**
     * Footer text chosen by the load outcome.
     */
    private MutableLiveData<String> tipLiveData = new MutableLiveData<>();
    /**
     * Created by initPager; null until then.
     */
    public BlackListCache pager;
    /**
     * While set, any new page request returns at once instead of being queued.
     */
    public boolean isLoading = false;

    private String pageName, pageId;

    public void initPager(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 52658).isSupported) {
            return;
        }
        pager = new BlackListCache(context);
    }

    /**
     * Stores the page identifiers, renaming "SettingActivity" to "page_setting", then starts the
     * first load, which needs pager to exist already.
     */
    public void initPage(Bundle bundle, String pageName, String pageId) {
        if (PatchProxy.proxy(new Object[]{bundle, pageName, pageId}, this, quickRedirect, false, 52665).isSupported) {
            return;
        }
        this.pageName = pageName;
        if (TextUtils.equals(this.pageName, "SettingActivity")) {
            this.pageName = "page_setting";
        }
        this.pageId = pageId;
        loadFirstPage();
    }

    /**
     * Requests offset "0" with the first-load flag set, the only request path that calls
     * setLoading(false).
     */
    public void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52667).isSupported) {
            return;
        }
        this.requestBlackList("0", pager.getPageSize(), true);
    }

    /**
     * Same request as the first load without setLoading; offset "0" makes mergeBlackList replace
     * the stored list instead of appending.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52661).isSupported) {
            return;
        }
        requestBlackList("0", pager.getPageSize(), false);
    }

    /**
     * Requests the next page at the offset the cache remembered, only while its last build
     * reported more data; otherwise does nothing.
     */
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52666).isSupported) {
            return;
        }
        if (pager.hasMore()) {
            requestBlackList(pager.getOffset(), pager.getPageSize(), false);
        }
    }

    private void requestBlackList(String offset, String count, boolean isFirstLoad) {
        if (PatchProxy.proxy(new Object[]{offset, count, new Byte(isFirstLoad ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 52664).isSupported) {
            return;
        }
        // A refresh issued during a load-more, or the reverse, is dropped here rather than run
        // afterwards.
        if (isLoading) {
            return;
        }
        if (isFirstLoad) {
            setLoading(false);
        }
        isLoading = true;
        BlackListRequest.loadBlackList(offset, count, new EmptyResultCallback<BlackList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<BlackList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52652).isSupported) {
                    return;
                }
                // offset is the value this request was sent with, which mergeBlackList compares
                // with its stored offset to choose replace or append; null positions mean nothing
                // changed.
                Integer[] positions = pager.mergeBlackList(offset, result.getData());
                if (positions != null) {
                    onBlackListLoaded(true, positions);
                } else {
                    onBlackListLoaded(false, positions);
                }
                isLoading = false;
            }

            @Override
            public void onSuccess(ApiResult<BlackList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52651).isSupported) {
                    return;
                }
                showNetworkError();
                isLoading = false;
            }

            @Override
            public void onError(ApiResult<BlackList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52650).isSupported) {
                    return;
                }
                showNetworkError();
                isLoading = false;
            }
        });
    }

    /**
     * Posts positions only when result is true and they are non-null, then picks the empty or
     * finished state from the item count and posts the finish signal either way.
     */
    public void onBlackListLoaded(boolean result, Integer[] positions) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), positions}, this, quickRedirect, false, 52671).isSupported) {
            return;
        }
        if (result && positions != null) {
            changedPositions.postValue(positions);
        }
        // The count already reflects the merge, because mergeBlackList rebuilds the index itself
        // when it changes the list.
        if (pager.getItemCount() == 0) {
            showEmptyState();
        } else {
            onLoadFinished(pager.hasMore());
        }
        showContent();
        finishLoadingLiveData.postValue(null);
    }

    /**
     * With no more pages it posts the bottom-of-list tip and false; with more it posts only true.
     * Either way the list is marked not empty.
     */
    private void onLoadFinished(boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 52669).isSupported) {
            return;
        }

        showContent();
        if (hasMore) {
            hasMoreLiveData.postValue(true);
        } else {
            tipLiveData.postValue("已经到底了");
            hasMoreLiveData.postValue(false);
        }
        emptyLiveData3.postValue(false);
    }

    /**
     * Posts the empty-list tip, turns off further loading and marks the list empty.
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52656).isSupported) {
            return;
        }
        showContent();
        finishLoadingLiveData.postValue(null);
        tipLiveData.postValue("还没有装修套餐哦～");
        hasMoreLiveData.postValue(false);
        emptyLiveData3.postValue(true);
    }

    /**
     * After showing a toast, posts an error tip and no further loading when nothing is cached;
     * otherwise keeps hasMore true so the rows already shown stay loadable.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52657).isSupported) {
            return;
        }
        showMessage("网络不给力");
        showContent();
        finishLoadingLiveData.postValue(null);
        if (pager.getItemCount() == 0) {
            tipLiveData.postValue("网络开小差了呢~上划刷新试试吧");
            hasMoreLiveData.postValue(false);
        } else {
            hasMoreLiveData.postValue(true);
        }
    }

    public MutableLiveData<Integer[]> getChangedPositions() {
        return changedPositions;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMoreLiveData;
    }

    public MutableLiveData<Boolean> getEmptyLiveData3() {
        return emptyLiveData3;
    }

    public MutableLiveData<String> getTip() {
        return tipLiveData;
    }

    public MutableLiveData<Integer> getRemovedIndex() {
        return removedIndexLiveData;
    }


    /**
     * Stores the merged BlackList as a Parcelable under "DecoratePackageList"; does nothing when
     * pager was never created, and stores null when no page has been merged yet.
     */
    public void saveState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 52662).isSupported) {
            return;
        }
        if (pager != null) {
            BlackList blackList = pager.getBlackList();
            outState.putParcelable("DecoratePackageList", blackList);
        }

    }

    /**
     * Hands the pager to the callback synchronously; the callback receives null if initPager has
     * not run.
     */
    public void providePager(DataCallback<BlackListCache> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 52668).isSupported) {
            return;
        }
        callback.onData(pager);
    }

    /**
     * Ignores a null entry or context; otherwise sends status "2" for entry.id.
     */
    public void removeFromBlackList(Context context, BlackListCache.Entry entry, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, entry, logParams}, this, quickRedirect, false, 52663).isSupported) {
            return;
        }
        if (entry == null || context == null) {
            return;
        }
        BlackListRequest.updateBlackStatus(entry.id, "2", new EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52655).isSupported) {
                    return;
                }
                super.onStart(result);
                // One-slot array that removeItem fills with the index of the removed item.
                int[] removedIndex = new int[1];
                boolean isRemoved = pager.removeItem(entry.id, removedIndex);
                if (isRemoved) {
                    showMessage("已将对方解除黑名单");
                    removedIndexLiveData.postValue(removedIndex[0]);

                    // Once the last entry is gone, showEmpty is called.
                    if (pager.getItemCount() == 0) {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52654).isSupported) {
                    return;
                }
                super.onSuccess(result);
                showMessage("网络错误");
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52653).isSupported) {
                    return;
                }
                super.onError(result);
                showMessage("网络错误");
            }
        });
    }

    /**
     * Opens the page for decorationTarget through UserCenterManager with log params whose sub_id
     * is that value and whose enter_from and tab_name are empty; the result listener ignores the
     * outcome.
     */
    public void openSession(Context context, String decorationTarget) {
        if (PatchProxy.proxy(new Object[]{context, decorationTarget}, this, quickRedirect, false, 52660).isSupported) {
            return;
        }
        LogParams params = LogParams.create()
                .put("enter_from", "")
                .put("tab_name", "")
                .put("sub_id", decorationTarget);
        UserCenterManager.getInstance().openPageWithLogAndCallback(context, decorationTarget, params, new ResultListener2() {
            @Override
            public void onResult(boolean result, int errorType) {
            }
        });

    }
}
