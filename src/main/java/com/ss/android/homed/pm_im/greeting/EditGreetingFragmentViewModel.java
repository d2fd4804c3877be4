/*
 * Backs the greeting edit screen: init records the page and greeting ids and loads the
 * auto-greeting config, deleteGreeting and saveGreeting send updates through ChatApi, and the
 * callbacks report back through LiveData fields, toasts, click logs and the LoadingViewModel state
 * methods. A requesting flag keeps at most one config fetch in flight. The init, delete, save and
 * fetch methods and every callback first offer themselves to the patch proxy and return early when
 * a patch handles them.
 */
package com.ss.android.homed.pm_im.greeting;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_im.ImLogHelper;
import com.ss.android.homed.pm_im.chat.oppty.ChatApi;
import com.ss.android.homed.pm_im.suggest.autoreply.AutoReplyConfig;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class EditGreetingFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both ids are set only by init and are read when a save callback fires, so a save made before
     * init logs null ids.
     */
    public String pageId;
    public String greetingId;
    /**
     * Set just before a fetch and cleared in each of the three fetch callbacks, so a second
     * fetchSuggestions while one is pending does nothing.
     */
    public boolean requesting = false;

    /**
     * The callbacks use postValue, which may be called from any thread; observers get the value
     * later on the main thread, and if several values are posted before delivery, only the last
     * one is seen.
     */
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public MutableLiveData<AutoReplyConfig> suggestData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public void init(String pageId, String greetingId){
        // When a patch handles init, the ids stay unset and no fetch starts.
        if (PatchProxy.proxy(new Object[]{pageId, greetingId}, this, changeQuickRedirect, false, 47904).isSupported) {
            return;
        }
        this.pageId = pageId;
        this.greetingId = greetingId;
        // Passing true makes a failed first load show the empty page instead of a message.
        fetchSuggestions(true);
    }

    void deleteGreeting(int id){
        // The int is boxed because the proxy takes its arguments as an Object array.
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 47905).isSupported) {
            return;
        }
        loading.postValue(false);
        ChatApi.setAutoGreetSwitch(id, new ResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 47895).isSupported) {
                    return;
                }
                loading.postValue(true);
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 47894).isSupported) {
                    return;
                }
                loading.postValue(true);
                EditGreetingFragmentViewModel.this.showMessage("网络不给力");
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 47893).isSupported) {
                    return;
                }
                loading.postValue(true);
                EditGreetingFragmentViewModel.this.showMessage("网络不给力");
            }
        });
    }

    /**
     * The context is final because the anonymous callbacks capture it to show toasts.
     */
    void saveGreeting(final Context context, String content){
        if (PatchProxy.proxy(new Object[]{context, content}, this, changeQuickRedirect, false, 47903).isSupported) {
            return;
        }
        ChatApi.setAutoGreet(content, new ResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 47898).isSupported) {
                    return;
                }
                saveResult.postValue(true);
                ToastUtils.showToast(context, "已修改，将在之后的打招呼中生效");
                // Each save callback reads pageId and greetingId when it runs, not when the save
                // was sent, so a later init changes what is logged.
                ImLogHelper.logClickEvent(pageId, greetingId, "btn_save", "success", "be_null", getLogParams());

            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 47897).isSupported) {
                    return;
                }
                ToastUtils.showToast(context, "保存失败");
                ImLogHelper.logClickEvent(pageId, greetingId, "btn_save", "fail", "be_null", getLogParams());
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 47896).isSupported) {
                    return;
                }
                ToastUtils.showToast(context, "保存失败");
                ImLogHelper.logClickEvent(pageId, greetingId, "btn_save", "fail", "be_null", getLogParams());
            }
        });
    }

    private void fetchSuggestions(final boolean showLoading){
        // The boolean is passed to the proxy as a Byte of 1 or 0, in the same way other boolean
        // parameters are passed here.
        if (PatchProxy.proxy(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47902).isSupported) {
            return;
        }
        // The flag is cleared only inside the callbacks, so repeated calls during a request are
        // dropped rather than queued.
        if (requesting) {
            return;
        }
        if (showLoading) {
            setLoading(false);
        }
        requesting = true;
        ChatApi.fetchAutoGreetInfo(new ResultCallback<AutoReplyConfig>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<AutoReplyConfig> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47901).isSupported) {
                    return;
                }
                // A null payload moves the page to the no-network state without posting anything
                // to suggestData.
                if (result.getData() != null) {
                    suggestData.postValue(result.getData());
                    showContent();
                } else {
                    showNoNetwork();
                }
                requesting = false;
            }


            @Override
            public void onSuccess(ApiResult<AutoReplyConfig> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47900).isSupported) {
                    return;
                }
                // The showLoading flag captured from the call decides how a failure is shown:
                // true, as init passes, gives the empty page, and false gives a message.
                if (showLoading) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                requesting = false;
            }

            @Override
            public void onError(ApiResult<AutoReplyConfig> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 47899).isSupported) {
                    return;
                }
                if (showLoading) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                requesting = false;
            }
        });
    }

    /**
     * Package-level accessors for the fragment; they return the same instances as the public
     * fields, so an observer attached through either one sees the same posts.
     */
    MutableLiveData<Boolean> getSaveResult() {
        return saveResult;
    }

    MutableLiveData<AutoReplyConfig> getSuggestData() {
        return suggestData;
    }

    MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /** Log params for the save events; logClickEvent adds the page, greeting and control fields. */
    com.ss.android.homed.pi_basemodel.log.ILogParams getLogParams() {
        return com.ss.android.homed.pi_basemodel.log.LogParams.create();
    }
}
