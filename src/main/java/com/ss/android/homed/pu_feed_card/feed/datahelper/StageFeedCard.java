/*
 * Exposes a stage card's wrapped data, title and stage list; UIDecoStageFeedCard implements it.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper;

import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.UIDecoStageFeedCard;

public interface StageFeedCard<D> {

    D getData();

    String getTitle();

    UIDecoStageFeedCard.UIDecorateStagList getStageList();
}
