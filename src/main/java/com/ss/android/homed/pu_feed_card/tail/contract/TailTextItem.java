/*
 * A marker type for text tail entries; it adds nothing beyond an id.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;


public interface TailTextItem extends TailItem<com.ss.android.homed.pu_feed_card.tail.bean.TailItem>{

}
