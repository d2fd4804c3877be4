/*
 * Common type for all task-list rows, so the adapter can bind any row with the data helper and a
 * position.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.View;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;

public class TaskBaseViewHolder extends VBaseViewHolder {

    public TaskBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Empty by default, so a row that doesn't override it shows only its inflated layout.
     */
    public void bind(TaskDataHelper taskDataHelper, int position) {

    }
}
