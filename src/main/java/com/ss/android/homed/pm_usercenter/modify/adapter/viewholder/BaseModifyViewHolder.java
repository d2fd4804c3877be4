/*
 * Common base for the modify rows: it inflates a given layout into the parent and keeps the
 * listener and available width for subclasses, which override bindData to fill their views.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;

import java.util.List;

public class BaseModifyViewHolder extends VBaseViewHolder {

    protected ModifyListener listener;
    protected int availableWidth;

    public BaseModifyViewHolder(ViewGroup parent, int layout, int availableWidth, ModifyListener listener) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        this.listener = listener;
        this.availableWidth = availableWidth;
    }

    /**
     * Empty by default, so holders that do not override it show only their static layout.
     */
    public void bindData(int position, ModifyDataSource dataSource, List<Object> payloads) {
    }


}
