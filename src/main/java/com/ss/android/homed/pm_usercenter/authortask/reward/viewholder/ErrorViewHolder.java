/*
 * Fallback reward row: it inflates the error layout without attaching it to the parent, and keeps
 * the base class's empty bindData.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.homed.pm_usercenter.R;

public class ErrorViewHolder extends RewardBaseViewHolder {
    public ErrorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_reward_error, parent, false));
    }
}
