package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.homed.pu_feed_card.tail.bean.TailItemData;

import java.util.List;

/**
 * Tail entry that holds a list of selectable children.
 */
public interface TailGroupItem extends TailItem<TailItemData> {
    List<? extends TailSelectableItem> getChildren();
}
