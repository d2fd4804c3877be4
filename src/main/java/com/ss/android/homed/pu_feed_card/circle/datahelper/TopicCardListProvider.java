/*
 * Contract for feed items that hand a topic card list to the group viewholder, which casts items
 * to this type.
 */
package com.ss.android.homed.pu_feed_card.circle.datahelper;

import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.UICircleTopicCardList;

public interface TopicCardListProvider {

    UICircleTopicCardList getCardList();
}
