/*
 * Item data that also maps integer keys to child items of the same interface.
 */
package com.ss.android.homed.pu_feed_card.follow.model;

import java.util.HashMap;

public interface FollowChildItemData<D> extends FollowItemData {

    HashMap<Integer, FollowChildItemData<D>> getFollowMap();
}
