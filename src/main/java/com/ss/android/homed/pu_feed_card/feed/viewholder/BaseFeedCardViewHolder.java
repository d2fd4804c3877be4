/*
 * Base view holder for feed cards. It inflates the given layout into the parent without attaching
 * it, and keeps the view type and action listener for subclasses. bindItemTag tags the item view
 * with the group id of the data-source item at a position.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;

public class BaseFeedCardViewHolder extends VBaseViewHolder {

    public static ChangeQuickRedirect quickRedirect;
    protected FeedCardActionListener adapter;
    protected int viewType;

    public BaseFeedCardViewHolder(ViewGroup parent, int layoutId, int viewType, FeedCardActionListener adapter) {
        // With attachToRoot false, the parent only supplies layout params, and the RecyclerView
        // adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.adapter = adapter;
        this.viewType = viewType;
    }

    public void bindItemTag(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{ new Integer(position), dataSource}, this, quickRedirect, false, 66878).isSupported) {
            return;
        }
        if (dataSource == null) {
            return;
        }
        Object object = dataSource.getItem(position);
        // A null source, or an item that is not FeedCardData, leaves the view's existing tag
        // unchanged.
        if (object instanceof FeedCardData) {
            itemView.setTag(((FeedCardData) object).getGroupId());
        }
    }
}
