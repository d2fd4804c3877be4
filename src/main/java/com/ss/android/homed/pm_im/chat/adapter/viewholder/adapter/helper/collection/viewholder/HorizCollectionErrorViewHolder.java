/*
 * Fallback holder that inflates a fixed layout with no click listener and binds nothing.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.view.ViewGroup;

public class HorizCollectionErrorViewHolder extends HorizCollectionItemViewHolder {
    public HorizCollectionErrorViewHolder(ViewGroup parent) {
        super(parent, 2131493474, null);
    }
}
