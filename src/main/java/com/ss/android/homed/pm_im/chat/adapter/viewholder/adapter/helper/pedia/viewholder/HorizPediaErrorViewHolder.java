/*
 * Fallback holder for unknown view types: it inflates its own layout, has no click listener and
 * keeps the base class's no-op binding.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

import android.view.ViewGroup;

public class HorizPediaErrorViewHolder extends HorizPediaItemViewHolder {

    public HorizPediaErrorViewHolder(ViewGroup parent){
        super(parent, 2131493474, null);
    }
}
