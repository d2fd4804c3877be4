/*
 * Shows a feed card holding a horizontal strip of topic items, built from the card's item map. The
 * constructor chooses a layout by isLarge and initView sets up the list as a horizontal strip with
 * prefetch. Every bind ignores payloads and swaps in a new TopicListAdapter4Follow.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.TopicListAdapter4Follow;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowTagCardData;

import java.util.HashMap;
import java.util.List;

public class FollowCardTopicGroupViewHolder4Follow extends BaseFollowCardViewHolder {

    public static ChangeQuickRedirect redirect;

    private TopicListAdapter4Follow topicAdapter;
    private RecyclerView recyclerView;

    public FollowCardTopicGroupViewHolder4Follow(ViewGroup parent, boolean isLarge, int fromPage,
                                                 FollowActionListener listener) {
        // Both layouts must contain the list id used in initView.
        super(parent, isLarge ? 2131493224 : 2131493225, fromPage, listener);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 67583).isSupported) {
            return;
        }
        recyclerView = itemView.findViewById(2131299028);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Lets up to four inner items be prefetched when the outer list scrolls this strip into
        // view.
        layoutManager.setInitialPrefetchItemCount(4);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bindData(int position, FollowFeedList list, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), list, payloads}, this, redirect, false, 67584).isSupported) {
            return;
        }
        // The item must be a non-null FollowTagCardData; getItemMap is called without a check.
        FollowTagCardData data = (FollowTagCardData) list.getItem(position);
        HashMap<Integer, FollowTagCardData> tagLinkMap = data.getItemMap();

        // The adapter is rebuilt on every bind, even a partial one, and scrolling to 0 resets the
        // offset a recycled holder kept.
        topicAdapter = new TopicListAdapter4Follow(itemView.getContext(), (HashMap) tagLinkMap, adapter);
        recyclerView.setAdapter(topicAdapter);
        recyclerView.scrollToPosition(0);
    }
}
