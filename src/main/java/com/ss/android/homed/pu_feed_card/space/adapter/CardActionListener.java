/*
 * Callbacks for a click on a card, given with its index, or on its section.
 */
package com.ss.android.homed.pu_feed_card.space.adapter;

import com.ss.android.homed.pu_feed_card.space.model.CardInfo;

public interface CardActionListener {

    void onCardClick(int index, CardInfo data);

    void onSectionClick(CardInfo data);
}
