/*
 * View model behind one task list tab. It owns a LevelTaskDataHelper, requests pages of reward
 * tasks through TaskCenterApi, merges each response into the helper and tells the fragment through
 * LiveData about the changed row range, the empty state, footer loading, the end of a request and
 * single-task button updates. initHelper must run before init, and init before any request,
 * because init wires the helper to the shared parent TaskDataHelper and requests read the helper's
 * page size and offset. The public loading flag keeps one request in flight at a time. It also
 * opens task URLs, claims rewards and sends click logs tagged with the task type and previous
 * page.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.network.api.TaskCenterApi;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

/**
 * 任务刷新
 */
public class TasksViewModel4Fragment extends LoadingViewModel {

    /**
     * Shared redirect handle for the PatchProxy checks here; a supported result replaces the
     * method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private String fromPage;
    private String previousPage;

    private String taskType;

    /**
     * Created in initHelper and null until then, so every other method depends on that call having
     * happened.
     */
    public LevelTaskDataHelper listHelper;
    /**
     * Parent helper that receives counts and header texts each time the list helper rebuilds.
     */
    private TaskDataHelper dataHelper;

    /**
     * Read once in init, not per request.
     */
    private String userId;

    // 任务来源
    private String sourceId;

    // 刷新tips
    private MutableLiveData<String> emptyTipLiveData = new MutableLiveData<>();

    /**
     * 任务刷新范围
     */
    private MutableLiveData<Integer[]> updatedRange = new MutableLiveData<>();

    private MutableLiveData<DataResult<RecyclerItem>> pageItems = new MutableLiveData<>();
    /**
     * Carries the adapter position of a task whose button state changed, so only that row is
     * redrawn.
     */
    public MutableLiveData<Integer> finishedTaskLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyLiveData = new MutableLiveData<>();


    /**
     * Posted with null after each load, empty state or error, to signal that a request cycle
     * ended.
     */
    private MutableLiveData<Void> completeLiveData = new MutableLiveData<>();

    /**
     * 优化连续请求
     */
    public boolean loading = false;

    public void initHelper(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {context}, this, quickRedirect, false, 52172);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The application context keeps the helper from holding an activity for the view model's
        // lifetime.
        listHelper = new LevelTaskDataHelper(context.getApplicationContext());
    }

    public void init(Bundle arguments, String fromPage, String taskType, String previousPage, String sourceId, TaskDataHelper dataHelper) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{arguments, fromPage, taskType, previousPage, sourceId, dataHelper}, this, quickRedirect, false, 52171);
        if (patchProxyResult.isSupported) {
            return;
        }
        this.taskType = taskType;
        this.fromPage = fromPage;
        this.previousPage = previousPage;
        this.sourceId = sourceId;
        this.dataHelper = dataHelper;
        // Throws a NullPointerException if initHelper has not run first.
        this.listHelper.setParentHelper(dataHelper);
        this.userId = UserCenterManager.getInstance().getUserIdString();
    }

    /**
     * 刷新
     */
    public void refresh() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52180);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Always restarts from offset "0", so mergeLevelTasks replaces the list rather than
        // appending.
        requestTasks(sourceId, "0", String.valueOf(listHelper.getPageSize()), true);
    }

    /**
     * 重新加载
     */
    public void reload() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52174);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Identical to refresh: a first-page request that replaces the list.
        requestTasks(sourceId, "0", String.valueOf(listHelper.getPageSize()), true);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52178);
        if (patchProxyResult.isSupported) {
            return;
        }

        // 设置无更多时，放弃请求
        if (listHelper.hasMore()) {
            // Passes the offset stored by the last merge; mergeLevelTasks only appends if that
            // offset still matches when the reply arrives.
            requestTasks(sourceId, listHelper.getOffset(), String.valueOf(listHelper.getPageSize()), true);
        }
    }

    /**
     * 请求任务列表
     */
    private void requestTasks(String sourceId, String offset, String pageSize, boolean sign) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sourceId, offset, pageSize, new Byte(sign ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 52181);
        if (patchProxyResult.isSupported) {
            return;
        }

        // The call is dropped, not queued; the caller has to try again later.
        if (loading) {
            return;
        }

        if (sign) {
            // sign only decides whether the base loading indicator is shown; every current caller
            // passes true.
            setLoading(true);
        }

        // Set before the API call and cleared in each of the three callbacks below; while it is
        // true, refresh, reload and loadMore all return without a request.
        loading = true;
        TaskCenterApi.requestRewardTaskList(sourceId, offset, pageSize, new EmptyResultCallback<LevelTaskList>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<LevelTaskList> result) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52167);
                if (patchProxyResult.isSupported) {
                    return;
                }

                // offset is the value this request was made with, so the merge compares it with
                // the helper's current offset; a null range means nothing was applied.
                Integer[] range = listHelper.mergeLevelTasks(offset, result.getData());
                if (range != null) {
                    // A non-null range means rows changed, and the fragment receives it through
                    // updatedRange.
                    onTasksLoaded(true, range);
                } else {
                    // Still goes through onTasksLoaded so the empty or footer state and the
                    // completion signal are refreshed.
                    onTasksLoaded(false, range);
                }
                loading = false;
            }

            @Override
            public void onSuccess(ApiResult<LevelTaskList> result) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52166);
                if (patchProxyResult.isSupported) {
                    return;
                }

                showNetworkError();
                loading = false;
            }

            @Override
            public void onError(ApiResult<LevelTaskList> result) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52165);
                if (patchProxyResult.isSupported) {
                    return;
                }

                // An error shows a message plus footer or empty tip and releases the loading flag
                // so a retry can go out.
                showNetworkError();
                loading = false;
            }
        });
    }

    /**
     * 请求任务数据成功
     */
    public void onTasksLoaded(boolean success, Integer[] range) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), range}, this, quickRedirect, false, 52185);
        if (patchProxyResult.isSupported) {
            return;
        }

        // 通知界面刷新
        if (success) {
            // The range is posted only when the merge applied data; a first load posts {0, 0}.
            if (range != null) {
                updatedRange.postValue(range);
            }
        }

        // 显示界面
        if (listHelper.computeItemCount() == 0) {
            // computeItemCount returns the cached count unless the merge just changed data, so
            // calling it here is cheap.
            showEmptyState();
        } else {
            // With rows present the footer follows hasMore: still loading if more pages remain,
            // otherwise the last-page state.
            updateLoadingState(listHelper.hasMore());
        }

        showContent();
        // Posted after both branches, so observers always learn that the cycle ended.
        completeLiveData.postValue(null);
    }

    private void updateLoadingState(boolean haveMore) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(haveMore ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 52183);
        if (patchProxyResult.isSupported) {
            return;
        }

        showContent();
        // Only loadingLiveData changes when more pages remain; the empty tip and empty flag keep
        // their previous values.
        if (haveMore) {
            // 正在加载
            loadingLiveData.postValue(true);
        } else {
            // 无更多
            emptyTipLiveData.postValue("");
            // No more pages: tip cleared, footer loading off, and the list marked non-empty.
            loadingLiveData.postValue(false);
            emptyLiveData.postValue(false);
        }
    }


    private void showEmptyState() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52169);
        if (patchProxyResult.isSupported) {
            return;
        }
        showContent();
        // completeLiveData is posted here and again by onTasksLoaded, so one empty load can give
        // observers two signals.
        completeLiveData.postValue(null);
        // Tip text meaning "no tasks yet".
        emptyTipLiveData.postValue("还没有任务哦～");
        // 空状态提示
        emptyLiveData.postValue(true);
        // The footer stops loading because there is nothing further to fetch.
        loadingLiveData.postValue(false);
    }


    /**
     * 网络错误
     */
    private void showNetworkError() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52170);
        if (patchProxyResult.isSupported) {
            return;
        }

        // The message is shown on every failure, whether or not rows are already on screen.
        showMessage("网络不给力");

        showContent();
        completeLiveData.postValue(null);

        // The error tip only appears on an empty list; with rows shown, the footer stays in its
        // loading state and the list is kept.
        if (listHelper.computeItemCount() == 0) {
            emptyTipLiveData.postValue("网络开小差了呢~下拉刷新试试吧");
            loadingLiveData.postValue(false);
        } else {
            loadingLiveData.postValue(true);
        }
    }


    /**
     * 获取任务UI数据刷新范围
     */
    public MutableLiveData<Integer[]> getUpdatedRange() {
        return updatedRange;
    }


    /**
     * Receives true from showEmptyState and false when the last page has loaded.
     */
    public MutableLiveData<Boolean> getListEmptyLiveData() {
        return emptyLiveData;
    }

    public MutableLiveData<Void> getCompleteLiveData() {
        return completeLiveData;
    }

    /**
     * true while more pages remain or after an error with rows shown; false on the last page, the
     * empty state, or an error on an empty list.
     */
    public MutableLiveData<Boolean> getFooterLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<Integer> getFinishedTaskLiveData() {
        return finishedTaskLiveData;
    }

    public MutableLiveData<String> getEmptyTipLiveData() {
        return emptyTipLiveData;
    }

    /**
     * 视图恢复数据
     */
    public void saveState(Bundle outState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 52175);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (listHelper != null) {
            // Only the task list goes into the bundle, under "TaskList"; the offset field and
            // cached item types are not written here.
            outState.putParcelable("TaskList", listHelper.getTaskList());
        }

    }

    /**
     * Fragment获取视图数据
     */
    public void provideData(DataCallback<TaskDataHelper> callback) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{callback}, this, quickRedirect, false, 52182);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Hands over the live helper itself, so later merges reach the receiver once it redraws.
        callback.onData(listHelper);
    }


    /**
     * 打开网页
     */
    public void openUrl(Context context, String url, ILogParams logParams) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, url, logParams}, this, quickRedirect, false, 52173);
        if (patchProxyResult.isSupported) {
            return;
        }

        // A missing context or empty URL makes the call a no-op.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (logParams == null) {
            // A fresh LogParams is created when none was passed, so pre_page can always be
            // attached.
            logParams = LogParams.create();
        }

        logParams.tryPut("pre_page", previousPage);

        // Opens the parsed URI through UserCenterManager, carrying the log params with pre_page
        // set.
        UserCenterManager.getInstance().openUri(context, Uri.parse(url), logParams);
    }

    /**
     * 领取奖励
     */
    public void receiveReward(Context context, TaskDataHelper.UiTask uiTask, ILogParams logParams) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, uiTask, logParams}, this, quickRedirect, false, 52179);
        if (patchProxyResult.isSupported) {
            return;
        }

        // A null task or an empty task id ends the call without a request or a log.
        if (uiTask == null) {
            return;
        }
        String taskId = uiTask.taskId;
        if (TextUtils.isEmpty(taskId)) {
            return;
        }

        // The claim request carries only the task id; the row update below changes the passed
        // UiTask in place and posts its position.
        TaskCenterApi.claimTask(taskId, new ResultCallback<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onStart(ApiResult<Void> result) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, quickRedirect, false, 52168);
                if (patchProxyResult.isSupported) {
                    return;
                }

                showMessage("领取成功");

                // 重新定位状态
                uiTask.status = 0;
                // Button label meaning "go complete".
                uiTask.btnLabel = "去完成";
                // 仅刷新按钮任务
                finishedTaskLiveData.postValue(uiTask.position);
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {

            }

            @Override
            public void onError(ApiResult<Void> result) {

            }
        });

        if (logParams == null) {
            LogParams.create();
        }

        // The click log is sent right after the claim request is issued, without waiting for its
        // result, and takes taskType and previousPage but no values from logParams.
        UserCenterLogHelper.reportClickWithIds(taskType,
                previousPage,
                "",
                "",
                "be_null",
                "",
                "be_null",
                "be_null",
                getImpressionExtras()
        );

    }


    /**
     * 上报点击事件
     *
     * @param logParams 日志参数
     */
    public void logExposure(ILogParams logParams) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{logParams}, this, quickRedirect, false, 52184);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Nothing is logged without params; sub_id, enter_from, controls_name, controls_id and
        // group_id are read from them, and the next slot is always empty.
        if (logParams != null) {
            UserCenterLogHelper.reportClickFull(taskType,
                    previousPage,
                    logParams.get("sub_id"),
                    logParams.get("enter_from"),
                    logParams.get("controls_name"),
                    logParams.get("controls_id"),
                    logParams.get("group_id"),
                    "",
                    getImpressionExtras()
            );
        }
    }

    /**
     * 方法说明：处理行为响应
     *
     * @param actions 行为数组
     */
    public void handleActions(AppInfoProvider[] actions) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{actions}, this, quickRedirect, false, 52176);
        if (patchProxyResult.isSupported) {
            return;
        }

        // actions must be non-null, since iterating a null array throws.
        for (AppInfoProvider action : actions) {
            // Only entries whose getUserId() equals "action_get_task" are handled; the task id
            // comes from their task_id extra.
            if ("action_get_task".equals(action.getUserId())) {
                String taskId = (String) action.getExtra("task_id");
                // findByTaskId yields null for an unknown id, and such an action is ignored.
                TaskDataHelper.UiTask uiTask = listHelper.findByTaskId(taskId);
                if (uiTask != null) {
                    // 重新定位状态
                    uiTask.status = 0;
                    // Same in-place update as a successful claim in receiveReward, so the row
                    // looks the same either way.
                    uiTask.btnLabel = "去完成";
                    // 仅刷新按钮任务
                    finishedTaskLiveData.postValue(uiTask.position);
                }
            }
        }
    }
}
