/*
 * Callback contract handed by the task adapters to their view holders, through which URL taps,
 * send taps and task selection are reported upward.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;

/**
 * 任务相关操作回调
 */
public interface TaskActionListener {

    void onUrlClickAlt(String url, ILogParams logParams);

    void onUrlClick(String title, ILogParams logParams);

    void onSendClick(ILogParams logParams);

    void onSelected(TaskDataHelper.UiTask task);
}
