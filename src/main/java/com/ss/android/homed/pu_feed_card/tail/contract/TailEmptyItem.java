package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.homed.pu_feed_card.tail.bean.TailItemData;

/**
 * Tail entry shown for the empty state. It adds nothing beyond an id.
 */
public interface TailEmptyItem extends TailItem<TailItemData>{

}
