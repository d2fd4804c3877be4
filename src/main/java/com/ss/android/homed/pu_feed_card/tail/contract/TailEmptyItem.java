/*
 * A marker type for empty tail entries; it adds nothing beyond an id.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;


public interface TailEmptyItem extends TailItem<com.ss.android.homed.pu_feed_card.tail.bean.TailItem>{

}
