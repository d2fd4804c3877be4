/*
 * Card holder that inflates the error layout with view type 0 and no action listener.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.R;

public class ErrorViewHolder extends BaseFeedCardViewHolder {

    public ErrorViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_card_error, 0, null);
    }
}
