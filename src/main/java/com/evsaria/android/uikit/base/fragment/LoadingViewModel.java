/*
 * Holds one MutableLiveData per screen state (loading, empty, no network, error, content, retry
 * and progress), each created on first access. LoadingFragment observes these. The setters use
 * postValue, so they can be called from any thread, and the values arrive on the main thread.
 */
package com.evsaria.android.uikit.base.fragment;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evsaria.android.uikit.base.BaseViewModel;

public class LoadingViewModel extends BaseViewModel {

    // 加载中
    private MutableLiveData<Boolean> loadingLiveData;
    // 空
    private MutableLiveData<Boolean> emptyLiveData;
    // 无网
    private MutableLiveData<Boolean> noNetworkLiveData;
    // 错误
    private MutableLiveData<Pair<Boolean, String>> errorLiveData;
    // 内容
    private MutableLiveData<Boolean> contentLiveData;
    // 重试
    private MutableLiveData<Boolean> retryLiveData;
    // 提示
    private MutableLiveData<Boolean> progressLiveData;

    @NonNull
    public final MutableLiveData<Boolean> getLoadingLiveData() {
        // Created once and then returned every time, so the fragment's observer and later posts
        // share one instance; the getters are final, so subclasses cannot substitute another.
        if (loadingLiveData == null) {
            loadingLiveData = new MutableLiveData();
        }
        return loadingLiveData;
    }

    @NonNull
    public final MutableLiveData<Boolean> getEmptyLiveData() {
        if (emptyLiveData == null) {
            emptyLiveData = new MutableLiveData();
        }
        return emptyLiveData;
    }

    @NonNull
    public final MutableLiveData<Boolean> getNoNetworkLiveData() {
        if (noNetworkLiveData == null) {
            noNetworkLiveData = new MutableLiveData<>();
        }
        return noNetworkLiveData;
    }

    @NonNull
    public final MutableLiveData<Pair<Boolean, String>> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData();
        }
        return errorLiveData;
    }

    @NonNull
    public final MutableLiveData<Boolean> getContentLiveData() {
        if (contentLiveData == null) {
            contentLiveData = new MutableLiveData();
        }
        return contentLiveData;
    }

    @NonNull
    public final MutableLiveData<Boolean> getRetryLiveData() {
        if (retryLiveData == null) {
            retryLiveData = new MutableLiveData();
        }
        return retryLiveData;
    }

    @NonNull
    public final MutableLiveData<Boolean> getProgressLiveData() {
        if (progressLiveData == null) {
            progressLiveData = new MutableLiveData();
        }
        return progressLiveData;
    }

    public final void setLoading(boolean value) {
        // postValue hands the value to the main thread, and if several values are posted to the
        // same LiveData before delivery, only the last is dispatched, so setLoading(true) followed
        // quickly by setLoading(false) may deliver only false.
        getLoadingLiveData().postValue(value);
    }

    public final void showEmpty() {
        // Shortcut for setEmpty(true).
        getEmptyLiveData().postValue(true);
    }

    public final void setEmpty(boolean value) {
        getEmptyLiveData().postValue(value);
    }

    public final void showNoNetwork() {
        // Shortcut for setNoNetwork(true).
        getNoNetworkLiveData().postValue(true);
    }

    public final void setNoNetwork(boolean value) {
        getNoNetworkLiveData().postValue(value);
    }

    /**
     * Shows (true) or hides (false) the error view, with the load layout's default message.
     */
    public final void showError(boolean value) {
        // The fragment's observer passes value and a null message on to the layer.
        getErrorLiveData().postValue(new Pair<>(value, null));
    }

    public final void showError() {
        // Same as showError(true).
        showError(true);
    }

    /**
     * Shows the error view with the given message.
     */
    public final void showError(String message) {
        getErrorLiveData().postValue(new Pair<>(true, message));
    }

    public final void showContent() {
        // The fragment ignores the posted value, so true only serves as a signal.
        getContentLiveData().postValue(true);
    }

}
