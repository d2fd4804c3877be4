/*
 * Renders word cards as a single-item vlayout section backed by a FeedDataSource. It creates
 * holders through the same factory as the grid adapter, but with zero width and no fragment.
 * Binding does no content work here and only registers impressions. The item count and view types
 * come from the source given to onData, and each patched method checks PatchProxy before running
 * its own body.
 */
package com.ss.android.homed.pu_feed_card.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionLifecycle;
import com.bytedance.article.common.impression.ImpressionManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.viewholder.BaseFeedCardViewHolder;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.FeedCardViewHolderFactory;

/**
 * Delegate adapter for word cards. No constructor or setter here assigns the
 * source, page type or listener, so all of them stay null; the layout helper is created on first use.
 */
public class FeedCardWordAdapter extends DelegateAdapter.Adapter implements DataCallback<FeedDataSource> {
    public static ChangeQuickRedirect patchRedirect;

    private FeedDataSource dataHelper;
    private SingleLayoutHelper layoutHelper;
    private String source;
    private String pageType;
    private FeedCardActionListener listener;
    private ImpressionManager impressionManager;
    private ImpressionGroup impressionParams;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWordViewHolder((BaseFeedCardViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createWordViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 66761);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Throws if called before onData supplies a source; the zero count normally prevents that.
        return dataHelper.getViewType(position);
    }

    @NonNull
    public BaseFeedCardViewHolder createWordViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 66760);
        if (proxyResult.isSupported) {
            return (BaseFeedCardViewHolder) proxyResult.result;
        }
        // The page type goes in the page-type slot and the source string in the style slot, with
        // width 0 and a null fragment.
        return FeedCardViewHolderFactory.createViewHolder(pageType, source, viewType, parent, 0, listener,null);
    }

    /**
     * Unlike FeedCardListAdapter, this does not call bindItemTag, so the holder's content is not
     * bound from here.
     */
    public void bindWordViewHolder(@NonNull BaseFeedCardViewHolder holder, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 66762);
        if (proxyResult.isSupported) {
            return;
        }
        // When the page is "feed" and both impression objects are present, the item view is cast
        // to ImpressionLifecycle without a check, so the view must implement it or the cast throws
        // ClassCastException.
        if(pageType == "feed")
            if(impressionManager != null && impressionParams != null)
                impressionManager.addImpression(impressionParams, dataHelper.getFeed(position), (ImpressionLifecycle) holder.itemView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 66759);
        if (proxyResult.isSupported) {
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 66763);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // No data source yet means an empty section.
        if (dataHelper == null) {
            return 0;
        }
        return dataHelper.getItemCount();
    }

    @Override
    public void onData(FeedDataSource dataHelper) {
        // Replaces the source reference without notifying, so the caller must refresh afterwards.
        this.dataHelper = dataHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Created lazily on the first request and reused afterwards; SingleLayoutHelper lays out a
        // single item.
        if (layoutHelper == null) {
            layoutHelper = new SingleLayoutHelper();
        }
        return layoutHelper;
    }
}
