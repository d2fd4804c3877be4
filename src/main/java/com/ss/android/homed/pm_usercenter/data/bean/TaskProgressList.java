/*
 * Names a list of task items as its own type, adding nothing to ArrayList.
 */
package com.ss.android.homed.pm_usercenter.data.bean;

import java.util.ArrayList;

public class TaskProgressList extends ArrayList<TaskItem> {
}
