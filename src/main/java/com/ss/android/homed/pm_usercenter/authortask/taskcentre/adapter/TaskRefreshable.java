/*
 * Declares a single refresh callback for task-centre components to implement.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.adapter;

public interface TaskRefreshable {
    void refresh();
}
