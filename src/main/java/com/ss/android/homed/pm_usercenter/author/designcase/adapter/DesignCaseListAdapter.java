/*
 * Adapts a FollowFeedList into card rows for a DelegateAdapter list. setData supplies the list,
 * and the item count and view types are read from it. CardViewHolderFactory turns each view type
 * into a card holder, using the theme, card mode, border flag and screen width set up beforehand.
 * Binding with payloads pushes data into the holder and may register the row for impression
 * tracking. Attach and detach events are forwarded to the holder after the base adapter handles
 * them.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionLifecycle;
import com.bytedance.article.common.impression.ImpressionManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.adapter.IDataAdapter;
import com.ss.android.homed.pm_usercenter.author.designcase.viewholder.factory.CardViewHolderFactory;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;

import java.util.List;

/**
 * Holds no list of its own: all counts, types and feeds are read through the dataSource given to
 * setData.
 */
public class DesignCaseListAdapter extends DelegateAdapter.Adapter implements IDataAdapter<FollowFeedList> {
    public static ChangeQuickRedirect quickRedirect;
    public static int defaultSpanCount = 1;
    private FollowFeedList dataSource;
    /**
     * Card mode and the border flag are read only when a holder is created, so changing them
     * affects cards built afterwards, not ones already bound.
     */
    private int cardMode;
    private boolean hasBorder;
    private ImpressionManager impressionManager;
    private ImpressionGroup impressionCallback;
    private String sourceTab;
    private LinearLayoutHelper layoutHelper;
    /**
     * Full screen width in pixels, measured once in the constructor and passed to every new card.
     */
    private int itemWidth;
    /**
     * Action listener passed through to every card the factory creates.
     */
    private FollowActionListener viewHolderFactory;
    private String theme;

    public DesignCaseListAdapter(Context context, String sourceTab, FollowActionListener viewHolderFactory) {
        // Defaults the theme to "light", which createCard treats as not dark.
        this(context, sourceTab, "light", viewHolderFactory);
    }

    public DesignCaseListAdapter(Context context, String sourceTab, String theme, FollowActionListener viewHolderFactory) {
        this.itemWidth = DimenUtils.getScreenWidth(context);
        this.viewHolderFactory = viewHolderFactory;
        layoutHelper = new LinearLayoutHelper();
        this.theme = theme;
        this.sourceTab = sourceTab;
    }

    @Override
    public int getItemViewType(int position) {
        // When PatchProxy reports a supported replacement, its result is returned instead of the
        // normal lookup; the other proxied methods open with the same check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 51410);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Requires setData to have been called; the view type is the data source's per-position
        // type.
        return dataSource.getItemType(position);
    }

    public BaseFollowCardViewHolder createCard(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, 51411);
        if (proxy.isSupported) {
            return (BaseFollowCardViewHolder) proxy.result;
        }
        // Any theme other than exactly "dark", including null, builds the light variant of the
        // card.
        return CardViewHolderFactory.create(TextUtils.equals(theme, "dark"), 
                viewType, cardMode, hasBorder, parent, itemWidth, viewHolderFactory);
    }

    public void bindCardWithPayloads(BaseFollowCardViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position), payloads}, this, quickRedirect, false, 51412).isSupported) {
            return;
        }
        // The holder reads its feed from the shared data source by position, and the payloads are
        // passed through unchanged.
        holder.bindData(position, dataSource, payloads);
        // Impressions are recorded only for the "follow" and "home" source tabs, and only when
        // both the manager and the group are set; the item view must implement ImpressionLifecycle
        // or the cast fails.
        if ((TextUtils.equals(sourceTab, "follow") || TextUtils.equals(sourceTab, "home")) && impressionManager != null && impressionCallback != null) {
            impressionManager.addImpression(impressionCallback, dataSource.getFeed(position), (ImpressionLifecycle) holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51413);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A missing data source yields an empty list rather than an exception.
        if (dataSource == null) {
            return 0;
        }
        return dataSource.getCount();
    }

    public void bindCard(BaseFollowCardViewHolder holder, int position) {
    }

    public void onCardDetached(BaseFollowCardViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 51409).isSupported) {
            return;
        }
        // The base detach runs before the holder's own hook, and onCardAttached keeps the same
        // order for attach.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public void onCardAttached(BaseFollowCardViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 51414).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    public void setData(FollowFeedList dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setCardMode(int cardMode) {
        this.cardMode = cardMode;
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((BaseFollowCardViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        // RecyclerView calls this overload with an empty payload list for a full bind, so this is
        // the path through which cards receive their data.
        bindCardWithPayloads((BaseFollowCardViewHolder) holder, position, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder created here is later cast to BaseFollowCardViewHolder on the bind and
        // attach paths, so each view type must produce that class.
        return createCard(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onCardAttached((BaseFollowCardViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onCardDetached((BaseFollowCardViewHolder) holder);
    }
}
