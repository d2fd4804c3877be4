/*
 * ArrayList of topic card data that also carries an enterUrl string, which the group viewholder
 * reads.
 */
package com.ss.android.homed.pu_feed_card.circle.datahelper.impl;

import java.util.ArrayList;

public class UICircleTopicCardList extends ArrayList<CircleTopicCardData> {

    public String enterUrl;
}
