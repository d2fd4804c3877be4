/*
 * Base holder for "my" page rows. It inflates the given layout and keeps the listener and view
 * type for subclasses, whose bindData overrides fill in the row.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;

public class BaseMyViewHolder extends VBaseViewHolder {
    protected FavorActionListener adapter;
    protected int viewType;

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the list
     * attaches the view itself.
     */
    public BaseMyViewHolder(ViewGroup itemView, int layout, int viewType, FavorActionListener adapter) {
        super(LayoutInflater.from(itemView.getContext()).inflate(layout, itemView, false));
        this.adapter = adapter;
        this.viewType = viewType;
    }

    /**
     * Does nothing here; subclasses read their item from dataHelper at the given position.
     */
    public void bindData(int position, MyPageDataHelper dataHelper) {

    }
}
