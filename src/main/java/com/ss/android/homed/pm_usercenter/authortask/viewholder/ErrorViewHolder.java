/*
 * Level-list holder that inflates a fixed layout without attaching it, and keeps the empty
 * inherited bind.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class ErrorViewHolder extends LevelBaseViewHolder {
    public ErrorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131493909, parent, false));
    }
}
