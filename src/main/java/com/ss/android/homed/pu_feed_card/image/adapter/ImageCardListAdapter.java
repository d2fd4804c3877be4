/*
 * Supplies one section of a vlayout DelegateAdapter with image cards read from a FeedImageList2
 * that arrives through onData. The item count and view types come from that list. Holders are
 * built by ImageCardViewHolderFactory with the stored width and action listener, and binding
 * passes the list and position to the holder's own bind. Each RecyclerView callback forwards to a
 * public helper, and several of those helpers first call PatchProxy.proxy and return early when it
 * reports isSupported. Impression tracking is registered only after bind has supplied both an
 * ImpressionManager and an ImpressionGroup.
 */
package com.ss.android.homed.pu_feed_card.image.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionManager;
import com.bytedance.article.common.impression.ImpressionLifecycle;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.image.list.FeedImageList2;
import com.ss.android.homed.pu_feed_card.image.viewholder.ImageCardBaseViewHolder;
import com.ss.android.homed.pu_feed_card.image.viewholder.ImageCardViewHolderFactory;
import com.evsaria.android.uikit.impression.ImpressionBinder;

public class ImageCardListAdapter extends DelegateAdapter.Adapter implements DataCallback<FeedImageList2>,
        ImpressionBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int itemWidth;
    /**
     * Holds the current list, which stays null until onData is first called; getItemCount reports
     * zero items until then.
     */
    private FeedImageList2 cardData;
    private ImageCardActionListener listener;
    private GridLayoutHelper layoutHelper;

    /**
     * Set together with impressionListener through bind(ImpressionManager, ImpressionGroup); if
     * either is null, bindViewHolder skips impression registration.
     */
    private ImpressionManager impressionManager;
    private ImpressionGroup impressionListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by the factory, and
        // all of them are ImageCardBaseViewHolder subclasses.
        bindViewHolder((ImageCardBaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        handleViewAttached((ImageCardBaseViewHolder)holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        handleViewDetached((ImageCardBaseViewHolder)holder);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 68314);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        }
        // The type returned here is the viewType the factory receives, so 2 yields the entrance
        // holder and every other value yields the simple holder.
        return cardData.getTypeAt(position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ImageCardBaseViewHolder createCardViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 68317);
        if (proxyResult.isSupported) {
            return (ImageCardBaseViewHolder)proxyResult.result;
        }
        return ImageCardViewHolderFactory.create(viewType, parent, itemWidth, listener);
    }

    public void bindViewHolder(@NonNull ImageCardBaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 68315).isSupported) {
            return;
        }
        // The holder draws its content first, and the impression for the same position is
        // registered afterwards.
        holder.bind(cardData, position);
        if (impressionManager != null && impressionListener != null) {
            // The holder's root view is cast to ImpressionLifecycle, so once impression tracking
            // is bound every card layout's root view must implement it.
            impressionManager.addImpression(impressionListener, cardData.getImpressionAt(position), (ImpressionLifecycle) holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68316);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        }
        if (cardData == null) {
            return 0;
        }
        return cardData.getCount();
    }

    @Override
    public void onData(FeedImageList2 data) {
        // Only stores the reference; the adapter reads the new list on its next count, type or
        // bind call.
        cardData = data;
    }

    public void handleViewAttached(ImageCardBaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 68312).isSupported) {
            return;
        }
        // The adapter's own attach handling runs before the holder's hook, and handleViewDetached
        // keeps the same order for detach.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    public void handleViewDetached(ImageCardBaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 68313).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void bind(ImpressionManager impressionManager, ImpressionGroup impressionListener) {
        this.impressionManager = impressionManager;
        this.impressionListener = impressionListener;
    }
}
