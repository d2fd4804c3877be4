/*
 * Supplies a one-row vlayout section that holds a single footer button. The listener given to the
 * constructor is stored and handed to the holder on each bind. The holder attaches a new click
 * listener so that taps reach onFooterClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CancelFooterAdapter extends DelegateAdapter.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public and not final, so a listener replaced later applies from the next bind on.
     */
    public OnFooterClickListener listener;

    /**
     * Holds the button view, found once for each inflated row.
     */
    static class CancelFooterViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private TextView button;

        public CancelFooterViewHolder(View itemView) {
            super(itemView);
            // Looked up once in the constructor; bindListener assumes it is non-null.
            this.button = (TextView) itemView.findViewById(2131298411);
        }

        public void bindListener(OnFooterClickListener listener) {
            if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 50385).isSupported) {
                return;
            }
            // Each bind replaces the button's previous click listener, so rebinding never stacks
            // handlers.
            this.button.setOnClickListener(new CancelFooterAdapter$CancelFooterViewHolder$1(this, listener));
        }
    }

    public interface OnFooterClickListener {
        void onFooterClick();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder goes through createFooterViewHolder, which
        // returns a CancelFooterViewHolder.
        bindViewHolder((CancelFooterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFooterViewHolder(parent, viewType);
    }

    public CancelFooterAdapter(OnFooterClickListener listener) {
        this.listener = listener;
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public LayoutHelper onCreateLayoutHelper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50386);
        // SingleLayoutHelper lays out exactly one item, matching getItemCount.
        return proxyResult.isSupported ? (LayoutHelper) proxyResult.result : new SingleLayoutHelper();
    }

    public CancelFooterViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 50387);
        if (proxyResult.isSupported) {
            return (CancelFooterViewHolder) proxyResult.result;
        }
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new CancelFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493399, parent, false));
    }

    public void bindViewHolder(CancelFooterViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 50388).isSupported) {
            // position is ignored because there is only one row.
            holder.bindListener(this.listener);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the footer shows whether or not a listener is set.
        return 1;
    }
}
