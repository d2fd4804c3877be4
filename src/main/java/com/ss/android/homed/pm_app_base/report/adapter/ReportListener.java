/*
 * Callback set passed through ReportAdapter to each view holder the factory creates, covering
 * option choice, reset and text edits.
 */
package com.ss.android.homed.pm_app_base.report.adapter;

import android.text.Editable;

import com.ss.android.homed.pm_app_base.report.item.ReportOptionItem;

public interface ReportListener {

    void onOptionSelected(ReportOptionItem item);

    void onReset();

    void onTextChanged(Editable editable);
}
