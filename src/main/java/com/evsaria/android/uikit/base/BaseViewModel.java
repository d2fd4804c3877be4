/*
 * View model base that reaches its screen through six LiveData streams, each created on first use:
 * messages, string resource ids, titles, texts, finish requests and Context callbacks. The show
 * and finish methods use postValue, which delivers to observers on the main thread after the call
 * returns; several posts before delivery leave only the last value. It also holds one
 * ImpressionCallback, set by bindImpressionExtras and read through three getters.
 */
package com.evsaria.android.uikit.base;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionHelper;

public class BaseViewModel extends ViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All six stream fields stay null until their getter first runs, and this class reaches them
     * only through those getters.
     */
    private MutableLiveData<String> messageLiveData;

    private MutableLiveData<Integer> resIdLiveData;

    private MutableLiveData<String> titleLiveData;

    private MutableLiveData<String> textLiveData;

    private MutableLiveData<Integer> finishResultLiveData;

    private MutableLiveData<ContextCallback> actionLiveData;

    /**
     * Holds a single callback; calling bindImpressionExtras again replaces it, and it is null
     * until the first call.
     */
    private ImpressionHelper.ImpressionCallback impressionExtras;

    public final void bindImpressionExtras(ImpressionHelper.ImpressionCallback impressionExtras) {
        this.impressionExtras = impressionExtras;
    }

    public ImpressionHelper.ImpressionCallback getImpressionExtras() {
        return impressionExtras;
    }

    /**
     * The log helpers' name for the impression extras: the same callback, read under the names the
     * view models use when they report events.
     */
    public ImpressionHelper.ImpressionCallback getLogExtras() {
        return impressionExtras;
    }

    /**
     * Returns the same object as getImpressionExtras and getLogExtras.
     */
    public ImpressionHelper.ImpressionCallback getLogContext() {
        return impressionExtras;
    }

    public final MutableLiveData<String> getMessageLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79853);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        // Created on the first call; later calls return the same instance, so observers attached
        // early still see later posts.
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    public final MutableLiveData<Integer> getResIdLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79851);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        if (resIdLiveData == null) {
            resIdLiveData = new MutableLiveData<>();
        }
        return resIdLiveData;
    }

    /**
     * Nothing in this class posts titles or texts; callers set these two streams through their
     * getters.
     */
    public final MutableLiveData<String> getTitleLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79854);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        if (titleLiveData == null) {
            titleLiveData = new MutableLiveData<>();
        }
        return titleLiveData;
    }

    public final MutableLiveData<String> getTextLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79848);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        if (textLiveData == null) {
            textLiveData = new MutableLiveData<>();
        }
        return textLiveData;
    }

    /**
     * Carries both kinds of finish: null for a plain finish and an Integer for finishWithResult,
     * so observers tell them apart by null.
     */
    public final MutableLiveData<Integer> getFinishResultLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79850);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        if (finishResultLiveData == null) {
            finishResultLiveData = new MutableLiveData<>();
        }
        return finishResultLiveData;
    }

    /**
     * Holds callbacks that need a Context to run; nothing in this class posts to it.
     */
    public final MutableLiveData<ContextCallback> getActionLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79857);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        if (actionLiveData == null) {
            actionLiveData = new MutableLiveData<>();
        }
        return actionLiveData;
    }

    public final void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 79856).isSupported) {
            return;
        }
        getMessageLiveData().postValue(message);
    }

    public final void showMessageRes(@StringRes int message) {
        if (PatchProxy.proxy(new Object[]{new Integer(message)}, this, changeQuickRedirect, false, 79849).isSupported) {
            return;
        }
        getResIdLiveData().postValue(message);
    }

    public final void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79852).isSupported) {
            return;
        }
        // Posting null marks a finish with no result, so an observer that calls setResult only for
        // non-null values just finishes.
        getFinishResultLiveData().postValue(null);
    }

    public final void finishWithResult(int resultCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 79847).isSupported) {
            return;
        }
        // Example: finishWithResult(-1) posts -1, which an observer can pass to Activity.setResult
        // before finishing.
        getFinishResultLiveData().postValue(resultCode);
    }

    /**
     * Returns the varargs array itself: packArgs(a, b) gives a two-element Object[], and a call
     * with no arguments gives an empty array.
     */
    public final Object[] packArgs(Object... args) {
        return args;
    }

    public final String[] packStrings(String... strings) {
        return strings;
    }

    /**
     * Work a view model hands to its screen that needs a Context to run.
     */
    public interface ContextCallback {

        void call(Context context);
    }
}
