/*
 * A holder with no binding of its own: it inflates the fill-empty-18 layout through
 * BaseModifyViewHolder and keeps the empty bindData, so its row content never changes with the
 * data.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;

public class ModifyFillEmpty18ViewHolder extends BaseModifyViewHolder {

    public ModifyFillEmpty18ViewHolder(ViewGroup parent, int availableWidth, ModifyListener listener) {
        super(parent, R.layout.pu_usercenter_h_item_modify_fill_empty_18, availableWidth, listener);
    }
}
