/*
 * Holds the edit screen's state and sends its requests through ChatApi. start records the ids and
 * loads the current auto-reply config, while submitAutoSwitch and submitAutoReply send changes.
 * Results reach the fragment only through three LiveData fields: autoReply carries the loaded
 * config, switchResult disables and re-enables the switch around a request, and saveResult makes
 * the fragment finish the activity. Every value is posted with postValue, so the callbacks may set
 * them from any thread. isLoading keeps a second load from starting while one is pending.
 */
package com.ss.android.homed.pm_im.auto;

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

public class EditAutoFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by start and passed to every save click log.
     */
    public String pageId;
    public String fromId;
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public MutableLiveData<AutoReplyConfig> autoReply = new MutableLiveData<>();
    public MutableLiveData<Boolean> switchResult = new MutableLiveData<>();
    /**
     * Guards loadAutoReply. It is set before the request and cleared in each of the request's
     * three callbacks.
     */
    public boolean isLoading = false;

    public void start(String fromId, String pageId) {
        if (PatchProxy.proxy(new Object[]{fromId, pageId}, this, changeQuickRedirect, false, 44064).isSupported) {
            return;
        }
        this.fromId = fromId;
        this.pageId = pageId;
        // Passing true lets a failed first load show the full no-network state rather than a short
        // message.
        loadAutoReply(true);
    }

    public void submitAutoSwitch(int open) {
        if (PatchProxy.proxy(new Object[]{new Integer(open)}, this, changeQuickRedirect, false, 44065).isSupported) {
            return;
        }
        // Posting false first disables the switch, and each of the three callbacks below posts
        // true to enable it again.
        this.switchResult.postValue(false);
        ChatApi.setAutoReplySwitch(open, new com.ss.android.homed.api.callback2.EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44055).isSupported) {
                    return;
                }
                EditAutoFragmentViewModel.this.switchResult.postValue(true);
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44054).isSupported) {
                    return;
                }
                EditAutoFragmentViewModel.this.switchResult.postValue(true);
                EditAutoFragmentViewModel.this.showMessage("网络不给力");
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44053).isSupported) {
                    return;
                }
                EditAutoFragmentViewModel.this.switchResult.postValue(true);
                EditAutoFragmentViewModel.this.showMessage("网络不给力");
            }
        });
    }

    void submitAutoReply(final Context context, String content) {
        if (PatchProxy.proxy(new Object[]{context, content}, this, changeQuickRedirect, false, 44063).isSupported) {
            return;
        }
        ChatApi.setAutoReply(content, new com.ss.android.homed.api.callback2.EmptyResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44058).isSupported) {
                    return;
                }
                // Posting true here makes the fragment's saveResult observer finish the activity,
                // after RESULT_OK when the screen was not opened from chat.
                EditAutoFragmentViewModel.this.saveResult.postValue(true);
                ToastUtils.showToast(context, "已修改，将在之后的自动回复中生效");
                ImLogHelper.logClick(EditAutoFragmentViewModel.this.fromId, EditAutoFragmentViewModel.this.pageId, "btn_save_commons", "success", "edit_auto_reply", EditAutoFragmentViewModel.this.getImpressionExtras());
            }

            @Override
            public void onSuccess(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44057).isSupported) {
                    return;
                }
                ToastUtils.showToast(context, "保存失败");
                ImLogHelper.logClick(EditAutoFragmentViewModel.this.fromId, EditAutoFragmentViewModel.this.pageId, "btn_save_commons", "fail", "edit_auto_reply", EditAutoFragmentViewModel.this.getImpressionExtras());
            }

            @Override
            public void onError(ApiResult<Void> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44056).isSupported) {
                    return;
                }
                ToastUtils.showToast(context, "保存失败");
                ImLogHelper.logClick(EditAutoFragmentViewModel.this.fromId, EditAutoFragmentViewModel.this.pageId, "btn_save_commons", "fail", "edit_auto_reply", EditAutoFragmentViewModel.this.getImpressionExtras());
            }
        });
    }

    private void loadAutoReply(final boolean isFirstLoad) {
        // A call made while a load is pending returns at once, so overlapping calls do not start a
        // second request.
        if (PatchProxy.proxy(new Object[]{new Byte(isFirstLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44062).isSupported || this.isLoading) {
            return;
        }
        if (isFirstLoad) {
            setLoading(false);
        }
        this.isLoading = true;
        ChatApi.fetchAutoReplyInfo(new com.ss.android.homed.api.callback2.EmptyResultCallback<AutoReplyConfig>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(ApiResult<AutoReplyConfig> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44061).isSupported) {
                    return;
                }
                // A null payload shows the empty state and leaves autoReply unchanged, so the
                // fragment's observer is not triggered.
                if (apiResult.getData() != null) {
                    EditAutoFragmentViewModel.this.autoReply.postValue(apiResult.getData());
                    EditAutoFragmentViewModel.this.showContent();
                } else {
                    EditAutoFragmentViewModel.this.showEmpty();
                }
                EditAutoFragmentViewModel.this.isLoading = false;
            }

            @Override
            public void onSuccess(ApiResult<AutoReplyConfig> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44060).isSupported) {
                    return;
                }
                // isFirstLoad chooses between the full no-network view and a short message.
                if (isFirstLoad) {
                    EditAutoFragmentViewModel.this.showNoNetwork();
                } else {
                    EditAutoFragmentViewModel.this.showMessage("网络不给力");
                }
                EditAutoFragmentViewModel.this.isLoading = false;
            }

            @Override
            public void onError(ApiResult<AutoReplyConfig> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, changeQuickRedirect, false, 44059).isSupported) {
                    return;
                }
                if (isFirstLoad) {
                    EditAutoFragmentViewModel.this.showNoNetwork();
                } else {
                    EditAutoFragmentViewModel.this.showMessage("网络不给力");
                }
                EditAutoFragmentViewModel.this.isLoading = false;
            }
        });
    }

    /**
     * Package-private getters that the fragment observes in x(); each one returns the same
     * LiveData instance every time.
     */
    MutableLiveData<Boolean> getSaveResult() {
        return this.saveResult;
    }

    MutableLiveData<AutoReplyConfig> getAutoReply() {
        return this.autoReply;
    }

    MutableLiveData<Boolean> getSwitchResult() {
        return this.switchResult;
    }
}
