/*
 * Placeholder card that inflates the error layout, with no click listener and no binding of its
 * own.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pm_im.R;

public class HorizPackageErrorViewHolder extends HorizPackageItemViewHolder {
    public HorizPackageErrorViewHolder(ViewGroup parent) {
        super(parent, R.layout.chat_item_chat_row_serve_auto_error_layout, null);
    }
}
