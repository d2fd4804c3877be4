/*
 * Holds the state of a task statistics screen as LiveData. requestData fetches a TaskDetail
 * through MineApi, copies its first stats into string fields, stores a jump URL, and raises the
 * dataChanged and loadFinished signals for observers. A requesting flag lets only one fetch run at
 * a time, and each callback clears it. The shared TaskListData adapter is updated from the same
 * payload and handed out by fetchAdapter, while openUrl and openItem turn stored strings into URIs
 * that UserCenterManager opens. Each public method first asks PatchProxy and returns early when
 * PatchProxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.ResultCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskListData;
import com.ss.android.homed.pm_usercenter.data.bean.TaskDetail;
import com.ss.android.homed.pm_usercenter.data.bean.TaskItem;
import com.ss.android.homed.pm_usercenter.data.request.MineApi;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class DataViewModel extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Posted with null whenever the adapter reports that its content changed; observers react to
     * the event, not to the value.
     */
    public MutableLiveData<Void> dataChanged = new MutableLiveData<>();
    private MutableLiveData<String> title;
    private MutableLiveData<String> description;
    private MutableLiveData<String> subtitle;
    private MutableLiveData<String> footer;
    private MutableLiveData<String> emptyHint;
    private MutableLiveData<Boolean> hasMore;
    private MutableLiveData<String> tip;
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> flag;
    /**
     * Posted with null when a fetch ends, on the data path and on the error path alike.
     */
    public MutableLiveData<Void> loadFinished = new MutableLiveData<>();
    /**
     * A single adapter instance, created in the constructor and shared with observers through
     * fetchAdapter; updateMineInfo changes it in place.
     */
    public TaskListData adapter;
    /**
     * True while a MineApi statistics request is in flight; requestData ignores any call made
     * while it is set.
     */
    public boolean requesting;
    /**
     * Taken from the payload's subtitle; it keeps its previous value when a payload has no data.
     */
    public String jumpUrl;

    /**
     * The title and the other text fields are created here, while loading, dataChanged and
     * loadFinished are created at their declarations; requesting starts as false.
     */
    public DataViewModel() {
        this.title = new MutableLiveData<>();
        this.hasMore = new MutableLiveData<>();
        this.tip = new MutableLiveData<>();
        this.description = new MutableLiveData<>();
        this.subtitle = new MutableLiveData<>();
        this.footer = new MutableLiveData<>();
        this.emptyHint = new MutableLiveData<>();
        this.flag = new MutableLiveData<>();
        this.requesting = false;
        this.adapter = new TaskListData();
    }


    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public MutableLiveData<String> getTip() {
        return tip;
    }

    public MutableLiveData<Void> getDataChanged() {
        return dataChanged;
    }

    public MutableLiveData<Void> getLoadFinished() {
        return loadFinished;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getDescription() {
        return description;
    }

    public MutableLiveData<String> getSubtitle() {
        return subtitle;
    }

    public MutableLiveData<String> getFooter() {
        return footer;
    }

    public MutableLiveData<String> getEmptyHint() {
        return emptyHint;
    }

    public MutableLiveData<Boolean> getFlag() {
        return flag;
    }

    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53503).isSupported) {
            return;
        }
        // loadData and loadMore both fetch without the pull-to-refresh step, so they differ only
        // in name.
        requestData(false);
    }

    public void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53504).isSupported) {
            return;
        }

        // Only this entry point passes true, so setLoading(false) runs before the fetch.
        requestData(true);
    }

    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53505).isSupported) {
            return;
        }
        requestData(false);
    }


    public void requestData(boolean isPullToRefresh) {
        // The boolean reaches PatchProxy as a byte, 1 for true and 0 for false.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isPullToRefresh ? (byte) 1 : 0)}, this, quickRedirect, false, 53506).isSupported) {
            // A call made while a request is pending is dropped, not queued; for example, a
            // loadMore issued during a reload does nothing.
            if (!this.requesting) {
                if (isPullToRefresh) {
                    setLoading(false);
                }
                // Set before the request is issued, so any call that arrives before a callback
                // clears it is rejected.
                this.requesting = true;
                MineApi.requestArticleStatistic(new EmptyResultCallback<TaskDetail>() { // from class: com.ss.android.homed.pm_usercenter.data.DataViewModel.1

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(ApiResult<TaskDetail> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53493).isSupported) {
                            return;
                        }

                        DataViewModel.this.showErrorState();
                        // Clearing requesting here lets the next loadData or reloadData issue a
                        // new request.
                        DataViewModel.this.requesting = false;
                        DataViewModel.this.loadFinished.postValue(null);

                    }

                    @Override
                    public void onError(ApiResult<TaskDetail> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53492).isSupported) {
                            return;
                        }

                        // On error, the content is shown with the network hint, and requesting is
                        // cleared so that a pull-to-refresh can retry.
                        DataViewModel.this.showErrorState();
                        DataViewModel.this.requesting = false;
                        DataViewModel.this.loadFinished.postValue(null);
                    }


                    @Override
                    public void onStart(ApiResult<TaskDetail> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53494).isSupported) {
                            return;
                        }
                        // The payload goes to the adapter first, and dataChanged is posted only
                        // when updateMineInfo returns true, so observers get no signal for an
                        // unchanged list.
                        if (adapter.updateMineInfo(result.getData())) {
                            dataChanged.postValue(null);
                        }
                        // bindData ignores a null payload, so the fields keep their last values.
                        bindData(result.getData());

                        if (result.getData() != null) {
                            jumpUrl = result.getData().getSubtitle();
                        }
                        loadFinished.postValue(null);
                        // Cleared only after the adapter, the fields and jumpUrl have been
                        // updated.
                        requesting = false;

                    }

                });
            }
        }
    }

    /**
     * Sends interviewNum to MineApi.requestRaiseShow and reports the outcome through showMessage;
     * unlike requestData it has no in-flight guard, so each repeated call sends its own request.
     */
    public void speedUp(int interviewNum) {
        if (PatchProxy.proxy(new Object[]{interviewNum}, this, quickRedirect, false, 53508).isSupported) {
            return;
        }
        MineApi.requestRaiseShow(interviewNum, new EmptyResultCallback<Void>() { // from class: com.ss.android.homed.pm_usercenter.data.DataViewModel.2

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53497).isSupported) {
                    return;
                }
                super.onStart(result);
                // loadMore refetches the statistics so that the fields reflect the raise; it does
                // nothing if a fetch is already running.
                loadMore();
                DataViewModel.this.showMessage("成功加速");

            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53496).isSupported) {
                    return;
                }
                super.onSuccess(result);
                DataViewModel.this.showMessage("网络异常，请重试～");
            }

            @Override
            public void onError(ApiResult<Void> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53495).isSupported) {
                    return;
                }
                super.onError(result);
                DataViewModel.this.showMessage("网络异常，请重试～");
            }

        });
    }


    private void bindData(TaskDetail item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 53502).isSupported) {
            if (item == null) {
                return;
            }
            // Requires item.getFirstStats() to be non-null. Each number is posted as its decimal
            // text, so a current of 3 and a max of 10 give a title of 3 and a subtitle of 10.
            title.postValue(String.valueOf(item.getFirstStats().getCurrent()));
            subtitle.postValue(String.valueOf(item.getFirstStats().getMax()));
            description.postValue(String.valueOf(item.getFirstStats().getReward()));
            footer.postValue(String.valueOf(item.getFirstStats().getBonus()));
            // flag mirrors whether the first stats are finished, hasMore mirrors
            // item.isCompleted(), and tip takes the payload title.
            flag.postValue(item.getFirstStats().isFinished());
            hasMore.postValue(item.isCompleted());
            tip.postValue(item.getTitle());
        }
    }

    /**
     * The call returns early on a null context or an empty jumpUrl. jumpUrl stays null until the first payload
     * with data arrives.
     */
    public void openUrl(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 53507).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        // Uri.parse does not validate its input, so a malformed jumpUrl still reaches openUri.
        UserCenterManager.getInstance().openUri(context, Uri.parse(jumpUrl));
    }

    /**
     * Switches to the content state through showContent, then posts loadFinished and a fixed retry
     * hint to emptyHint.
     */
    private void showErrorState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53500).isSupported) {
            return;
        }
        showContent();
        loadFinished.postValue(null);
        emptyHint.postValue("网络开小差了呢~下拉刷新试试吧");

    }

    /**
     * Hands the shared adapter to the callback synchronously; the callback receives the same
     * instance that later fetches change.
     */
    public void fetchAdapter(ResultCallback<TaskListData> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 53501).isSupported) {
            return;
        }
        result.onResult(adapter);

    }

    /**
     * Looks up the task by tid in the given data, not in this model's adapter, and opens its
     * getIcon() string as a URI; nothing is opened when no task matches or the string is empty.
     */
    public void openItem(Context context, TaskListData data, int tid) {
        if (PatchProxy.proxy(new Object[]{context, data, Integer.valueOf(tid)}, this, quickRedirect, false, 53498).isSupported) {
            return;
        }

        TaskItem task = data.getTaskItem(tid);
        if (task != null && !TextUtils.isEmpty(task.getIcon())) {
            String url = task.getIcon();

            UserCenterManager.getInstance().openUri(context, Uri.parse(url));
        }
    }
}
