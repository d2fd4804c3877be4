/*
 * Empty generic marker interface that circle card data classes implement.
 */
package com.ss.android.homed.pu_feed_card.circle.datahelper;

public interface CircleCardData<D> {

}
