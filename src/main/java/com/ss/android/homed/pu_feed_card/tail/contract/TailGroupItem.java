/*
 * A tail entry holding TailSelectableItem children, returned as a wildcard-typed list.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;


import java.util.List;

public interface TailGroupItem extends TailItem<com.ss.android.homed.pu_feed_card.tail.bean.TailItem> {
    List<? extends TailSelectableItem> getChildren();
}
