/*
 * Gives an ArrayList of VoteInfoItem a named concrete type, which VoteInfo stores as its options.
 */
package com.ss.android.homed.pu_feed_card.bean;

import java.util.ArrayList;

public class VoteInfoItemList extends ArrayList<VoteInfoItem> {
    public VoteInfoItemList() {
    }
}
