/*
 * Header row for the upgrade task list. bind copies the task summary's title and description into
 * two text views that the constructor looks up once.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class UpgradeTaskTitleViewHolder extends LevelBaseViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private TextView titleView;
    private TextView subtitleView;
    private TaskActionListener listener;

    public UpgradeTaskTitleViewHolder(ViewGroup parent, TaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_task_title, parent, false));
        this.listener = listener;
        // bindViews reads itemView, which exists only after the super constructor has run with the
        // inflated layout.
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52325).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
    }

    @Override
    public void bind(AuthorLevelDataHelper helper, int position) {
        if (PatchProxy.proxy(new Object[]{helper, new Integer(position)}, this, quickRedirect, false, 52326).isSupported) {
            return;
        }
        // With a null helper or summary, bind returns before touching the views, so a reused
        // holder keeps the texts from its previous bind.
        if (helper == null) {
            return;
        }
        AuthorLevelDataHelper.TaskSummary summary = helper.getTaskSummary();
        if (summary == null) {
            return;
        }
        // The summary fields go straight to setText, and TextView shows a null value as empty
        // text.
        titleView.setText(summary.title);
        subtitleView.setText(summary.desc);
    }
}
