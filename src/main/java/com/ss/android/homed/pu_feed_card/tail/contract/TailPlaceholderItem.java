/*
 * A marker type for tail placeholder entries; it adds nothing beyond an id.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;


public interface TailPlaceholderItem extends TailItem<com.ss.android.homed.pu_feed_card.tail.bean.TailItem> {

}
