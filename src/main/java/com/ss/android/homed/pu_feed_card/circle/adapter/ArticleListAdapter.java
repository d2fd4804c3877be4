/*
 * Shows a feed of circle article cards inside a vlayout DelegateAdapter, reading every row from a
 * FeedDataSource that arrives through onData. Each RecyclerView hook passes to a public method
 * that first asks PatchProxy.proxy whether a redirect registered in patchRedirect handles the
 * call; if it reports isSupported, its result is used and the normal body is skipped. Holders come
 * from CardViewHolderFactory and bind themselves from the shared data source. On circle pages,
 * each bound card is also registered with the ImpressionManager, and attach and detach events are
 * passed on to the holder.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionLifecycle;
import com.bytedance.article.common.impression.ImpressionManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.circle.FeedDataSource;
import com.ss.android.homed.pu_feed_card.circle.viewholder.BaseCircleArticleCardViewHolder;
import com.ss.android.homed.pu_feed_card.circle.viewholder.factory.CardViewHolderFactory;

import java.util.List;

public class ArticleListAdapter extends DelegateAdapter.Adapter<BaseCircleArticleCardViewHolder> implements DataCallback<FeedDataSource> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until onData delivers a source; getItemCount treats null as an empty list, but
     * getItemViewType and binding read it directly, so onData has to run before any row is laid
     * out.
     */
    private FeedDataSource circleData;
    private CircleCardCallback listener;
    private LinearLayoutHelper layoutHelper;
    private String pageType;
    private String cardStyle;
    /**
     * Adapter-wide value given to the factory next to the per-row type; createCardViewHolder's
     * parameter has the same name, which is why the field is read as this.viewType there.
     */
    private int viewType;
    /**
     * Impressions are recorded only when both this manager and impressionParams are non-null;
     * otherwise binding skips that step.
     */
    private ImpressionManager impressionManager;
    private ImpressionGroup impressionParams;

    @Override
    public void onBindViewHolder(BaseCircleArticleCardViewHolder holder, int position) {
        bindCardItem(holder, position);
    }


    @Override
    public void onBindViewHolder(BaseCircleArticleCardViewHolder holder, int position, List<Object> payloads) {
        bindCardViewHolder(holder, position, payloads);
    }

    @Override
    public BaseCircleArticleCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(BaseCircleArticleCardViewHolder holder) {
        attachCardViewHolder(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseCircleArticleCardViewHolder holder) {
        detachCardViewHolder(holder);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 65595);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The row type is taken from the data source and later comes back to createCardViewHolder
        // as its viewType argument.
        return circleData.getItemViewType(position);
    }

    public void bindCardItem(BaseCircleArticleCardViewHolder holder, int position) {

    }

    public BaseCircleArticleCardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 65596);
        if (proxy.isSupported) {
            return (BaseCircleArticleCardViewHolder) proxy.result;
        }
        // The factory picks the holder class from the page type, card style, row type and
        // adapter-wide type, and hands the listener to the holder for its card callbacks.
        return CardViewHolderFactory.createViewHolder(pageType, cardStyle, viewType, parent, this.viewType, listener);
    }


    public void bindCardViewHolder(BaseCircleArticleCardViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, patchRedirect, false, 65593).isSupported) {
            return;
        }
        // The holder gets the whole data source plus its position and pulls its own item, so the
        // position has to stay in step with circleData; payloads go through unchanged so a holder
        // can do a partial rebind.
        holder.bindData(position, circleData, payloads);
        if (pageType == "circle" || pageType == "circle_detail") {
            if (impressionManager != null && impressionParams != null) {
                // The cast assumes every holder built for these page types has a root view that
                // implements ImpressionLifecycle; any other root view throws ClassCastException
                // here.
                this.impressionManager.addImpression(impressionParams, circleData.getFeed(position), (ImpressionLifecycle) holder.itemView);
            }
        }
    }


    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 65597);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (circleData == null) {
            // Reports an empty list until onData has supplied a source.
            return 0;
        }
        return circleData.getCount();
    }

    public void detachCardViewHolder(BaseCircleArticleCardViewHolder holder) {

        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 65598).isSupported) {
            return;
        }
        // The superclass hook runs before the holder's own hook, so the holder reacts after the
        // adapter's default handling.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public void attachCardViewHolder(BaseCircleArticleCardViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 65594).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onData(FeedDataSource data) {
        // Only swaps the reference and calls no notify method, so the list redraws only when the
        // caller triggers it.
        this.circleData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the stored helper as it is, without building a new one.
        return layoutHelper;
    }
}
