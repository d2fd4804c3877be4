package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.homed.pu_feed_card.tail.bean.TailItemData;

/**
 * Tail placeholder entry. It adds nothing beyond an id.
 */
public interface TailPlaceholderItem extends TailItem<TailItemData> {

}
