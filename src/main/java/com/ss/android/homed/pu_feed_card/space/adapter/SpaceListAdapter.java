/*
 * Turns a CardDataSource into RecyclerView items for a vlayout DelegateAdapter, laid out as one
 * linear column by a single LinearLayoutHelper. onData only swaps the source reference, and the
 * item count, view types and binding all read that source at the moment they are called. Each
 * RecyclerView callback casts the holder to BaseSpaceCardViewHolder and forwards it to a public
 * method. Holders are built by SpaceCardViewHolderFactory from the page type, style, span size,
 * narrow flag, stored width and listener kept here.
 */
package com.ss.android.homed.pu_feed_card.space.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.space.model.CardDataSource;
import com.ss.android.homed.pu_feed_card.space.viewholder.BaseSpaceCardViewHolder;
import com.ss.android.homed.pu_feed_card.space.viewholder.factory.SpaceCardViewHolderFactory;

import java.util.List;

public class SpaceListAdapter extends DelegateAdapter.Adapter implements DataCallback<CardDataSource> {

    public static ChangeQuickRedirect patchRedirect;

    public static int defaultViewType = 1;

    private int screenWidth;
    private CardDataSource dataSource;
    private boolean isNarrow;
    /**
     * Read only in createCardViewHolder, so setSpanSize affects holders created after the call,
     * not ones already built.
     */
    private int spanSize;
    /**
     * Created once; onCreateLayoutHelper returns this same instance every time.
     */
    private LinearLayoutHelper layoutHelper;
    private CardActionListener listener;
    private String style;
    private String pageType;

    /**
     * Defaults the style to "light".
     */
    public SpaceListAdapter(Context context, String pageType, CardActionListener listener) {
        this(context, pageType, "light", listener);
    }

    public SpaceListAdapter(Context context, String pageType, String style, CardActionListener listener) {
        screenWidth = com.bytedance.android.standard.tools.b.a.a(context);
        this.listener = listener;
        this.layoutHelper = new LinearLayoutHelper();
        this.style = style;
        this.pageType = pageType;
    }

    @Override
    public int getItemViewType(int position) {
        // When the PatchProxy call reports isSupported, its result is returned in place of the
        // method body; several methods below open with the same guard.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 68394);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Precondition: onData has supplied a source; positions share the index space of that
        // source's getCount.
        return dataSource.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public BaseSpaceCardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 68398);
        if (patchProxyResult.isSupported) {
            return (BaseSpaceCardViewHolder) patchProxyResult.result;
        }
        return SpaceCardViewHolderFactory.createSpaceCardViewHolder(pageType, style, spanSize, isNarrow, viewType, parent,
                screenWidth, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because holders are built by createCardViewHolder, whose return type is
        // BaseSpaceCardViewHolder.
        bindCard((BaseSpaceCardViewHolder) holder, position);
    }

    /**
     * RecyclerView calls the payload overload of onBindViewHolder, which this class overrides, so
     * card binding runs through bindCardWithPayloads rather than here.
     */
    public void bindCard(BaseSpaceCardViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindCardWithPayloads((BaseSpaceCardViewHolder) holder, position, payloads);
    }

    public void bindCardWithPayloads(BaseSpaceCardViewHolder holder, int position, List<Object> payloads) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder, position, payloads}, this, patchRedirect, false, 68396);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The holder receives the whole source plus the position and reads its own item; by
        // RecyclerView convention an empty payload list asks for a full bind.
        holder.bind(position, dataSource, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68397);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Zero until onData supplies a source.
        return this.dataSource == null ? 0 : this.dataSource.getCount();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachCardViewHolder((BaseSpaceCardViewHolder) holder);
    }

    public void attachCardViewHolder(BaseSpaceCardViewHolder holder) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 68399);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The base class is told before the holder; detach below keeps the same order.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachCardViewHolder((BaseSpaceCardViewHolder) holder);
    }


    public void detachCardViewHolder(BaseSpaceCardViewHolder holder) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 68395);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onData(CardDataSource data) {
        // Only the reference changes and nothing here notifies RecyclerView, so the caller must
        // request a refresh after new data arrives.
        dataSource = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

}
