/*
 * Common base for reward rows, so the factory can return one type and callers can bind any row
 * with a data helper and a position.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.view.View;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardDataHelper;

public class RewardBaseViewHolder extends VBaseViewHolder {
    public RewardBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing by default; subclasses override it to fill their views.
     */
    public void bindData(RewardDataHelper dataHelper, int position) {
    }
}
