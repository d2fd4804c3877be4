/*
 * Single vlayout section that renders the task centre list. It holds a TaskDataHelper handed over
 * through onData, asks it for the row count and each row's view type, and lets ViewHolderFactory
 * build a holder per type, passing the shared TaskActionListener into every holder. Binding gives
 * the whole helper plus a position to the holder, which reads its own row. onData only swaps the
 * reference, so the caller must notify the adapter before the list changes on screen.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter;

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
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.TaskBaseViewHolder;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.ViewHolderFactory;

/**
 * 任务中心任务列表
 */
public class TaskAdapter extends DelegateAdapter.Adapter<TaskBaseViewHolder> implements DataCallback<TaskDataHelper> {

    /**
     * Shared redirect handle passed to every PatchProxy.proxy call in this class; when a call
     * reports isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private Context context;
    private TaskActionListener listener;
    /**
     * Null until onData is called; meanwhile getItemCount reports 0 and getItemViewType reports
     * -1.
     */
    private TaskDataHelper taskDataHelper;
    private LayoutHelper layoutHelper;

    public TaskAdapter(Context context, TaskActionListener listener) {
        this.context = context;
        this.listener = listener;
        // One LinearLayoutHelper is created per adapter and returned on every onCreateLayoutHelper
        // call, so vlayout always sees the same helper for this section.
        layoutHelper = new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public TaskBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createTaskViewHolder(viewGroup, viewType);
    }

    public TaskBaseViewHolder createTaskViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, quickRedirect, false, 52096);
        if (patchProxyResult.isSupported) {
            return (TaskBaseViewHolder) patchProxyResult.result;
        }
        // viewType comes from getItemViewType, that is taskDataHelper.getViewType, so the factory
        // picks the holder class matching that row.
        return ViewHolderFactory.createViewHolder(viewType, viewGroup, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskBaseViewHolder viewHolder, int position) {
        bindTaskViewHolder(viewHolder, position);
    }

    public void bindTaskViewHolder(@NonNull TaskBaseViewHolder viewHolder, int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, quickRedirect, false, 52095);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The holder looks up its own row by position in the helper; binds only happen for
        // positions counted by getItemCount, which is 0 while the helper is null.
        viewHolder.bind(taskDataHelper, position);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 52093);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        if (taskDataHelper != null) {
            return taskDataHelper.getViewType(position);
        }
        // Type reported before any data has arrived.
        return -1;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52094);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // When the helper is a LevelTaskDataHelper, computeItemCount returns its cached count
        // unless the data changed since the last build.
        return taskDataHelper != null ? taskDataHelper.computeItemCount() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onData(TaskDataHelper taskDataHelper) {
        // Only stores the reference; nothing is notified here, so a RecyclerView refresh must be
        // triggered by the caller.
        this.taskDataHelper = taskDataHelper;
    }

}
