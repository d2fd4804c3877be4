/*
 * Base view holder for blacklist rows. Its bindData does nothing, so a subclass must override it
 * to fill its views from the shared list cache.
 */
package com.ss.android.homed.pm_usercenter.blacklist.adapter;

import android.view.View;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.blacklist.BlackListCache;

import java.util.List;

public class BlackBaseViewHolder extends VBaseViewHolder {

    public BlackBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(BlackListCache data, int position, List<Object> payloads) {
    }
}
