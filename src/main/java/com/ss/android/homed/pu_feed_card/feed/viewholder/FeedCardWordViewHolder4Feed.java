/*
 * Shows a feed card containing a horizontal list of words. The constructor picks one of two layout
 * resources by isGridStyle and sets up the list once. Each bindItemTag reads a SubItemCard and
 * replaces the list's adapter with a new WordListAdapter4Feed. That adapter is built from the
 * card's sub-item map and the holder's action listener.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.adapter.WordListAdapter4Feed;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.SubItemCard;

import java.util.HashMap;

public class FeedCardWordViewHolder4Feed extends BaseFeedCardViewHolder{
    public static ChangeQuickRedirect quickRedirect;
    private RecyclerView recyclerView;
    private WordListAdapter4Feed wordAdapter;

    public FeedCardWordViewHolder4Feed(ViewGroup parent, boolean isGridStyle, int viewType, FeedCardActionListener adapter) {
        // isGridStyle chooses between two layout resource constants. initRecyclerView must follow
        // super because it looks up the list inside itemView.
        super(parent, isGridStyle ? 2131493187 : 2131493188, viewType, adapter);
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67255).isSupported) {
            return;
        }

        recyclerView = itemView.findViewById(R.id.rv_feed_card_words);
        // Nested scrolling is disabled so the horizontal list does not take part in the parent's
        // nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Asks for four items to be prefetched when this nested list comes into view within the
        // outer list.
        layoutManager.setInitialPrefetchItemCount(4);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bindItemTag(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 67256).isSupported) {
            return;
        }

        // The item at position must be a non-null SubItemCard, since bindWords dereferences it.
        SubItemCard sub = (SubItemCard) dataSource.getItem(position);
        bindWords(sub);
    }

    private void bindWords(SubItemCard subItemCard) {
        if (PatchProxy.proxy(new Object[]{subItemCard}, this, quickRedirect, false, 67257).isSupported) {
            return;
        }

        HashMap wordMap = subItemCard.getSubItems();
        // A new adapter on every bind means no word state carries over between cards.
        wordAdapter = new WordListAdapter4Feed(itemView.getContext(), wordMap, adapter);
        recyclerView.setAdapter(wordAdapter);
        // Without this, a recycled holder would keep the previous card's horizontal scroll offset.
        recyclerView.scrollToPosition(0);
    }

}
