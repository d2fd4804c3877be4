/*
 * Holds the parsed TaskDetail behind the task list and caches values taken from it: the two chance
 * counters for the header and the task progress list for the rows. updateMineInfo swaps in a new
 * detail only when it differs by equals, and reports whether anything changed. Row positions are
 * offset by one for the header, so getTaskItem maps position 1 to the first task.
 */
package com.ss.android.homed.pm_usercenter.data.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.data.bean.TaskDetail;
import com.ss.android.homed.pm_usercenter.data.bean.TaskItem;
import com.ss.android.homed.pm_usercenter.data.bean.TaskProgressList;

import java.util.Objects;

public class TaskListData {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TaskDetail mineInfo;
    private TaskProgressList taskProgresses;
    private int totalChance;
    private int usedChance;

    public boolean updateMineInfo(TaskDetail info) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 53515);
        if (presult.isSupported) {
            return (boolean) presult.result;
        }
        // Objects.equals turns an equal or identical detail into a no-op that returns false; a
        // null info that differs from the stored one reaches info.getCount() and throws a
        // NullPointerException.
        if (!Objects.equals(mineInfo, info)) {
            this.mineInfo = info;
            // totalChance comes from getCount and usedChance from getTotal, which MineInfoParser
            // fills from the total and used chance counters.
            totalChance = info.getCount();
            usedChance = info.getTotal();
            taskProgresses = mineInfo.getTasks();
            return true;
        }
        return false;
    }


    // One extra row for the header
    public int getCount() {
        PatchProxyResult presult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53513);
        if (presult.isSupported) {
            return (int) presult.result;
        }
        // With no task list there is no header row either, so the whole list is empty.
        return taskProgresses != null ? taskProgresses.size() + 1 : 0;
    }

    public TaskItem getTaskItem(int position) {
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 53514);
        if (presult.isSupported) {
            return (TaskItem) presult.result;
        }
        // Position 0 is the header, so position 1 returns element 0; callers pass only task rows,
        // position 1 and above.
        return taskProgresses.get(position - 1);
    }

    public int getTotalChance() {
        return totalChance;
    }

    public int getUsedChance() {
        return usedChance;
    }
}
