/*
 * Positions run headers first, then inner items, then footers: with 2 headers, 5 inner items and 1
 * footer, positions 0–1 are headers, 2–6 are inner items 0–4, and 7 is the footer. Each header or
 * footer view gets its own negative view type. onCreateViewHolder maps that type back to its view
 * and wraps it in a holder that is never bound. Any other type, and the binding of those holders,
 * goes to the inner adapter with the header count taken off the position. An observer on the inner
 * adapter passes its changes on, shifted by the same count.
 */
package com.evsaria.android.uikit.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its items and footer views after them; item
 * changes of the inner adapter are passed on with the header count added to their positions.
 */
public class HeaderFooterRecyclerViewAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from MIN_VALUE and footer types from MIN_VALUE/2, so the two ranges
     * would only meet after about a billion headers had been added.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headerViews = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    /**
     * The counter never goes back down: a header that is removed and added again gets a new type,
     * so a type is never shared by two views.
     */
    private int nextHeaderType = TYPE_HEADER_BASE;
    private final List<View> footerViews = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    private int nextFooterType = TYPE_FOOTER_BASE;
    private A innerAdapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions become outer ones by adding the header count; with 2 headers, a
            // change at inner position 0 is reported at position 2.
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves of several items at once are redrawn in full.
            notifyDataSetChanged();
        }
    };

    public HeaderFooterRecyclerViewAdapter(A innerAdapter) {
        setInnerAdapter(innerAdapter);
    }

    @SuppressWarnings("unchecked")
    public void setInnerAdapter(A adapter) {
        // The old adapter is unregistered first, or its later changes would still be passed on to
        // this adapter. A null adapter leaves only the headers and footers.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public A getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            headerTypes.add(nextHeaderType++);
            // The new header is the last header, so it sits at the header count minus one, ahead
            // of every inner item.
            notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void removeHeaderView(View view) {
        int index = headerViews.indexOf(view);
        if (index >= 0) {
            headerViews.remove(index);
            headerTypes.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);
            footerTypes.add(nextFooterType++);
            // getItemCount already counts the new footer, so the last position is where that
            // footer now appears.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /** Same as addFooterView (the name the load-more lists use). */
    public void addFooter(View footer) {
        addFooterView(footer);
    }

    /**
     * True once the last inner row (or a view after it) is visible, which is when the next page
     * should be loaded.
     */
    public boolean shouldLoadMore(int lastVisiblePosition) {
        int innerCount = getInnerCount();
        // With 2 headers and 5 inner items, the last inner row is at position 6, so 6 or more
        // gives true. With no inner items, the result is always false.
        return innerCount > 0 && lastVisiblePosition >= getHeaderCount() + innerCount - 1;
    }

    public void removeFooterView(View view) {
        int index = footerViews.indexOf(view);
        if (index >= 0) {
            footerViews.remove(index);
            footerTypes.remove(index);
            // The counts are read after the footer is removed; headers and inner items do not
            // change, so this is the position the footer had.
            notifyItemRemoved(getHeaderCount() + getInnerCount() + index);
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    private int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < getHeaderCount();
    }

    public boolean isFooter(int position) {
        // Footers fill the positions from the end of the inner items up to, but not including,
        // getItemCount.
        return position >= getHeaderCount() + getInnerCount() && position < getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerTypes.get(position);
        }
        if (isFooter(position)) {
            return footerTypes.get(position - getHeaderCount() - getInnerCount());
        }
        // Only inner positions reach this line. They exist only when innerAdapter is set, because
        // a null adapter counts as zero items.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type found in neither list belongs to the inner adapter.
        int headerIndex = headerTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            // A view can have only one parent, so it is removed from any earlier parent before
            // RecyclerView adds it again.
            return new FixedViewHolder(detach(headerViews.get(headerIndex)));
        }
        int footerIndex = footerTypes.indexOf(viewType);
        if (footerIndex >= 0) {
            return new FixedViewHolder(detach(footerViews.get(footerIndex)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders already show their own view, so there is nothing to bind.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
