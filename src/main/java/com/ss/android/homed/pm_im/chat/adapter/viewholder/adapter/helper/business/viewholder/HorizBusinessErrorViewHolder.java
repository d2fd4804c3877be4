/*
 * Fallback holder for unknown view types: inflates a fixed layout with no listener and keeps the
 * base class's empty bind and recycle.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.view.ViewGroup;

public class HorizBusinessErrorViewHolder extends HorizBusinessItemViewHolder {
    public HorizBusinessErrorViewHolder(ViewGroup viewGroup) {
        super(viewGroup, 2131493474, null);
    }
}
