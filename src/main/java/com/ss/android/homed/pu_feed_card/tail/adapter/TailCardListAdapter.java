/*
 * Adapts a TailDataSource to a vlayout DelegateAdapter section laid out as one linear column. The
 * source arrives through onData, and the item count, view types and binding all read from that
 * stored reference. Holders are created through createHolder, which passes the style, span size
 * and listener fields to TailCardViewHolderFactory. Binding goes through bindHolder, which hands
 * the position and the whole source to the holder's bind method. onData stores the new source
 * without any change notification.
 */
package com.ss.android.homed.pu_feed_card.tail.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource;
import com.ss.android.homed.pu_feed_card.tail.viewholder.BaseTailCardViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.factory.TailCardViewHolderFactory;

public class TailCardListAdapter extends DelegateAdapter.Adapter implements DataCallback<TailDataSource> {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until onData runs, and getItemCount treats null as zero items.
     */
    private TailDataSource dataSource;
    private String style;
    private int spanSize;
    private TailEventListener listener;
    private LinearLayoutHelper layoutHelper;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, whose return type is
        // BaseTailCardViewHolder.
        BaseTailCardViewHolder viewHolder = (BaseTailCardViewHolder) holder;
        bindHolder(viewHolder, position);
    }


    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 68448);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Reached only for positions below getItemCount, and that count is zero while dataSource
        // is null.
        return dataSource.getItemType(position);
    }

    public BaseTailCardViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 68447);
        if (proxyResult.isSupported) {
            return (BaseTailCardViewHolder) proxyResult.result;
        }
        return TailCardViewHolderFactory.createViewHolder(style, viewType, parent, spanSize, listener);
    }

    public void bindHolder(BaseTailCardViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, position}, this, patchRedirect, false, 68450).isSupported) {
            return;
        }
        // The holder receives the whole source rather than one item, so it looks up its own entry
        // by position.
        viewHolder.bind(position, dataSource);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, patchRedirect, false, 68446).isSupported) {
            return;
        }
        // Adds nothing beyond the proxy check before calling the superclass.
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 68449);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public void onData(TailDataSource item) {
        // Only the reference is replaced; views already bound keep their old contents until they
        // are rebound.
        this.dataSource = item;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Created on first use and reused afterwards.
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so position 3 has id 3 whichever item sits there.
        return position;
    }

}
