/*
 * Loads system messages page by page through MessageApi into a SystemMessageLoadAdapter and
 * publishes the results through LiveData. initRepository must run before any load or
 * provideRepository, because those paths dereference messageRepository. setLogParams stores the
 * log params and starts the first refresh. refresh, reload, loadMore and loadNextPage all lead
 * into loadMessages, which uses the volatile loading flag to drop calls while a request is
 * outstanding. The callbacks update pageCount, hasMore and finishLiveData and switch view states,
 * and the tracking methods send page events built from the stored log params.
 */
package com.ss.android.homed.pm_message.fragment.system;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils;
import com.ss.android.homed.pm_message.PageEventLogger;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.system.SystemMessageItem2;
import com.ss.android.homed.pm_message.system.impl.SystemMessageLoadAdapter;
import com.ss.android.homed.pm_message.bean.SystemMessageList;
import com.ss.android.homed.pm_message.network.api.MessageApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class SystemRecommendFragmentViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until setLogParams runs; the tracking methods wrap whatever is stored here.
     */
    private ILogParams logParams;
    /**
     * Posted with the value that updateListAndFindTarget returns after each response.
     */
    public final MutableLiveData<Integer> pageCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    /**
     * A signal only: null is posted, so observers react to the emission itself. The three callback
     * bodies below all post it, which lets loading indicators stop.
     */
    public final MutableLiveData<Void> finishLiveData = new MutableLiveData<>();
    /**
     * Created by initRepository. loadNextPage, provideRepository and the onStart callback use it
     * without a null check.
     */
    public SystemMessageLoadAdapter messageRepository;

    // Guards against overlapping requests
    public volatile boolean loading = false;

    /**
     * Replaces any existing repository, so a previously loaded list is dropped.
     */
    void initRepository(Context context, long targetId) {
        if (PatchProxy.proxy(new Object[]{context, new Long(targetId)}, this, quickRedirect, false, 48797).isSupported) {
            return;
        }
        messageRepository = new SystemMessageLoadAdapter(context, targetId);
    }

    public void setLogParams(ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{logParams}, this, quickRedirect, false, 48803).isSupported) {
            return;
        }
        this.logParams = logParams;
        // Setting log params starts a page load right away, so initRepository must already have
        // run.
        refresh();
    }

    /**
     * The lock only serialises entry into this method; overlapping requests are actually blocked
     * by the loading flag inside loadMessages.
     */
    public synchronized void refresh() {

        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48806).isSupported) {
            return;
        }
        // Type "0", lastId "0", page size "10" and refresh true, so the view state is reset before
        // the request.
        loadMessages("0", "0", "10", true);
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48799).isSupported) {
            return;
        }
        loadMessages("0", "0", "10", true);
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48800).isSupported) {
            return;
        }
        loadMessages("0", "0", "10", false);
    }

    public void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48798).isSupported) {
            return;
        }
        // Once the repository reports no more pages, no request is sent.
        if (!messageRepository.hasMore()) {
            return;
        }
        // Type "1" with the last held message id as cursor; for example, a last id of 1050 sends
        // lastId "1050" with page size "10".
        loadMessages("1", String.valueOf(messageRepository.getLastMessageId()), "10", false);
    }

    private void loadMessages(final String type, final String lastId, final String pageSize, final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{type, lastId, pageSize, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 48802).isSupported) {
            return;
        }
        // A call made while a request is in flight returns silently and is not queued, so a
        // refresh made during a load-more is lost.
        if (loading) {
            return;
        }
        if (refresh) {
            // Only refresh loads call setLoading; paged loads leave the current view state alone.
            setLoading(false);
        }
        // Set before the request so that later calls are rejected by the check above until a
        // callback body clears it again.
        loading = true;
        MessageApi.loadSystemMessages(lastId, pageSize, new EmptyResultCallback<SystemMessageList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<SystemMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48794).isSupported) {
                    return;
                }
                pageCount.postValue(messageRepository.updateListAndFindTarget(type, apiResult.getData()));
                hasMore.postValue(messageRepository.hasMore());
                // An empty repository after the merge switches to the no-network state. Otherwise
                // only a refresh switches to content, and paged loads keep their current view.
                if (messageRepository.getCount() == 0) {
                    setNoNetwork(false);
                } else if (refresh) {
                    showContent();
                }
                finishLiveData.postValue(null);
                // Clearing the flag reopens loadMessages for the next call.
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<SystemMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48793).isSupported) {
                    return;
                }
                super.onSuccess(apiResult);
                finishLiveData.postValue(null);
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onError(ApiResult<SystemMessageList> apiResult) {
                if (PatchProxy.proxy(new Object[]{apiResult}, this, quickRedirect, false, 48792).isSupported) {
                    return;
                }
                super.onError(apiResult);
                finishLiveData.postValue(null);
                // A refresh falls back to the empty view; a paged load keeps the list and shows a
                // fixed toast message instead.
                if (refresh) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }
        });
    }

    MutableLiveData<Integer> getPageCount() {
        return pageCount;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<Void> getFinishLiveData() {
        return finishLiveData;
    }

    public void trackTipShow(SystemMessageItem2 messageItem) {
        if (PatchProxy.proxy(new Object[]{messageItem}, this, quickRedirect, false, 48805).isSupported) {
            return;
        }
        // A null item logs nothing.
        if (messageItem == null) {
            return;
        }
        String messageId = null;
        try {
            // The title becomes the event's message id when it is non-empty, otherwise the numeric
            // id does. If a getter throws, messageId stays null and the event is still logged.
            messageId = !TextUtils.isEmpty(messageItem.getTitle()) ? messageItem.getTitle() : String.valueOf(messageItem.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds a client-show event on the wrapped stored params, tagged with control
        // "system_tips" and carrying the item's time as extra params.
        PageEventLogger.logLogParams(
                LogParamsUtils.wrapLogParams(logParams)
                        .setControlsName("system_tips")
                        .setMessageId(messageId)
                        .setExtraParams(messageItem.getTime())
                        .eventClientShow(),
                getLogContext()
        );
    }

    public void provideRepository(DataCallback<ItemProvider> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 48801).isSupported) {
            return;
        }
        // Hands the repository to the callback synchronously; it is null if initRepository has not
        // run.
        callback.onData(messageRepository);
    }

    void trackStayTime(long stayTime) {
        if (PatchProxy.proxy(new Object[]{new Long(stayTime)}, this, quickRedirect, false, 48795).isSupported) {
            return;
        }
        PageEventLogger.logLogParams(LogParamsUtils.wrapLogParams(logParams)
                .setStayTime(stayTime)
                .eventStayPagePageId(), getLogContext());
    }

    void trackEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48796).isSupported) {
            return;
        }
        // Logs the page-enter event with the same stored params that the other tracking methods
        // use.
        PageEventLogger.logLogParams(LogParamsUtils.wrapLogParams(logParams).eventEnterPage(), getLogContext());
    }
}
