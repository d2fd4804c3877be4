/*
 * Callback that hands over task data once it is ready, together with a handle that can refresh the
 * task view.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import com.ss.android.homed.pm_usercenter.authortask.taskcentre.adapter.TaskRefreshable;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;

public interface RewardTaskListener {
    void onTaskDataReady(TaskDataHelper taskDataHelper, TaskRefreshable taskRefreshable);
}
