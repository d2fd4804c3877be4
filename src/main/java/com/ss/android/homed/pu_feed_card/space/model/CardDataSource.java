/*
 * Indexed card source: a count, plus an item and view type per position.
 */
package com.ss.android.homed.pu_feed_card.space.model;

public interface CardDataSource {

    int getCount();

    <T> T getItem(int position);

    int getItemViewType(int position);

}
