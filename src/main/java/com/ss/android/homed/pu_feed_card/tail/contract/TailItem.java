/*
 * The root of the tail entry types; every entry supplies a string id.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;

public interface TailItem<D> {

    String getId();
}
