/*
 * Holds the load-failed prompt layout, with card type 0 and no action listener.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder;

import android.view.ViewGroup;

public class ErrorViewHolder extends BaseSpaceCardViewHolder {

    public ErrorViewHolder(ViewGroup parent) {
        super(parent, R.layout.homed_pu_cl_cardspace_load_failed_prompt, 0, null);
    }

}
