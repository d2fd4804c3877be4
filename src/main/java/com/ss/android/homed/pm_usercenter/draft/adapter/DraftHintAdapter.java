/*
 * Supplies a one-row section for a multi-section list that holds a single hint header whose
 * visibility callers can switch. The layout helper places that one row, and createHeaderViewHolder
 * inflates it and keeps its holder. showHint and hideHint reach the view only through that kept
 * holder, so they do nothing until the list has created the row. Binding never changes the row, so
 * it stays as inflated or as the last show or hide call left it.
 */
package com.ss.android.homed.pm_usercenter.draft.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DraftHintAdapter extends DelegateAdapter.Adapter{

    public static ChangeQuickRedirect redirect;




    private DraftHeaderHintViewHolder headerViewHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.bindHeaderViewHolder((DraftHeaderHintViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.createHeaderViewHolder(viewGroup, i);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each hooked method first asks the redirect proxy; when the proxy reports the call as
        // supported, its result is returned and the local body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 53782);
        if(result.isSupported) {
            return (LayoutHelper)result.result;
        }

        // A single-item layout helper matches getItemCount, which always reports one row.
        return new SingleLayoutHelper();
    }

    public DraftHeaderHintViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, redirect, false, 53783);
        if(result.isSupported) {
            return (DraftHeaderHintViewHolder)result.result;
        }

        // Inflated against the parent for layout params but not attached; the RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493508, parent, false);
        // The holder is kept so showHint and hideHint can reach it; a later creation replaces the
        // reference, and only the newest row is then toggled.
        this.headerViewHolder = new DraftHeaderHintViewHolder(view);
        return this.headerViewHolder;
    }

    /**
     * Nothing is bound per position, so a rebind keeps whatever visibility show or hide last set.
     */
    public void bindHeaderViewHolder(DraftHeaderHintViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Wraps the whole item view as the hint, so show and hide act on the entire row.
     */
    protected static class DraftHeaderHintViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect redirect;


        private View hintView;

        public DraftHeaderHintViewHolder(View itemView) {
            super(itemView);
            this.hintView = itemView;
        }

        public void show() {
            if(PatchProxy.proxy(new Object[0], this, redirect, false, 53781).isSupported) {
                return;
            }

            // Guards against a holder built with a null view.
            if(this.hintView != null) {
                this.hintView.setVisibility(View.VISIBLE);
            }

        }

        public void hide() {
            if(PatchProxy.proxy(new Object[0], this, redirect, false, 53780).isSupported) {
                return;
            }

            if(this.hintView != null) {
                // GONE also gives up the row's space instead of leaving a blank gap.
                this.hintView.setVisibility(View.GONE);
            }

        }
    }


    public void showHint() {
        if(PatchProxy.proxy(new Object[0], this, DraftHintAdapter.redirect, false, 53785).isSupported) {
            return;
        }

        // Before the row is created there is no holder, and the call is dropped rather than
        // queued.
        if(this.headerViewHolder != null) {
            this.headerViewHolder.show();
        }

    }

    public void hideHint() {
        if(PatchProxy.proxy(new Object[0], this, DraftHintAdapter.redirect, false, 53784).isSupported) {
            return;
        }

        if(this.headerViewHolder != null) {
            this.headerViewHolder.hide();
        }

    }
}
