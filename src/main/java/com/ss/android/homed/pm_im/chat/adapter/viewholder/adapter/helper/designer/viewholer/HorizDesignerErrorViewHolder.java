/*
 * Holder for the placeholder and unknown view types: it inflates the error layout, passes a null
 * listener and keeps the base class's empty bindData.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.ViewGroup;

import com.ss.android.homed.pm_im.R;

public class HorizDesignerErrorViewHolder extends HorizDesignerItemViewHolder {
    public HorizDesignerErrorViewHolder(ViewGroup parent) {
        super(parent, R.layout.im_chat_layout_card_designer_for_agent_item_error, null);
    }
}
