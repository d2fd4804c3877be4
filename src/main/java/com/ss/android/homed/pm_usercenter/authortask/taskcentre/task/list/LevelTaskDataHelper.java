/*
 * Paging layer over TaskDataHelper for the level task list. mergeLevelTasks folds each fetched
 * LevelTaskList page into the inherited taskList, replacing it on a refresh or appending when the
 * page's offset matches the stored one, and returns the changed row range. Each merge stamps
 * changeTime, and computeItemCount rebuilds itemTypes only when that stamp differs from
 * builtVersion, copying task counts and header texts into an optional parent helper at the same
 * time. The offset and hasMore state read by the view model come from here.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelTaskList;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 创作者等级任务列表数据帮助类
 */
public class LevelTaskDataHelper extends TaskDataHelper {

    /**
     * Shared redirect handle for the PatchProxy checks; a supported result replaces the method
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Receives summary counts and texts on each rebuild; null until setParentHelper is called, in
     * which case nothing is pushed up.
     */
    private TaskDataHelper parentHelper;

    /**
     * Offset for the next page as a string; starts at "0" and is overwritten from
     * taskList.getOffset() after each merge.
     */
    private String offset = "0";
    /**
     * Fixed page size sent with every request.
     */
    private String pageSize = "20";

    public LevelTaskDataHelper(Context context) {
        super(context);
    }

    public String getOffset() {
        return offset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setParentHelper(TaskDataHelper parentHelper) {
        this.parentHelper = parentHelper;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * 合并任务列表
     */
    public Integer[] mergeLevelTasks(String offset, LevelTaskList taskList) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{offset, taskList}, this, quickRedirect, false, 52106);
        if (patchProxyResult.isSupported) {
            return (Integer[]) patchProxyResult.result;
        }

        // A null page changes nothing and yields null, which the caller treats as an unsuccessful
        // load.
        if (taskList == null) {
            return null;
        }

        // Both stay -1 unless a branch applies the page, so the method returns null when nothing
        // changed.
        int start = -1;
        int count = -1;

        // 刷新
        if (this.taskList == null || TextUtils.equals(offset, "0")) {
            // Refresh path, taken on the first page or an offset of "0": the page replaces the
            // list only if Objects.equals finds it different; an equal page leaves start and count
            // at -1.
            if (!Objects.equals(this.taskList, taskList)) {
                if (this.taskList == null) {
                    // On the very first load count is 0, giving the range {0, 0}; a later refresh
                    // with a 20-row page gives {0, 20}.
                    count = 0;
                } else {
                    count = taskList.size();
                }
                this.taskList = taskList;
                changeTime = System.currentTimeMillis();
                // Called right after changeTime moves, so itemTypes match the new list before
                // anyone reads them.
                computeItemCount();
                start = 0;
            }
        } else {
            // 偏移一致且列表有变化时才追加
            if (TextUtils.equals(this.offset, offset) && !Objects.equals(this.taskList, taskList)) {
                // start is the size before appending: with 20 rows held and a 20-row page, the
                // range is {20, 20}.
                start = this.taskList.size();
                count = taskList.size();
                this.taskList.addAll(taskList);
                // 同步分页信息
                this.taskList.setOffset(taskList.getOffset());
                // Paging fields are copied from the new page because addAll only adds rows.
                this.taskList.setHasMore(taskList.isHasMore());
                this.taskList.setTotalNumber(taskList.getTotalNumber());
                changeTime = System.currentTimeMillis();
                computeItemCount();
            }
        }

        if (this.taskList != null) {
            // Keeps the next request's offset in step with the offset reported for the merged
            // list; untouched while no list exists.
            this.offset = String.valueOf(this.taskList.getOffset());
        }

        return start >= 0 && count >= 0 ? new Integer[]{start, count} : null;
    }

    @Override
    public int computeItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52105);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        // 数据没变化就不用每次都计算
        if (builtVersion == changeTime) {
            // builtVersion equals changeTime only after a rebuild with no merge since, so the
            // cached count is still valid.
            return itemCount;
        }

        // Header data is pushed up only when both a parent helper and a list exist.
        if (parentHelper != null) {
            if (taskList != null) {
                parentHelper.setMyTaskCount(taskList.getMyTaskCount());
                parentHelper.setTotalTaskCount(taskList.getTotalTaskCount());
                parentHelper.setQuestionMarkDesc(taskList.getQuestionMarkDesc());
                parentHelper.setRewardTitle(taskList.getDes());
                parentHelper.setRewardDes(taskList.getTitle());
                parentHelper.setQuestionMarkDesc(taskList.getQuestionMarkDesc());
            }
        }

        List<Integer> list = new ArrayList<>();

        // addTaskItems fills the fresh list that becomes itemTypes; its size is the row count.
        addTaskItems(list);

        itemCount = list.size();
        itemTypes = list;
        // Recording changeTime here makes later calls return the cached count until the next
        // merge.
        builtVersion = changeTime;

        return itemCount;
    }
}
