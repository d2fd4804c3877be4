/*
 * Shows the free-text description row: a guide title and an input box. The input box gets a text
 * watcher once in bindViews, which forwards each finished edit to the listener's onTextChanged, so
 * typed text is passed on through the listener and is not written to any item here. bind only
 * updates the hint from a ReportTitleItem, and resetInput lets the owner toggle the box without
 * touching its content.
 */
package com.ss.android.homed.pm_app_base.report.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.report.adapter.ReportListener;
import com.ss.android.homed.pm_app_base.report.item.ReportItemManager;
import com.ss.android.homed.pm_app_base.report.item.ReportTitleItem;

import java.util.List;

/**
 * 类描述：举报补充说明类别 ViewHolder<br>
 */
public class ReportFillBlankViewHolder extends ReportBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 引导文
     */
    private TextView titleView;

    /**
     * 输入框
     */
    private EditText editText;

    public ReportFillBlankViewHolder(ViewGroup parent, int viewType, ReportListener listener) {
        super(parent, R.layout.home_pm_app_base_report_item_describe, viewType, listener);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41452).isSupported) {
            return;
        }
        titleView = (TextView) itemView.findViewById(R.id.tv_report_describe_title);
        editText = (EditText) itemView.findViewById(R.id.edt_report_des);
        // Registered once per holder rather than per bind, so a recycled holder never stacks
        // several watchers on the same box.
        editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 41451).isSupported) {
                    return;
                }
                // adapter is null when the holder was built without a listener; edits are then
                // dropped.
                if (adapter != null) {
                    adapter.onTextChanged(s);
                }
            }
        });
    }


    @Override
    public void bind(ReportItemManager dataList, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{dataList, new Integer(position), payloads}, this, changeQuickRedirect, false, 41453).isSupported) {
            return;
        }
        if (dataList == null) {
            return;
        }

        // Only a ReportTitleItem sets the hint, and only when its title is non-empty; a null or
        // empty title, or any other item type, keeps whatever hint the layout or a previous bind
        // left.
        if (dataList.getItem(position) instanceof ReportTitleItem) {
            ReportTitleItem item = (ReportTitleItem) dataList.getItem(position);
            if (!TextUtils.isEmpty(item.getTitle())) {
                editText.setHint(item.getTitle());
            }
        }
    }

    public void resetInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41454).isSupported) {
            return;
        }
        // Disabling then re-enabling leaves the box enabled with its text unchanged; editText is
        // set in the constructor, so this check only matters if bindViews returned early through
        // the patch branch.
        if (editText != null) {
            editText.setEnabled(false);
            editText.setEnabled(true);
        }
    }
}
