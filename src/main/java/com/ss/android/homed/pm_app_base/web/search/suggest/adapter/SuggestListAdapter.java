/*
 * Feeds a SuggestDataSource into a RecyclerView. Counts, view types and row binding all delegate
 * to the source set through onData. View holders come from SuggestListViewHolderFactory with the
 * listener and a content width. Attach and detach callbacks reach the holder after the
 * RecyclerView default, and the text row uses the attach call to report that it was shown.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder.SuggestListViewHolder;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder.SuggestListViewHolderFactory;

/**
 * 搜索联想词列表适配器
 */

public class SuggestListAdapter extends RecyclerView.Adapter implements IDataBinder<SuggestDataSource> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SuggestItemListener listener;
    private float contentWidth;

    public SuggestListAdapter(Context context, SuggestItemListener listener) {
        this.listener = listener;
        // Screen width minus DimenUtils.dip2Px(context, 32), computed once at construction.
        // Holders receive it as maxWidth, and the text row caps its tag area at half of it.
        contentWidth = DimenUtils.getScreenWidth(context) - DimenUtils.dip2Px(context, 32.0F);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43246);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // There is no null check here. The RecyclerView asks for view types only for positions
        // below getItemCount, which is 0 while dataSource is null.
        return dataSource.getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSuggestViewHolder(parent, viewType);
    }

    public SuggestListViewHolder createSuggestViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 43243);
        if (proxy.isSupported) {
            return (SuggestListViewHolder) proxy.result;
        }

        // viewType is the value from getItemType, so the factory picks the holder class for it.
        return SuggestListViewHolderFactory.createViewHolder(viewType, parent, contentWidth, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder having come from createSuggestViewHolder.
        bindViewHolder((SuggestListViewHolder) holder, position);
    }

    public void bindViewHolder(SuggestListViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 43244).isSupported) {
            return;
        }

        // The holder looks up its own row by position at bind time rather than receiving the item.
        holder.bind(dataSource, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43247);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // Returning 0 before onData stops the RecyclerView from calling the methods that
        // dereference dataSource.
        if (dataSource == null) {
            return 0;
        }
        // This call also rebuilds the source's rows if it changed since its last build.
        return dataSource.getItemCount();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachViewHolder((SuggestListViewHolder) holder);
    }

    public void detachViewHolder(SuggestListViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 43245).isSupported) {
            return;
        }

        super.onViewDetachedFromWindow(holder);
        // Lets the holder react after RecyclerView's own bookkeeping.
        holder.onDetached();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachViewHolder((SuggestListViewHolder) holder);
    }

    public void attachViewHolder(SuggestListViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 43248).isSupported) {
            return;
        }

        super.onViewAttachedToWindow(holder);
        // The text holder reports onItemShow here, so a row scrolled away and back is reported
        // again.
        holder.onAttached();
    }

    /**
     * Set only by onData, and null until then.
     */
    private SuggestDataSource dataSource;

    @Override
    public void onData(SuggestDataSource data) {
        // Only replaces the reference; no change notification is sent from this method.
        dataSource = data;
    }
}
