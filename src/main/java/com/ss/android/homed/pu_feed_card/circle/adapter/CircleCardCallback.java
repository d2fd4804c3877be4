package com.ss.android.homed.pu_feed_card.circle.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.circle.datahelper.CircleCardData;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleTopicCardData;

/**
 * card view holder callback；
 * card view holder 回调;
 */

public interface CircleCardCallback {
    /**
     * An empty marker type; implementations are passed back to the card so it can be told about
     * state results.
     */
    interface CardStateListener{ }
    void onCardAction(int cardType, CircleCardData data);

    void onCardStateChange(CircleCardData circleCardData, CardStateListener cardStateListener);

    /**
     * The title parameter is an int index, not text.
     */
    void onCardIndexAction(CircleCardData circleCardData, int title, CardStateListener cardStateListener);

    void onDataLoaded(CircleTopicCardData data);

    void onCardUpdated(CircleCardData circleCardData, CardStateListener cardStateListener);

    void onCardRefreshed(CircleCardData circleCardData, CardStateListener cardStateListener);

    void onLogParams(ILogParams logParams);

    void onCardRemovedWithState(CircleCardData circleCardData, CardStateListener cardStateListener);

    void onCardRemoved(CircleCardData circleCardData);

    void onStringCardAction(String data, String actionType, CircleCardData circleCardData);

    /**
     * Gives the string payload with its content and position, for index actions that carry no card
     * data.
     */
    void onStringIndexAction(String data, String content, int pos);

    void onTagAction(String tagInfo, CardStateListener cardStateListener);

    void onCardSelected(CircleCardData circleCardData);

    /** The join button of a circle card at this position; nothing unless the host overrides it. */
    default void onJoinAction(int position, com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleFeedCardData data) {
    }

    /** The entry of a topic group card; nothing unless the host overrides it. */
    default void onTopicEnterClick(com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleTopicCardData data) {
    }
}
