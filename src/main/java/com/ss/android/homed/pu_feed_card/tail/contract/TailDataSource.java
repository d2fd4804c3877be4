/*
 * A positional source from which the tail adapter reads counts, view types and items.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;

public interface TailDataSource {
    int getCount();

    int getItemType(int position);

    <T> T getItem(int position);
}
