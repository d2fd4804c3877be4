/*
 * Shows the report submit button. The click listener is attached once when the holder is built and
 * routes clicks through ReportSubmitClickListener, while bind keeps the button's enabled state in
 * step with the ReportFooterItem at the position.
 */
package com.ss.android.homed.pm_app_base.report.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.report.adapter.ReportListener;
import com.ss.android.homed.pm_app_base.report.item.ReportFooterItem;
import com.ss.android.homed.pm_app_base.report.item.ReportItemManager;

import java.util.List;

/**
 * 类描述：举报提交按钮 ViewHolder<br>
 */
public class ReportSubmitButtonViewHolder extends ReportBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 提交按钮
     */
    private TextView submitButton;


    public ReportSubmitButtonViewHolder(ViewGroup parent, int viewType, ReportListener listener) {
        super(parent, R.layout.home_pm_app_base_report_item_submit, viewType, listener);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41459).isSupported) {
            return;
        }
        submitButton = (TextView) itemView.findViewById(R.id.btn_report_submit);
        // The listener keeps a reference to this holder so its click handler can reach the
        // holder's ReportListener.
        submitButton.setOnClickListener(new ReportSubmitClickListener(this));
    }

    @Override
    public void bind(ReportItemManager dataList, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{dataList, new Integer(position), payloads}, this, changeQuickRedirect, false, 41460).isSupported) {
            return;
        }
        if (dataList == null) {
            return;
        }

        // Any other item type at this position leaves the button's enabled state unchanged; for a
        // footer, isChecked false disables the button and true enables it.
        if (dataList.getItem(position) instanceof ReportFooterItem) {
            ReportFooterItem item = (ReportFooterItem) dataList.getItem(position);
            submitButton.setEnabled(item.isChecked());
        }
    }
}
