/*
 * Shows a single footer row under a message list in a vlayout DelegateAdapter, in a loading,
 * no-more or end state with optional finish text. The row appears only once the ItemProvider
 * passed to onData has at least one item, so onData has to run before getItemCount is asked.
 * Callers switch state with showLoading or showNoMore. The state is kept in footerState so that a
 * later bind reapplies it. The holder created last is kept in footerHolder and, when present, is
 * updated at once.
 */
package com.ss.android.homed.pm_message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.evsaria.android.uikit.view.FooterView;

public class FooterViewAdapter extends DelegateAdapter.Adapter implements DataCallback<ItemProvider> {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * A one-row layout, so this adapter takes exactly one slot when its count is 1.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    private ItemProvider messageList;
    private FooterViewHolder footerHolder;
    /**
     * 0 means no state has been chosen, so bind leaves the view as it was created; in bind, 1, 2
     * and 3 map to the holder's loading, no-more and end calls.
     */
    private int footerState;

    /**
     * Applied on bind only when it is non-empty; otherwise the FooterView keeps its own finish
     * text.
     */
    private String footerText;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindFooterViewHolder((FooterViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFooterViewHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public FooterViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // When the proxy reports the call as supported, its result is returned and the body below
        // is skipped; the other methods here follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 48455);
        if (result.isSupported) {
            return (FooterViewHolder) result.result;
        }

        FooterViewHolder viewHolder = null;
        // getItemViewType returns 9999 for every position, so this branch builds the holder. The
        // holder is also kept in footerHolder so that showLoading and showNoMore can change the
        // visible footer without a rebind.
        if (viewType == 9999) {
            viewHolder = new FooterViewHolder(parent.getContext());
            footerHolder = viewHolder;
        }
        return viewHolder;
    }

    public void bindFooterViewHolder(FooterViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 48453).isSupported) {
            return;
        }
        // Bind works on footerHolder, not on the holder argument; the two are the same object as
        // long as only one footer holder has been created.
        if (footerState == 1) {
            footerHolder.showLoading();
        } else if (footerState == 2) {
            footerHolder.showNoMore();
        } else if (footerState == 3) {
            footerHolder.showEnd();
        }
        if (!TextUtils.isEmpty(footerText)) {
            footerHolder.setFinishText(footerText);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48454);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // At most one footer row. For example, 20 loaded messages give 1 and an empty provider
        // gives 0, so no footer shows under an empty list.
        return messageList.getCount() != 0 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 9999;
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48449).isSupported) {
            return;
        }
        // The state is stored before the holder check, so a holder created later still picks up
        // loading in bind.
        footerState = 1;
        if (footerHolder != null) {
            footerHolder.showLoading();
        }
    }

    public void showNoMore() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48450).isSupported) {
            return;
        }
        // Same pattern as showLoading: the state is stored first so a later bind reapplies
        // no-more.
        footerState = 2;
        if (footerHolder != null) {
            footerHolder.showNoMore();
        }
    }

    @Override
    public void onData(ItemProvider itemProvider) {
        // This only replaces the reference; the outer adapter has to be refreshed for the footer
        // count to change.
        messageList = itemProvider;
    }

    /**
     * Wraps a FooterView built in code, so nothing is inflated. Each method forwards to one
     * FooterView call: showNoMore maps to showFinish and showEnd maps to showEmpty.
     */
    protected static class FooterViewHolder extends VBaseViewHolder {

        public static ChangeQuickRedirect patchRedirect;
        private FooterView footerView;

        public FooterViewHolder(Context context) {
            super(new FooterView(context));
            footerView = (FooterView) itemView;
        }

        public void showLoading() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48445).isSupported) {
                return;
            }
            footerView.showLoading();
        }

        public void showNoMore() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48446).isSupported) {
                return;
            }
            footerView.showFinish();
        }

        public void showEnd() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48448).isSupported) {
                return;
            }
            footerView.showEmpty();
        }

        public void setFinishText(String text) {
            if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 48447).isSupported) {
                return;
            }
            footerView.setFinishText(text);
        }
    }
}
