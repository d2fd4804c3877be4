/*
 * Loads the feedback message list into a FeedbackDataHelper and reports changes through two
 * LiveData fields. listChanged fires when the helper's contents change, and empty says whether it
 * holds any items. init must run first to create the helper. loadFromBundle then reads a parcelled
 * list on a worker and falls back to loadDefault, which asks FeedbackApi for messages with a count
 * of 100. A volatile loading flag keeps only one request in flight, and the view obtains the
 * helper through provideHelper.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackMessageList;
import com.ss.android.homed.pm_usercenter.feedback.faq.api.FeedbackApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.ThreadUtils2;

/**
 * 反馈消息列表ViewModel
 */
public class FeedbackMessageViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Posted with null rather than a Boolean, so observers should treat any emission as a change
     * signal and not read its value.
     */
    public MutableLiveData<Boolean> listChanged = new MutableLiveData<>();
    /**
     * Holds true when the helper has no items after an update; the other two request callbacks
     * post false.
     */
    public MutableLiveData<Boolean> empty = new MutableLiveData<>();
    private String curPage;
    private String prePage;
    public FeedbackDataHelper dataHelper;
    /**
     * Volatile because it may be read and written on different threads, such as the worker in
     * readBundleMessages. While it is true, requestMessages drops new calls.
     */
    public volatile boolean loading = false;

    /**
     * Must run before any load, because every load path dereferences the dataHelper created here.
     */
    public void init(Context context, String cur, String pre) {
        if (PatchProxy.proxy(new Object[]{context, cur, pre}, this, quickRedirect, false, 54838).isSupported) {
            return;
        }
        this.curPage = cur;
        this.prePage = pre;
        dataHelper = new FeedbackDataHelper();
    }

    public void loadFromBundle(Bundle messageBundle) {
        if (PatchProxy.proxy(new Object[]{messageBundle}, this, quickRedirect, false, 54839).isSupported) {
            return;
        }
        // The bundle read is queued to a worker and returns at once, so reportEnter fires before
        // any messages are applied.
        readBundleMessages(messageBundle);
        reportEnter();
    }

    public void loadDefault() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54842).isSupported) {
            return;
        }
        if (dataHelper != null) {
            // An empty id and time with count 100 ask for a fresh list. Nothing happens if init
            // has not created the helper yet.
            requestMessages("", "", String.valueOf(100), true, true);
        }
    }

    // Uses the messages passed in the bundle if there are any, otherwise requests them.
    private void readBundleMessages(final Bundle messageBundle) {
        if (PatchProxy.proxy(new Object[]{messageBundle}, this, quickRedirect, false, 54841).isSupported) {
            return;
        }
        setLoading(false);
        // The Runnable is handed to the ThreadUtils2 executor. LiveData updates inside it use
        // postValue, which may be called from any thread.
        ThreadUtils2.getInstance().execute(new Runnable() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54834).isSupported) {
                    return;
                }
                if (messageBundle != null) {
                    FeedbackMessageList feedbackMessageList = messageBundle.getParcelable("FeedBackMessageList");
                    // A null list, or one with no entries, falls back to a network load, as does a
                    // missing bundle below.
                    if (feedbackMessageList != null && feedbackMessageList.size() > 0) {
                        // updateMessages reports whether the contents changed, and listChanged is
                        // signalled only in that case.
                        if (dataHelper.updateMessages(feedbackMessageList)) {
                            listChanged.postValue(null);
                        }
                        if (dataHelper.getItemCount() == 0) {
                            empty.postValue(true);
                        } else {
                            empty.postValue(false);
                        }
                        showContent();
                    } else {
                        loadDefault();
                    }
                } else {
                    loadDefault();
                }
            }
        });
    }

    private void requestMessages(String lastMessageId, String lastMessageTime, String count, final boolean showLoading, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{lastMessageId, lastMessageTime, count, new Byte(showLoading ? (byte) 1 : (byte) 0), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 54840).isSupported) {
            return;
        }
        // Only one request runs at a time. A second call while one is pending returns here without
        // being queued.
        if (loading) {
            return;
        }
        if (showLoading) {
            setLoading(false);
        }
        // Set before the API call and cleared in each of the three callbacks, so a callback that
        // never fires would block every later request.
        loading = true;
        FeedbackApi.getMessageList(lastMessageId, lastMessageTime, count, new EmptyResultCallback<FeedbackMessageList>() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<FeedbackMessageList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 54837).isSupported) {
                    return;
                }
                super.onStart(result);
                // The response data goes straight into the helper, and empty then mirrors the
                // helper's item count.
                if (dataHelper.updateMessages(result.getData())) {
                    listChanged.postValue(null);
                }
                if (dataHelper.getItemCount() == 0) {
                    empty.postValue(true);
                } else {
                    empty.postValue(false);
                }
                // showContent is called only when showLoading was requested, so quiet requests
                // leave the page state as it is.
                if (showLoading) {
                    showContent();
                }
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<FeedbackMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54836).isSupported) {
                    return;
                }
                super.onSuccess(apiResult);
                // onSuccess and onError run the same steps: post empty as false, then show the
                // empty page for a showLoading request or a short network message otherwise.
                empty.postValue(false);
                if (showLoading) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<FeedbackMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 54835).isSupported) {
                    return;
                }
                super.onError(apiResult);
                empty.postValue(false);
                if (showLoading) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }
        });
    }

    public void provideHelper(DataCallback<FeedbackDataHelper> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 54844).isSupported) {
            return;
        }
        // Hands over the helper directly, so it is null before init. A null callback throws
        // NullPointerException.
        callback.onData(dataHelper);
    }

    private void reportEnter() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54843).isSupported) {
            return;
        }
        // Sends a fixed acknowledgement through FeedbackApi.ackPush with no callback, so its
        // result is not observed.
        FeedbackApi.ackPush("2", "6", null);
    }

    public MutableLiveData<Boolean> getListChanged() {
        return listChanged;
    }

    public MutableLiveData<Boolean> getEmpty() {
        return empty;
    }
}
