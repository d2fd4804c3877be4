/*
 * Wraps FollowListAdapter in a header-footer adapter, passing null as the wrapped adapter.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import com.evsaria.android.uikit.recyclerview.HeaderFooterRecyclerViewAdapter;

public class FollowListFooterAdapter extends HeaderFooterRecyclerViewAdapter<FollowListAdapter> {

    protected FollowListFooterAdapter() {
        super(null);
    }
}
