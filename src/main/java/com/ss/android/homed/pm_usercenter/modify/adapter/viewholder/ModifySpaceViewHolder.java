/*
 * Holder that only inflates usercenter_item_modify_space; it keeps no views of its own and leaves
 * binding to BaseModifyViewHolder.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;

public class ModifySpaceViewHolder extends BaseModifyViewHolder {

    public ModifySpaceViewHolder(ViewGroup parent, int availableWidth, ModifyListener listener) {
        super(parent, R.layout.usercenter_item_modify_space, availableWidth, listener);
    }
}
