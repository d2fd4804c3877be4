/*
 * Base holder that passes a null item view to the vlayout base class.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import com.alibaba.android.vlayout.VBaseViewHolder;

public class BaseFeedLineViewHolder extends VBaseViewHolder {
    protected BaseFeedLineViewHolder() {
        super(null);
    }
}
