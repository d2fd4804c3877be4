package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.os.Bundle;
import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

/**
 * Video card of the diary scene: the person-scene video card, with the default divider (no
 * margin, not always shown) since the diary list passes no display bundle.
 */
public class FollowCardVideoViewHolder4Diary extends FollowCardVideoViewHolder4Person {

    public FollowCardVideoViewHolder4Diary(ViewGroup parent, boolean isCircle, int type, boolean isAuthor, int viewType,
                                           FollowActionListener listener) {
        super(parent, isCircle, type, isAuthor, viewType, listener, new Bundle());
    }
}
