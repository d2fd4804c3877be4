/*
 * View model behind the space tag list: it owns a SpaceTagListDataHelper, fetches the space list
 * through SpaceApi and reports outcomes through two LiveData fields plus the loading, content and
 * message calls of LoadingViewModel. initDataHelper must run before setup or refresh, because the
 * fetch callback writes into dataHelper without a null check. setup records the source and log
 * values and starts the first load; refresh reloads; both pass withLoading true. withDataHelper
 * hands the helper to a consumer, such as the list adapter, which implements the matching
 * DataCallback.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.space.request.SpaceApi;
import com.ss.android.homed.pm_usercenter.space.tag.datahelper.SpaceTagListDataHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

/**
 * 空间标签列表 Fragment 的 ViewModel
 */
public class SpaceTagListViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until initDataHelper runs; each successful fetch passes its data into it through
     * setSpaceList.
     */
    public SpaceTagListDataHelper dataHelper;

    /**
     * Posted with null as a bare event; observers react to the post itself, since the value
     * carries nothing.
     */
    public MutableLiveData<Void> dataChangedLiveData = new MutableLiveData<>();
    // 加载失败时为 true
    public MutableLiveData<Boolean> loadErrorLiveData = new MutableLiveData<>();
    /**
     * True while a fetch is in flight; loadData returns early while it is set, and each of the
     * three callback bodies clears it.
     */
    public volatile boolean loading = false;

    private String sourceKey;
    private String sourceValue;
    private ILogParams logParams;

    public void initDataHelper(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 64269).isSupported) {
            return;
        }
        dataHelper = new SpaceTagListDataHelper(context);
    }

    public void setup(Context context, String sourceKey, String sourceValue, ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{context, sourceKey, sourceValue, logParams}, this, patchRedirect, false, 64268).isSupported) {
            return;
        }
        this.sourceKey = sourceKey;
        this.sourceValue = sourceValue;
        this.logParams = logParams;
        // Starts the first fetch; the call is dropped if another fetch is still in flight.
        loadData(true);
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64270).isSupported) {
            return;
        }
        loadData(true);
    }

    private void loadData(boolean withLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(withLoading ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 64272).isSupported) {
            return;
        }
        // Drops overlapping calls: refresh called twice in quick succession starts one fetch, and
        // the second call returns here without touching the loading or error state.
        if (loading) return;

        // withLoading also picks the failure style: true shows loading now and reports a later
        // failure through loadErrorLiveData, while false leaves the view as it is and reports a
        // failure as a message.
        if (withLoading) {
            setLoading(true);
            // Clears an earlier true so the error state does not remain while the retry runs.
            loadErrorLiveData.postValue(false);
        }
        loading = true;
        SpaceApi.fetchSpaceList(new EmptyResultCallback<SpaceList>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onStart(ApiResult<SpaceList> pApiResult) {
                if (PatchProxy.proxy(new Object[]{pApiResult}, this, patchRedirect, false, 64267).isSupported) {
                    return;
                }
                // 刷新数据
                if (dataHelper.setSpaceList(pApiResult.getData())) {
                    // Posted only when setSpaceList returns true; a false return leaves observers
                    // of dataChangedLiveData untouched.
                    dataChangedLiveData.postValue(null);
                }
                loading = false;
                // Success always ends with content shown and the error flag false, undoing
                // whatever a failed earlier attempt posted.
                showContent();
                loadErrorLiveData.postValue(false);
            }

            @Override
            public void onError(ApiResult<SpaceList> pApiResult) {
                if (PatchProxy.proxy(new Object[]{pApiResult}, this, patchRedirect, false, 64266).isSupported) {
                    return;
                }
                super.onError(pApiResult);
                // withLoading is captured from loadData; setup and refresh both pass true, so from
                // them a failure always goes to loadErrorLiveData rather than to the message.
                if (withLoading) {
                    loadErrorLiveData.postValue(true);
                } else {
                    showMessage("网络不给力");
                }
                // Cleared on failure too, so a later refresh can retry instead of being dropped by
                // the guard.
                loading = false;
                showContent();
            }

            // Network failures get the same handling as onError.
            @Override
            public void onNetError(ApiResult<SpaceList> pApiResult) {
                if (PatchProxy.proxy(new Object[]{pApiResult}, this, patchRedirect, false, 64265).isSupported) {
                    return;
                }
                super.onNetError(pApiResult);
                if (withLoading) {
                    loadErrorLiveData.postValue(true);
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
                showContent();
            }
        });
    }

    public void withDataHelper(DataCallback<SpaceTagListDataHelper> pCallback) {
        if (PatchProxy.proxy(new Object[]{pCallback}, this, patchRedirect, false, 64271).isSupported) {
            return;
        }
        // Passes the reference as it is now (null if initDataHelper has not yet run),
        // synchronously on the caller's thread.
        pCallback.onData(dataHelper);
    }

    public MutableLiveData<Void> getDataChangedLiveData() {
        return dataChangedLiveData;
    }

    public MutableLiveData<Boolean> getLoadErrorLiveData() {
        return loadErrorLiveData;
    }
}
