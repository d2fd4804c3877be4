/*
 * Static entry points for two task-centre network calls: claiming a task and paging through the
 * reward task list. Each builds a request from ApiFactory with a fixed path and adds only its
 * non-empty arguments as headers. It then turns caching off and executes the request with a parser
 * that turns the response into the callback's type.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.network.api;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.network.parser.TaskListParser;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;

public class TaskCenterApi {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * 领取任务
     */
    public static void claimTask(String taskId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{taskId, callback}, null, changeRedirect, true, 51993).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/task/claim/v2/");

        // TextUtils.isEmpty is true for both null and an empty string, so either one sends the
        // request with no task_id header.
        if (!TextUtils.isEmpty(taskId)) {
            request.addHeader("task_id", taskId);
        }

        request.reset();
        request.setCacheable(false);
        request.build();
        // The callback is typed Void, so no body data is handed back.
        request.execute(new EmptyParser(), callback);
    }

    /**
     * 任务列表
     *
     * @param filter   过滤条件
     * @param offset   偏移
     * @param count    每次返回多少条
     * @param callback 回调
     */
    public static void requestRewardTaskList(String filter, String offset, String count, ResultCallback<LevelTaskList> callback) {
        if (PatchProxy.proxy(new Object[]{filter, offset, count, callback}, null, changeRedirect, true, 51994).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/task/rewardTaskList/v2/");

        // Each of filter, offset and count is optional; a null or empty value leaves its header
        // out.
        if (!TextUtils.isEmpty(filter)) {
            request.addHeader("reward_task_filter", filter);
        }

        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }

        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }

        request.setCacheable(false);
        request.copy();
        // TaskListParser turns the response into a LevelTaskList for the callback.
        request.execute(new TaskListParser(), callback);
    }
}
