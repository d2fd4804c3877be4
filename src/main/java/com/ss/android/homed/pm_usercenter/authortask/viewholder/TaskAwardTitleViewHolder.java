/*
 * Award section title row whose only interactive part is the help icon. bind attaches a fresh
 * TaskAwardTitleViewHolder$1 that opens the award intro URL through the shared TaskActionListener.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class TaskAwardTitleViewHolder extends LevelBaseViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private ImageView iconView;
    /**
     * Read by TaskAwardTitleViewHolder$1 when the help icon is clicked. If it is null, those
     * clicks do nothing.
     */
    public TaskActionListener listener;

    public TaskAwardTitleViewHolder(ViewGroup parent, TaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_award, parent, false));
        this.listener = listener;
        iconView = itemView.findViewById(R.id.iv_help);
    }

    @Override
    public void bind(AuthorLevelDataHelper helper, int position) {
        if (PatchProxy.proxy(new Object[]{helper, new Integer(position)}, this, quickRedirect, false, 52324).isSupported) {
            return;
        }
        // Replaced on every bind, so the icon refers to the latest helper. A null helper is
        // accepted here and makes the click a no-op.
        iconView.setOnClickListener(new TaskAwardTitleViewHolder$1(this, helper));
    }
}
