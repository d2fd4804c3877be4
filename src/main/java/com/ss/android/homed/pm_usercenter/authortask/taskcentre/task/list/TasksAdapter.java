/*
 * Single vlayout section for one task list tab. Every row is a TaskViewHolder, whatever its view
 * type, built with the shared TaskActionListener and a true flag, and bound with the whole
 * TaskDataHelper plus its position. Row count and view types come from the helper handed over
 * through onData, and until it arrives the list is empty.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TaskActionListener;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.TaskViewHolder;

/**
 * 任务中心任务列表
 */
public class TasksAdapter extends DelegateAdapter.Adapter<TaskViewHolder> implements DataCallback<TaskDataHelper> {

    /**
     * Shared redirect handle for every PatchProxy.proxy call here; a supported result replaces the
     * method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private Context context;
    private TaskActionListener listener;
    /**
     * Null until onData is called; meanwhile getItemCount reports 0 and getItemViewType reports
     * -1.
     */
    private TaskDataHelper taskDataHelper;
    private String tabName;
    private LayoutHelper layoutHelper;

    public TasksAdapter(Context context, TaskActionListener listener, String tabName) {
        this.context = context;
        this.listener = listener;
        this.tabName = tabName;

        // One LinearLayoutHelper per adapter, returned on every onCreateLayoutHelper call, so
        // vlayout sees a stable helper for this section.
        layoutHelper = new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createTaskViewHolder(viewGroup, viewType);
    }

    public TaskViewHolder createTaskViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, quickRedirect, false, 52104);
        if (patchProxyResult.isSupported) {
            return (TaskViewHolder) patchProxyResult.result;
        }
        // viewType is not consulted: every row, including one typed -1, gets the same holder
        // class.
        return new TaskViewHolder(viewGroup, listener, true);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder viewHolder, int position) {
        bindTaskViewHolder(viewHolder, position);
    }

    public void bindTaskViewHolder(@NonNull TaskViewHolder viewHolder, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, quickRedirect, false, 52101);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The holder reads its row from the helper by position; binds only happen for positions
        // counted by getItemCount.
        viewHolder.bind(taskDataHelper, position);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 52102);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        if (taskDataHelper != null) {
            // The view type still comes from the helper, which matters for recycling even though
            // creation ignores it.
            return taskDataHelper.getViewType(position);
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52103);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        // For a LevelTaskDataHelper this returns the cached count unless a merge changed the data
        // since the last build.
        return taskDataHelper != null ? taskDataHelper.computeItemCount() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Same helper instance on every call.
        return layoutHelper;
    }

    @Override
    public void onData(TaskDataHelper data) {
        // Only stores the reference; the caller must notify the adapter for the list to redraw.
        this.taskDataHelper = data;
    }
}
