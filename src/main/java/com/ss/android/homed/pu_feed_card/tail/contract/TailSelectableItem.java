/*
 * A checkable tail entry with an order, title, subtitle and visibility and selectability flags; it
 * is parameterised by TailSearchWord rather than the bean TailItem.
 */
package com.ss.android.homed.pu_feed_card.tail.contract;

import com.ss.android.homed.pu_feed_card.tail.bean.TailSearchWord;

public interface TailSelectableItem extends TailItem<TailSearchWord> {

    void setChecked(boolean checked);

    int getOrder();

    String getTitle();

    String getSubtitle();

    boolean isVisible();

    boolean isSelectable();

}
