/*
 * Feeds task rows to a vlayout DelegateAdapter list. It receives a TaskListData through onResult,
 * reports its row count, and creates and binds one header holder plus the task holders. Row 0 gets
 * view type 0 and a TaskListHeaderViewHolder. Every other row gets type 1 and a TaskListViewHolder
 * that carries the shared click listener and context. Binding passes the same stored data object
 * and the adapter position to each holder, so the holder does the mapping from position to task.
 */
package com.ss.android.homed.pm_usercenter.data.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.ResultCallback;
import com.ss.android.homed.pm_usercenter.data.adapter.viewholder.TaskListHeaderViewHolder;
import com.ss.android.homed.pm_usercenter.data.adapter.viewholder.TaskListViewHolder;

public class TaskListAdapter extends DelegateAdapter.Adapter implements ResultCallback<TaskListData> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One LinearLayoutHelper is created per adapter and returned on every onCreateLayoutHelper
     * call, so all rows share one linear section.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    private TaskClickListener listener;

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItemViewHolder((VBaseViewHolder) holder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup,i);
    }

    /**
     * Stays null until onResult is called, and getItemCount reports 0 rows until then.
     */
    private TaskListData data;

    public TaskListAdapter(Context context, TaskClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public VBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // If the hotfix proxy reports support, its result replaces the method body; the other
        // proxied methods here open with the same guard.
        PatchProxyResult presult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 53510);
        if (presult.isSupported) {
            return (VBaseViewHolder) presult.result;
        }
        // Type 0 comes only from getItemViewType for position 0.
        if(viewType == 0){
            return new TaskListHeaderViewHolder(parent);
        }
        return new TaskListViewHolder(parent,context,listener);
    }

    public void bindItemViewHolder(VBaseViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 53512).isSupported) {
            return;
        }
        // Dispatch is by holder class, not by view type; a holder of neither class is left
        // unbound.
        if(viewHolder instanceof TaskListHeaderViewHolder ){
            ((TaskListHeaderViewHolder) viewHolder).bind(data);
        }else if(viewHolder instanceof TaskListViewHolder){
            ((TaskListViewHolder) viewHolder).bind(data, position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult presult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53511);
        if (presult.isSupported) {
            return (Integer) presult.result;
        }
        // The count already includes the header row, e.g. three tasks give 4 rows, while data with
        // no task list gives 0.
        return data == null ? 0 : data.getCount();
    }

    @Override
    public void onResult(TaskListData data) {
        // Only the reference is stored; this method sends no change notification to the list.
        this.data = data;
    }

    // Position 0 is the header, the rest are task items
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }
        return 1;
    }
}
