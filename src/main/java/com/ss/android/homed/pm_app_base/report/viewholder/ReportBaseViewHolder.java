/*
 * Shared base for the report screen's view holders: it inflates the given layout into the parent
 * without attaching it, and keeps the view type and the ReportListener that subclasses call back
 * into.
 */
package com.ss.android.homed.pm_app_base.report.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_app_base.report.adapter.ReportListener;
import com.ss.android.homed.pm_app_base.report.item.ReportItemManager;

import java.util.List;

/**
 * 类描述：所有举报 ViewHolder 基类<br>
 */
public class ReportBaseViewHolder extends VBaseViewHolder {

    protected ReportListener adapter;

    protected int viewType;

    public ReportBaseViewHolder(ViewGroup parent, int layoutId, int viewType, ReportListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.viewType = viewType;
        this.adapter = listener;
    }

    /**
     * The default does nothing; each subclass overrides it to read its own item from the manager
     * at the given position.
     */
    public void bind(ReportItemManager dataList, int position, List<Object> payloads) {

    }
}
