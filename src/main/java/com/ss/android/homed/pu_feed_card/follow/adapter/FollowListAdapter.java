/*
 * Feeds one vlayout DelegateAdapter section with follow-feed cards taken from a FollowFeedList
 * that arrives through onData. Display settings are read once from a config Bundle, normally
 * produced by the nested ConfigBuilder. Those settings, together with the screen width and the
 * action listener, go to FollowCardViewHolderFactory for each new holder. RecyclerView's create,
 * payload-bind and attach/detach callbacks are routed into card-typed methods. In the follow, home
 * and person modes, binding also registers an impression once bind has supplied a manager and a
 * group. The visible count is capped by maxCount, which setMaxCount can change with a refresh.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.homed.pu_feed_card.follow.viewholder.factory.FollowCardViewHolderFactory;
import com.evsaria.android.uikit.impression.ImpressionBinder;

import java.util.List;

public class FollowListAdapter extends DelegateAdapter.Adapter implements DataCallback<FollowFeedList>, ImpressionBinder {
    /**
     * Static redirect handed to each PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns the proxied result (or returns early) and skips its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Stays null until onData runs. getItemCount treats null as zero items, but getItemViewType
     * and binding read it directly, so data must arrive before any item is bound.
     */
    private FollowFeedList dataSource;
    private FollowActionListener callback;
    private Bundle config;
    /**
     * Screen width in pixels, captured once at construction and passed to the factory, so every
     * card holder is sized from that value.
     */
    private int itemWidth;
    private LinearLayoutHelper layoutHelper;

    private String themeName;
    private String modeName;
    private int showType;
    private int maxCount;
    private boolean currentIsAuthor;

    private ImpressionManager<?> impressionManager;
    private ImpressionGroup impressionParams;


    /**
     * A null config is replaced with ConfigBuilder defaults: mode "follow", theme "light", show
     * type 0, no count cap, not author. Keys are read with Bundle's own defaults, so a
     * caller-built Bundle without "max_count" yields 0 and getItemCount then returns 0.
     */
    public FollowListAdapter(Context context, FollowActionListener callback, Bundle config) {
        this.itemWidth = DimenUtils.getScreenWidth(context);
        this.callback = callback;
        this.layoutHelper = new LinearLayoutHelper();
        if (config == null) {
            config = new FollowListAdapter.ConfigBuilder().build();
        }
        this.config = config;
        this.themeName = config.getString("theme");
        this.modeName = config.getString("mode");
        this.showType = config.getInt("show_type");
        this.maxCount = config.getInt("max_count");
        this.currentIsAuthor = config.getBoolean("current_is_author");
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect,
                false,
                67304);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The view type comes straight from the feed list, and createCardViewHolder passes it on
        // so the factory can choose a card layout.
        return dataSource.getItemType(position);
    }

    public BaseFollowCardViewHolder createCardViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                patchRedirect,
                false, 67305);
        if (proxyResult.isSupported) {
            return (BaseFollowCardViewHolder) proxyResult.result;
        }
        // showType and currentIsAuthor are read here, at creation time, so setShowType and
        // setCurrentIsAuthor only affect holders created afterwards. The whole config Bundle also
        // goes to the factory, including the divider keys this class never reads.
        return FollowCardViewHolderFactory.createCardViewHolder(modeName, themeName, showType, currentIsAuthor, viewType, parent, itemWidth, callback, config);
    }

    public void bindCardViewHolder(@NonNull BaseFollowCardViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(
                new Object[]{holder, new Integer(position), payloads}, this, patchRedirect,
                false,
                67306).isSupported) {
            return;
        }
        // The holder receives the whole list plus its position and picks its own feed; payloads
        // are passed through, so partial refreshes are handled inside bindData.
        holder.bindData(position, dataSource, payloads);
        // 在关注、首页和个人主页增加曝光
        String modeName = this.modeName;
        if ("follow".equals(modeName) || "home".equals(modeName) || "person".equals(modeName)) {
            // Impressions are skipped until bind has supplied both a manager and a group. Because
            // the item view is cast to ImpressionLifecycle, card root views in these three modes
            // must implement it.
            if (impressionManager != null && impressionParams != null) {
                impressionManager.addImpression(impressionParams, dataSource.getFeed(position), (ImpressionLifecycle) holder.itemView);
            }
        }
    }

    public void detachCardViewHolder(BaseFollowCardViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 67303).isSupported) {
            return;
        }
        // The base adapter hook runs first, then the holder's own detach handling;
        // attachCardViewHolder keeps the same order.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public void attachCardViewHolder(BaseFollowCardViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 67309).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    /**
     * Does nothing: the two-argument onBindViewHolder lands here, while real binding goes through
     * the payload overload, which RecyclerView calls.
     */
    public void onCardBound(@NonNull BaseFollowCardViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                67307);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (dataSource == null) {
            return 0;
        }
        // Caps the visible rows. With maxCount 3 and 10 feeds, the list shows 3; with the builder
        // default of Integer.MAX_VALUE, it shows all 10.
        return Math.min(maxCount, dataSource.getCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onCardBound((BaseFollowCardViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindCardViewHolder((BaseFollowCardViewHolder) holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        attachCardViewHolder((BaseFollowCardViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachCardViewHolder((BaseFollowCardViewHolder) holder);
    }

    @Override
    public void onData(FollowFeedList data) {
        // Only stores the list and does not notify, so the caller must refresh the adapter after
        // new data arrives.
        this.dataSource = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same LinearLayoutHelper instance, created in the constructor, is returned on every
        // call.
        return layoutHelper;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setCurrentIsAuthor(boolean currentIsAuthor) {
        this.currentIsAuthor = currentIsAuthor;
    }

    public void setMaxCount(int maxCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxCount)}, this, patchRedirect, false, 67308).isSupported) {
            return;
        }
        // Refreshes only when the cap actually changes, so repeated calls with the same value
        // cause no full rebind.
        if (this.maxCount != maxCount) {
            this.maxCount = maxCount;
            notifyDataSetChanged();
        }
    }

    @Override
    public void bind(ImpressionManager<?> impressionManager, ImpressionGroup impressionGroup) {
        // Impression registration in bindCardViewHolder stays off until both of these are set.
        this.impressionManager = impressionManager;
        this.impressionParams = impressionGroup;
    }

    /**
     * Builds the Bundle the constructor reads. The key strings written in build must match the
     * ones the constructor reads.
     */
    public static final class ConfigBuilder {
        public static ChangeQuickRedirect patchRedirect;

        public static int defaultVersion = 1;

        private String mode;
        private String theme;
        private int showType;
        /**
         * Defaults to no cap, so getItemCount falls back to the list size.
         */
        private int maxCount = Integer.MAX_VALUE;
        private boolean currentIsAuthor;

        private int dividerMargin;

        private boolean dividerAlwaysShow;

        public ConfigBuilder() {
            mode = "follow";
            // No builder method changes the theme, so every built Bundle carries "light".
            theme = "light";
        }

        public FollowListAdapter.ConfigBuilder withShowType(int showType) {
            this.showType = showType;
            return this;
        }

        public FollowListAdapter.ConfigBuilder withMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public FollowListAdapter.ConfigBuilder withCurrentIsAuthor(boolean currentIsAuthor) {
            this.currentIsAuthor = currentIsAuthor;
            return this;
        }

        public FollowListAdapter.ConfigBuilder withMode(String mode) {
            this.mode = mode;
            return this;
        }

        public FollowListAdapter.ConfigBuilder withDividerMargin(int dividerMargin) {
            this.dividerMargin = dividerMargin;
            return this;
        }

        public FollowListAdapter.ConfigBuilder withDividerAlwaysShow(boolean alwaysShow) {
            this.dividerAlwaysShow = alwaysShow;
            return this;
        }

        public Bundle build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect,
                    false,
                    67302);
            if (proxyResult.isSupported) {
                return (Bundle) proxyResult.result;
            }
            Bundle bundle = new Bundle();
            bundle.putString("mode", mode);
            bundle.putString("theme", theme);
            bundle.putInt("show_type", showType);
            bundle.putInt("max_count", maxCount);
            // This adapter does not read the divider keys; they travel inside the config passed to
            // the card factory.
            bundle.putInt("divider_margin", dividerMargin);
            bundle.putBoolean("current_is_author", currentIsAuthor);
            bundle.putBoolean("divider_ALWAYS_SHOW", dividerAlwaysShow);
            return bundle;
        }
    }

}
