package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.homed.pu_feed_card.tail.bean.TailItemData;

/**
 * Text-only tail entry. It adds nothing beyond an id.
 */
public interface TailTextItem extends TailItem<TailItemData>{

}
