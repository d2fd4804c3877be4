/*
 * Backs the task list screen. initParams records the source page and id and creates a
 * TaskDataHelper. The refresh methods then fetch the list through LevelRequests, feed it to the
 * helper and publish the outcome through LiveData and the inherited content, empty and message
 * states. A volatile flag lets only one request run at a time. The helper also supplies saved
 * state, the default help link and the empty hint, and link opens and exposures are reported
 * through UserCenterLogHelper.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.levelapi.LevelRequests;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

import java.util.List;

public class TaskViewModel4Fragment extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Source page and id come from initParams and go into every click report.
     */
    private String sourcePage;
    private String sourceId;
    private String userId;
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    /**
     * Carries no value: a posted null is a redraw signal, sent after success and on both failure
     * paths.
     */
    public MutableLiveData<Void> reloadEvent = new MutableLiveData<>();
    private MutableLiveData<List<Integer>> levelIds = new MutableLiveData<>();
    private MutableLiveData<Integer> rewardCount = new MutableLiveData<>();
    private MutableLiveData<String> titleText = new MutableLiveData<>();
    private MutableLiveData<String> subtitleText = new MutableLiveData<>();
    /**
     * Set before each request and cleared in every callback. It is volatile so a callback's write
     * is seen by later callers on other threads. If no callback ever arrives, every later request
     * is dropped.
     */
    public volatile boolean loading = false;
    private int tabIndex = 0;
    /**
     * Null until initParams runs, which several methods below check.
     */
    public TaskDataHelper taskHelper;

    /**
     * Must be called before any request: the success callback and fetchHelper use taskHelper
     * without a null check. Passing the application context keeps the helper from referencing the
     * caller's Activity.
     */
    public void initParams(Context context, String sourcePage, String sourceId) {
        if (PatchProxy.proxy(new Object[]{context, sourcePage, sourceId}, this, patchRedirect, false, 52086).isSupported) {
            return;
        }
        this.sourcePage = sourcePage;
        this.sourceId = sourceId;
        this.userId = UserCenterManager.getInstance().getUserIdString();
        taskHelper = new TaskDataHelper(context.getApplicationContext());
    }

    public void refreshOnCreate(Bundle savedData) {
        if (PatchProxy.proxy(new Object[]{savedData}, this, patchRedirect, false, 52078).isSupported) {
            return;
        }
        requestTasks(true);
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52088).isSupported) {
            return;
        }
        requestTasks(true);
    }

    /**
     * Refreshes without the full-screen states: on failure a short message replaces the empty
     * view.
     */
    public void refreshSilently() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52082).isSupported) {
            return;
        }
        requestTasks(false);
    }

    private void requestTasks(boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 52085).isSupported) {
            return;
        }
        // A request is already in flight, so this call is dropped rather than queued.
        if (loading) {
            return;
        }
        if (showLoading) {
            setLoading(false);
        }
        loading = true;
        LevelRequests.requestTaskList(new EmptyResultCallback<LevelTaskList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<LevelTaskList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52077).isSupported) {
                    return;
                }
                super.onSuccess(result);
                // updateTaskList's boolean decides whether notifyUpdated also posts
                // refreshing=true; content is shown either way.
                notifyUpdated(taskHelper.updateTaskList(result.getData()));
                loading = false;
            }

            @Override
            public void onError(ApiResult<LevelTaskList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52076).isSupported) {
                    return;
                }
                super.onError(result);
                reloadEvent.postValue(null);
                // Example: a first load (showLoading true) that fails ends in the empty view,
                // while a failed silent refresh keeps the current screen and only shows the
                // message.
                if (showLoading) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }

            @Override
            public void onNetError(ApiResult<LevelTaskList> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52075).isSupported) {
                    return;
                }
                super.onNetError(result);
                reloadEvent.postValue(null);
                // Unlike onError, content is shown first; with showLoading true the empty view
                // then replaces it.
                showContent();
                if (showLoading) {
                    showEmpty();
                } else {
                    showMessage("网络不给力");
                }
                loading = false;
            }
        });
    }

    public MutableLiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public MutableLiveData<Void> getReload() {
        return reloadEvent;
    }

    public MutableLiveData<Integer> getRewardCount() {
        return rewardCount;
    }

    public MutableLiveData<String> getTitle() {
        return titleText;
    }

    public MutableLiveData<String> getSubtitle() {
        return subtitleText;
    }

    public void onPageChanged(Context context, int newPosition) {
    }

    public void notifyUpdated(boolean fromNet) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromNet ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 52092).isSupported) {
            return;
        }
        if (fromNet) {
            refreshing.postValue(true);
        }
        showContent();
        reloadEvent.postValue(null);
    }

    /**
     * Writes nothing before initParams. Otherwise the helper's task list is stored as a Parcelable
     * under the key "LevelTaskList".
     */
    public void saveState(Bundle savedData) {
        if (PatchProxy.proxy(new Object[]{savedData}, this, patchRedirect, false, 52083).isSupported) {
            return;
        }
        if (taskHelper != null) {
            savedData.putParcelable("LevelTaskList", taskHelper.getTaskList());
        }
    }

    /**
     * Hands over the helper synchronously; before initParams the callback receives null.
     */
    public void fetchHelper(DataCallback<TaskDataHelper> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 52090).isSupported) {
            return;
        }
        callback.onData(taskHelper);
    }

    /**
     * Opens the helper's question-mark description link; with no helper, nothing is opened or
     * logged.
     */
    public void openDefaultLink(Context context, ILogParams pb) {
        if (PatchProxy.proxy(new Object[]{context, pb}, this, patchRedirect, false, 52089).isSupported) {
            return;
        }
        if (taskHelper != null) {
            openLink(context, taskHelper.getQuestionMarkDesc(), pb);
        }
    }

    public void openLink(Context context, String link, ILogParams pb) {
        if (PatchProxy.proxy(new Object[]{context, link, pb}, this, patchRedirect, false, 52080).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(link)) {
            UserCenterManager.getInstance().openUri(context, Uri.parse(link));
            // A null or empty link opens nothing and sends no report. A missing ILogParams becomes
            // a fresh LogParams, so the controls lookups below need no null check.
            if (pb == null) {
                pb = LogParams.create();
            }
            String controlsName = pb.get("controls_name");
            String controlsId = pb.get("controls_id");
            // The report combines the initParams source page and id, the controls name and id from
            // pb, fixed values for the rest and the inherited impression extras.
            UserCenterLogHelper.reportClickWithIds(sourcePage, sourceId, controlsName, controlsId,
                    "be_null", "", "be_null", "be_null", getImpressionExtras());
        }
    }

    public String getEmptyHint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52081);
        if (result.isSupported) {
            return (java.lang.String) result.result;
        }
        // Falls back to the fixed default hint only when the helper is absent; a helper that
        // returns null yields null.
        return taskHelper != null ? taskHelper.getRewardTitle() : "领取任务、发布内容，审核合格后获得奖励";
    }

    public void logExposure(ILogParams pb) {
        if (PatchProxy.proxy(new Object[]{pb}, this, patchRedirect, false, 52091).isSupported) {
            return;
        }
        // Sends nothing for a null pb; otherwise reportClickFull gets its sub_id, enter_from,
        // controls and group_id entries.
        if (pb != null) {
            UserCenterLogHelper.reportClickFull(sourcePage, sourceId, pb.get("sub_id"), pb.get("enter_from"),
                    pb.get("controls_name"), pb.get("controls_id"),
                    pb.get("group_id"), "", getImpressionExtras());
        }
    }
}
