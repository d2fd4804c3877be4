/*
 * Callback that receives a tapped task row's list data and its adapter position.
 */
package com.ss.android.homed.pm_usercenter.data.adapter;

public interface TaskClickListener {
    void onTaskClick(TaskListData data, int position);
}
