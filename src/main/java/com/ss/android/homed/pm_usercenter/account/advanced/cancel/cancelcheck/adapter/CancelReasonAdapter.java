/*
 * Lists the account's business items as rows of icon, title and subtitle in a vlayout linear
 * section. The item list is taken from CancelAccountManager once, when the adapter is built.
 * getItemCount reports its size, and bindViewHolder hands the item at each position to a holder,
 * which fills its three views. A missing list gives an empty section.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.account.bean.AccountInfo;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;

import java.util.List;

public class CancelReasonAdapter extends DelegateAdapter.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read once at construction, so a different list returned by getBusinessList later is not seen
     * by this adapter.
     */
    private List<AccountInfo.AccountItem> reasonItems = CancelAccountManager.getInstance().getBusinessList();

    static class CancelReasonViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private SimpleDraweeView iconView;
        private TextView subtitleView;
        private TextView titleView;

        public CancelReasonViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so bind only sets content.
            initViews();
        }

        private void initViews() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50389).isSupported) {
                this.iconView = (SimpleDraweeView) this.itemView.findViewById(2131297006);
                this.titleView = (TextView) this.itemView.findViewById(2131298313);
                this.subtitleView = (TextView) this.itemView.findViewById(2131298314);
            }
        }

        public void bind(AccountInfo.AccountItem item) {
            // A null item returns early and leaves whatever a recycled holder showed last.
            if (!PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 50390).isSupported && item != null) {
                // A null or empty icon string shows a local fallback drawable instead of loading a
                // URI.
                if (TextUtils.isEmpty(item.getIcon())) {
                    this.iconView.setActualImageResource(2131231063);
                } else {
                    // A non-empty icon string is parsed as a URI and loaded into the drawee view.
                    this.iconView.setImageURI(Uri.parse(item.getIcon()));
                }
                this.titleView.setText(item.getSubtitle());
                this.subtitleView.setText(item.getTitle());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createReasonViewHolder builds CancelReasonViewHolder instances.
        bindViewHolder((CancelReasonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReasonViewHolder(parent, viewType);
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public LayoutHelper onCreateLayoutHelper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50392);
        // LinearLayoutHelper stacks the rows, one per item.
        return proxyResult.isSupported ? (LayoutHelper) proxyResult.result : new LinearLayoutHelper();
    }

    public CancelReasonViewHolder createReasonViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 50394);
        if (proxyResult.isSupported) {
            return (CancelReasonViewHolder) proxyResult.result;
        }
        // attachToRoot is false, so the RecyclerView attaches the row itself.
        return new CancelReasonViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493400, parent, false));
    }

    public void bindViewHolder(CancelReasonViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 50393).isSupported) {
            List<AccountInfo.AccountItem> list = this.reasonItems;
            if (list != null) {
                // position stays below list.size() because getItemCount reports that size; for
                // three items, positions run from 0 to 2.
                holder.bind(list.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50391);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null list and an empty list both yield zero rows, so with a null list no row is ever
        // bound.
        List<AccountInfo.AccountItem> list = this.reasonItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
