/*
 * Header row of the task list. It inflates the header layout and looks up two text views once, at
 * construction. On each bind it writes the total and used chance counts from TaskListData as
 * decimal strings. The attach and detach callbacks only add the proxy guard before deferring to
 * the superclass.
 */
package com.ss.android.homed.pm_usercenter.data.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskListData;

public class TaskListHeaderViewHolder extends VBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView totalView;
    private TextView usedView;

    public TaskListHeaderViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usercenter_layout_task_list_header,viewGroup,false));
        // Runs after super() so that itemView exists; bind relies on the views found here.
        findViews();
    }

    public void bind(TaskListData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 53517).isSupported) {
            return;
        }
        // data must be non-null; the adapter creates no rows while its data is null, because
        // getItemCount is 0 then.
        totalView.setText(String.valueOf(data.getTotalChance()));
        usedView.setText(String.valueOf(data.getUsedChance()));
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53519).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53518).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
    }

    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53516).isSupported) {
            return;
        }
        totalView = itemView.findViewById(R.id.tv_total_count);
        // The used count goes into tv_total_advantage, the same id that TaskListViewHolder uses
        // for its totalView in the item layout.
        usedView = itemView.findViewById(R.id.tv_total_advantage);
    }
}
