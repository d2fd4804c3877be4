/*
 * Lays feed cards out in a two-column staggered grid as one section of a vlayout DelegateAdapter.
 * Data arrives through onData as a FeedDataSource, which supplies the count, the view type and the
 * feed for each position. Holders come from FeedCardViewHolderFactory with a column width
 * precomputed in the constructor. Impression tracking is attached through bind and applied while
 * binding. Each patched method first asks PatchProxy whether a hotfix replaces it and, if so,
 * returns that result instead of running its body.
 */
package com.ss.android.homed.pu_feed_card.feed.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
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
import com.evsaria.android.uikit.impression.ImpressionBinder;

public class FeedCardListAdapter extends DelegateAdapter.Adapter implements DataCallback<FeedDataSource>, ImpressionBinder {
    public static ChangeQuickRedirect patchRedirect;
    final private StaggeredGridLayoutHelper layoutHelper;
    /**
     * Set only by onData and null until then; getItemCount reports 0 while it is null.
     */
    private FeedDataSource dataHelper;
    /**
     * Pixel width of one grid column, fixed at construction and handed to every created holder.
     */
    private final int itemWidth;
    private final FeedCardActionListener listener;
    private final String style;
    private final String pageType;
    /**
     * Set together with impressionParams by bind; impressions are recorded only when both are
     * non-null.
     */
    private ImpressionManager impressionManager;
    private ImpressionGroup impressionParams;
    private Fragment fragment;

    /**
     * Defaults to the "feed" page and "light" style, and is the only constructor that enables
     * stable ids.
     */
    public FeedCardListAdapter(Context context, FeedCardActionListener listener) {
        this(context, "feed", "light", listener);
        setHasStableIds(true);
    }

    public FeedCardListAdapter(Context context, String pageType, String style, FeedCardActionListener listener) {
        // The same 10dp value serves as the gap between the two columns and as the left and right
        // padding.
        int itemSpace = (int) DimenUtils.dipToPx(context, 10);
        this.listener = listener;
        layoutHelper = new StaggeredGridLayoutHelper(2, itemSpace);
        layoutHelper.setPadding(itemSpace, 0, itemSpace, 0);
        // Screen width minus three 10dp gaps, halved. For example, with a 1080px screen and 10dp =
        // 30px: 1080 - 90 + 0.5 = 990.5, truncated to 990, then halved to 495.
        itemWidth = (int) (DimenUtils.getScreenWidth(context) - ((int) DimenUtils.dipToPx(context, 10) * 3) + 0.5f) / 2;
        this.style = style;
        this.pageType = pageType;
    }

    /**
     * Used when the caller needs its own gaps and padding. h is subtracted once as the single gap
     * between the columns, together with the left and right padding. For example, a 1080px screen
     * with left = right = 30 and h = 20 gives (1080 - 60 - 20) / 2 = 500.
     */
    public FeedCardListAdapter(Context context, int h, int v, int left, int top, int right, int bottom, String pageType, String style, final FeedCardActionListener listener) {
        this.listener = listener;
        layoutHelper = new StaggeredGridLayoutHelper(2, h, v);
        layoutHelper.setPadding(left, top, right, bottom);
        itemWidth = (int) (DimenUtils.getScreenWidth(context) - (left + right) - h + 0.5f) / 2;
        this.style = style;
        this.pageType = pageType;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 66754);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Requires onData to have run first; while the source is null, the zero item count keeps
        // RecyclerView from asking for view types.
        return dataHelper.getViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFeedViewHolder(parent, viewType);
    }

    @NonNull
    public BaseFeedCardViewHolder createFeedViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 66751);
        if (proxyResult.isSupported) {
            return (BaseFeedCardViewHolder) proxyResult.result;
        }
        // The holder receives the page type, style, column width and listener chosen at
        // construction.
        return FeedCardViewHolderFactory.createViewHolder(pageType, style, viewType, parent, itemWidth, listener, fragment);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFeedViewHolder((BaseFeedCardViewHolder) holder, position);
    }

    public void bindFeedViewHolder(@NonNull BaseFeedCardViewHolder holder, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 66755);
        if (proxyResult.isSupported) {
            return;
        }
        // Passes the whole data source, so the holder looks up its own item by position.
        holder.bindItemTag(position, dataHelper);

        // Impressions are recorded only on "feed" and "recommend" pages, only after bind has
        // supplied both objects, and only when the item view implements ImpressionLifecycle;
        // otherwise binding ends here.
        if ((pageType.equals("feed") || pageType.equals("recommend")) && impressionManager != null && impressionParams != null && holder.itemView instanceof ImpressionLifecycle) {
            impressionManager.addImpression(impressionParams, dataHelper.getFeed(position), (ImpressionLifecycle) holder.itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 66750);
        if (proxyResult.isSupported) {
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 66757);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // No data source yet means an empty section rather than an exception.
        if (dataHelper == null) {
            return 0;
        }
        return dataHelper.getItemCount();
    }

    @Override
    public void onData(FeedDataSource dataHelper) {
        // Only swaps the reference and triggers no notify call, so the caller must refresh the
        // adapter afterwards.
        this.dataHelper = dataHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance every time, so its padding and gaps stay as configured
        // in the constructor.
        return layoutHelper;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so when stable ids are on, an item's id changes whenever
        // items shift.
        return position;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        handleViewAttached((BaseFeedCardViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        handleViewDetached((BaseFeedCardViewHolder) holder);
    }

    /**
     * Forwards to the staggered grid helper so that it drops its cached per-position layout data.
     */
    public void clearPositionCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 66752);
        if (proxyResult.isSupported) {
            return;
        }
        if (null != layoutHelper) {
            layoutHelper.clearPositionCache();
        }
    }


    @Override
    public void bind(ImpressionManager impressionManager, ImpressionGroup group) {
        this.impressionManager = impressionManager;
        this.impressionParams = group;
    }

    /**
     * Runs the base adapter's attach handling first, then notifies the holder. The cast in
     * onViewAttachedToWindow relies on every holder coming from createFeedViewHolder.
     */
    public void handleViewAttached(BaseFeedCardViewHolder holder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 66753);
        if (proxyResult.isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    /**
     * Mirror of handleViewAttached: the base handling runs before the holder is told it left the
     * window.
     */
    public void handleViewDetached(BaseFeedCardViewHolder holder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 66758);
        if (proxyResult.isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }
}
