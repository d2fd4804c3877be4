/*
 * Shows one selectable report option as a checkbox with a title. bind pulls the ReportOptionItem
 * at the position, restores its checked and enabled state, and registers this holder as touch
 * listener on both the row and the checkbox; onTouch then marks the item selected and reports it
 * through the listener. The item field is what onTouch acts on, so touches do nothing until bind
 * has stored an item.
 */
package com.ss.android.homed.pm_app_base.report.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.report.adapter.ReportListener;
import com.ss.android.homed.pm_app_base.report.item.ReportItemManager;
import com.ss.android.homed.pm_app_base.report.item.ReportOptionItem;

import java.util.List;

/**
 * 类描述：举报选项类别 ViewHolder<br>
 */
public class ReportCheckViewHolder extends ReportBaseViewHolder implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 选中按钮
     */
    private CheckBox checkBox;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 对应的数据源
     */
    private ReportOptionItem item;

    public ReportCheckViewHolder(ViewGroup parent, int viewType, ReportListener listener) {
        super(parent, R.layout.home_pm_app_base_report_item_option, viewType, listener);
        bindViews();
    }

    /**
     * Looks up the checkbox and title once in the constructor; later binds reuse these references.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41448).isSupported) {
            return;
        }
        checkBox = (CheckBox) itemView.findViewById(R.id.cbox_report);
        titleView = (TextView) itemView.findViewById(R.id.tv_report_option);
    }


    @Override
    public void bind(ReportItemManager dataList, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{dataList, new Integer(position), payloads}, this, changeQuickRedirect, false, 41449).isSupported) {
            return;
        }
        if (dataList == null) {
            return;
        }

        ReportOptionItem item = (ReportOptionItem) dataList.getItem(position);
        if (item == null) {
            return;
        }
        this.item = item;
        // Clearing the change listener before setChecked keeps any listener left on a reused view
        // from firing while the state is restored.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelected());
        // The item's visible flag drives the enabled state of both row and checkbox, so isVisible
        // false disables both.
        itemView.setEnabled(item.isVisible());
        checkBox.setEnabled(item.isVisible());
        titleView.setText(item.getTitle());
        checkBox.setOnTouchListener(this);
        itemView.setOnTouchListener(this);
    }

    /**
     * checkBox 被选中事件回调
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 41450);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Selection only goes from unchecked to checked here; touching an already checked box does
        // nothing, and since one touch sends several events, only the first one seen while
        // unchecked triggers select and onOptionSelected.
        if (adapter != null && item != null) {
            boolean isChecked = checkBox.isChecked();
            if (!isChecked) {
                checkBox.setChecked(true);
                item.select();
                adapter.onOptionSelected(item);
            }
        }
        // Returning false leaves the event unconsumed, so the views' own touch handling still
        // runs.
        return false;
    }
}
