/*
 * Holds the dislike dialog's state and network calls. initDataHelper must run before start and
 * bindData, because the fetch callback and the adapter binding both use dataHelper. start saves
 * the group, source and page ids and fetches the options. The result goes into dataHelper, and an
 * empty value on refreshLiveData tells the fragment to redraw. submitDislike logs the choice,
 * sends it, shows the reply as a message and closes the activity.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_app_base.AppLogReporter;
import com.ss.android.homed.pm_app_base.nointerest.dialog.api.DisLikeApi;
import com.ss.android.homed.pm_app_base.nointerest.dialog.bean.DisLikeList;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class DisLikeViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;
    public DisLikeDataHelper dataHelper;
    public MutableLiveData<Void> refreshLiveData = new MutableLiveData();
    private MutableLiveData<String> toastLiveData = new MutableLiveData();
    /**
     * Guards requestDisLikeList so that only one fetch runs at a time. Each of the three fetch
     * callbacks clears it.
     */
    public boolean loading = false;
    private String fromId;
    private String pageId;
    private String groupId;

    public DisLikeViewModel4Fragment() {
    }

    public void initDataHelper(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 41093).isSupported) {
            return;
        } else {
            this.dataHelper = new DisLikeDataHelper(context);
        }
    }

    /**
     * Stores the ids before fetching, because the log call and the request in submitDislike read
     * these fields later.
     */
    public void start(Bundle savedInstanceState, String groupId, String fromId, String pageId) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, groupId, fromId, pageId}, this, patchRedirect, false, 41094).isSupported) {
            return;
        } else {
            this.groupId = groupId;
            this.fromId = fromId;
            this.pageId = pageId;
            this.requestList(groupId);
        }
    }

    public void requestList(String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, patchRedirect, false, 41092).isSupported) {
            return;
        } else {
            this.requestDisLikeList(groupId, false);
        }
    }

    /**
     * Returns at once while a fetch is in flight, so a second call is dropped rather than queued.
     */
    private void requestDisLikeList(String groupId, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{groupId, isRefresh ? (byte)1 : 0}, this, patchRedirect, false, 41090).isSupported) {
            return;
        } else if (this.loading) {
        } else {
            if (isRefresh) {
                this.setLoading(false);
            }

            // Set before the request is issued, so a call that arrives while it runs sees the
            // guard.
            this.loading = true;
            DisLikeApi.fetchDisLikeOptions(groupId, new EmptyResultCallback<DisLikeList>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onStart(ApiResult<DisLikeList> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41086).isSupported) {
                        return;
                    } else {
                        // setData ignores null or unchanged data, but the refresh below is still
                        // posted, so the adapters redraw with the current items either way.
                        DisLikeViewModel4Fragment.this.dataHelper.setData(result.getData());
                        // postValue hands the value to the main thread, so this callback may run
                        // on any thread. Observers receive null, which carries no data.
                        DisLikeViewModel4Fragment.this.refreshLiveData.postValue(null);
                        DisLikeViewModel4Fragment.this.loading = false;
                    }
                }

                @Override
                public void onSuccess(ApiResult<DisLikeList> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41085).isSupported) {
                        return;
                    } else {
                        super.onSuccess(result);
                        DisLikeViewModel4Fragment.this.loading = false;
                    }
                }

                @Override
                public void onError(ApiResult<DisLikeList> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41084).isSupported) {
                        return;
                    } else {
                        super.onError(result);
                        DisLikeViewModel4Fragment.this.loading = false;
                    }
                }
            });
        }
    }

    public MutableLiveData<Void> getRefreshLiveData() {
        return this.refreshLiveData;
    }

    public MutableLiveData<String> getToastLiveData() {
        return this.toastLiveData;
    }

    /**
     * Hands dataHelper to the callback straight away; the fragment passes its adapter here. If
     * initDataHelper has not run, the callback gets null.
     */
    public void bindData(DataCallback<DisLikeDataHelper> dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, patchRedirect, false, 41095).isSupported) {
            return;
        } else {
            dataCallback.onData(this.dataHelper);
        }
    }

    /**
     * Does nothing for a null selection. Otherwise it logs the confirm event with the stored ids,
     * then sends the group id, the item's id (its type) and its name (its target id).
     */
    public void submitDislike(Activity activity, DisLikeDataHelper.UINoInterest noInterest) {
        if (PatchProxy.proxy(new Object[]{activity, noInterest}, this, patchRedirect, false, 41091).isSupported) {
            return;
        } else if (noInterest == null) {
        } else {
            AppLogReporter.logEnterPageShort(this.fromId, this.pageId, noInterest.name, "", "btn_confirm_no_interest", noInterest.id, this.groupId, noInterest.tag, this.getImpressionExtras());
            DisLikeApi.submitDisLike(this.groupId, noInterest.id, noInterest.name, new EmptyResultCallback<String>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onStart(ApiResult<String> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41089).isSupported) {
                        return;
                    } else {
                        super.onStart(result);
                        // Uses the reply text as the message, or a fixed fallback text when the
                        // reply is null or empty.
                        String desc = result.getData();
                        if (TextUtils.isEmpty(desc)) {
                            desc = "会尽量减少此类内容显示";
                        }

                        DisLikeViewModel4Fragment.this.showMessage(desc);
                        // The fragment supplies this activity, and it may be null if the fragment
                        // was detached. The dialog closes only when an activity is present.
                        if (activity != null) {
                            activity.finish();
                        }

                    }
                }

                @Override
                public void onSuccess(ApiResult<String> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41088).isSupported) {
                        return;
                    } else {
                        // Only delegates to the base callback; the message and closing happen in
                        // onStart.
                        super.onSuccess(result);
                    }
                }

                @Override
                public void onError(ApiResult<String> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 41087).isSupported) {
                        return;
                    } else {
                        super.onError(result);
                    }
                }
            });
        }
    }
}
