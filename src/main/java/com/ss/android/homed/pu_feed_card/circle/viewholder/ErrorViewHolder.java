/*
 * Viewholder that only inflates a fixed layout, with position 0 and no callback.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.ViewGroup;

public class ErrorViewHolder extends BaseCircleArticleCardViewHolder {

    public ErrorViewHolder(final ViewGroup parent) {
        super(parent, 2131493909, 0, null);
    }
}
