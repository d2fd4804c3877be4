/*
 * Loads the recommended message list into a LatestMessageLoadAdapter, publishes changes through
 * LiveData, and logs card clicks and shows. initStore must run before any response arrives,
 * because the network callback, bindAdapter and the click handlers all read messageStore.
 * setParams records the page id and name and starts the first load. Every load goes through
 * requestMessages, which uses the volatile loading flag to drop calls while a request is pending;
 * the callback clears the flag when it finishes.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.PageEventLogger;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.latest.LatestMessageItem;
import com.ss.android.homed.pm_message.latest.impl.LatestMessageLoadAdapter;
import com.ss.android.homed.pm_message.bean.LatestMessageList;
import com.ss.android.homed.pm_message.network.api.MessageApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class LatestRecommendFragmentViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Holds the list and its paging state. It is null until initStore runs.
     */
    public LatestMessageLoadAdapter messageStore;
    /**
     * listUpdated and loadFinished carry no data; posting null only tells observers that the event
     * happened.
     */
    public MutableLiveData<Void> listUpdated = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    public MutableLiveData<Void> loadFinished = new MutableLiveData<>();

    /**
     * Set before each request and cleared by the callback that handles it. While it is true, new
     * requestMessages calls return without sending anything.
     */
    public volatile boolean loading = false;
    private String pageId;
    private String pageName;

    public void initStore(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 48735).isSupported) {
            return;
        }
        messageStore = new LatestMessageLoadAdapter(context);
    }

    /**
     * Stores the id and name for event logging, then immediately starts the first load, so
     * messageStore must exist before that response comes back.
     */
    public void setParams(String id, String name, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{id, name, bundle}, this, quickRedirect, false, 48731).isSupported) {
            return;
        }
        this.pageId = id;
        this.pageName = name;
        loadData();
    }

    /**
     * The area of the app a card is shown in, logged with card shows and clicks: this list's page.
     */
    String getAreaInfo() {
        return pageName;
    }

    public synchronized void loadData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48740).isSupported) {
            return;
        }
        // This is the same request as refresh(): type "0", id "0", offset "10" and refresh=true.
        requestMessages("0", "0", "10", true);
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48736).isSupported) {
            return;
        }
        requestMessages("0", "0", "10", true);
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48737).isSupported) {
            return;
        }
        // Unlike refresh, this passes refresh=false, so setLoading is skipped and a non-empty
        // result does not call showContent. It still sends type "0" and id "0".
        requestMessages("0", "0", "10", false);
    }

    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48734).isSupported) {
            return;
        }
        // Asks for more only while the store reports that more exist, and uses the last message id
        // as the cursor. For example, a last id of 512 sends id "512" with type "1".
        if (messageStore.hasMore()) {
            requestMessages("1", String.valueOf(messageStore.getLastMessageId()), "10", false);
        }
    }

    /**
     * type goes back to messageStore.updateList together with the response data. refresh decides
     * whether the page view is reset before the call and switched to content after it.
     */
    private void requestMessages(final String type, String id, String offset, final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{type, id, offset, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 48739).isSupported) {
            return;
        }
        // A request that is already pending turns this call into a no-op rather than a queued
        // retry.
        if(loading){
            return;
        }
        if(refresh) {
            // Only refresh-style loads call setLoading(false) before sending; paging requests skip
            // it.
            setLoading(false);
        }
        loading = true;
        MessageApi.loadRecommendList(id, offset, new EmptyResultCallback<LatestMessageList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<LatestMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48730).isSupported) {
                    return;
                }
                // The store is updated with the response data first. Observers are then told that
                // the list changed and whether more pages exist.
                messageStore.updateList(type, apiResult.getData());
                listUpdated.postValue(null);
                hasMore.postValue(messageStore.hasMore());
                // An empty store after the update switches to the no-network state, even on a
                // paging call. Otherwise only a refresh switches to the content view.
                if (messageStore.getCount() == 0) {
                    setNoNetwork(true);
                } else if (refresh) {
                    showContent();
                }
                loadFinished.postValue(null);
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<LatestMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48729).isSupported) {
                    return;
                }
                super.onSuccess(apiResult);
                loadFinished.postValue(null);
                if (refresh) {
                    showEmpty();
                } else {
                    showError("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<LatestMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48728).isSupported) {
                    return;
                }
                super.onError(apiResult);
                // Clears loading on failure as well, so later loads are not blocked. A refresh
                // falls back to the empty state, and a paging call shows the error message.
                loadFinished.postValue(null);
                if (refresh) {
                    showEmpty();
                } else {
                    showError("网络不给力");
                }
                loading = false;
            }
        });
    }

    public MutableLiveData<Void> getListUpdated() {
        return listUpdated;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Void> getLoadFinished() {
        return loadFinished;
    }

    /**
     * Null items are ignored. The item's description is used as the target URL; when it is
     * non-empty, enter_from (the item type) and tab_name=other are appended before MessageManager
     * resolves it. The click is logged whether or not a URL existed.
     */
    public void onCardClick(Context context, LatestMessageItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, quickRedirect, false, 48732).isSupported) {
            return;
        }

        if (item == null)
            return;

        String url = item.getDescription();
        if (!TextUtils.isEmpty(url)) {
            url = LogParams.addToUrl(url, LogParams
                    .create()
                    .put("enter_from", String.valueOf(item.getType()))
                    .put("tab_name", "other"));
            MessageManager.getInstance().resolveUri(context, Uri.parse(url));
        }
        PageEventLogger.logClickEventExtended(pageId, pageName, "", "be_null",
                "be_null", "be_null", item.getSecondTitle(),
                item.getStatus() + "", "", "click_content_card",
                "be_null", "be_null", getAreaInfo());
    }

    /**
     * Hands messageStore to the callback synchronously; before initStore runs, this hands over
     * null.
     */
    public void bindAdapter(DataCallback<ItemProvider> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 48738).isSupported) {
            return;
        }
        callback.onData(messageStore);
    }

    /**
     * Logs a client-show event for the item at the given position. Positions outside 0 to count-1
     * and null items log nothing; for example, with a count of 5, position 5 is skipped. Any
     * Throwable from the store or the logger is swallowed.
     */
    public void onItemClick(Context context, int position) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(position)}, this, quickRedirect, false, 48733).isSupported) {
            return;
        }
        try{
            if (position >= 0 && position < messageStore.getCount()) {
                LatestMessageItem item = (LatestMessageItem) messageStore.getItem(position);
                if (item == null)
                    return;
                PageEventLogger.logClientShow(pageId, pageName, "", "be_null",
                        "be_null", "be_null", item.getSecondTitle(),
                        item.getStatus() + "", "", "be_null", getAreaInfo());
            }
        }catch (Throwable ignored){}
    }
}
