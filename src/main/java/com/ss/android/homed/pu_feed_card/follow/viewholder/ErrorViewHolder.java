/*
 * Error card holder that inflates a fixed layout, with view type 0 and no listener.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.ViewGroup;

public class ErrorViewHolder extends BaseFollowCardViewHolder {

    public ErrorViewHolder(ViewGroup parent) {
        super(parent, 2131493909, 0, null);
    }
}
