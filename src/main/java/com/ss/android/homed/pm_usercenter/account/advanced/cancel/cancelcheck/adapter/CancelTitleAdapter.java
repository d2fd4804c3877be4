/*
 * Single-row vlayout adapter that shows a fixed heading above the cancel-check list. The text is
 * chosen once, at construction, from the account type reported by CancelAccountManager. Each bind
 * writes that same text into the one holder. onCreateViewHolder and onBindViewHolder forward to
 * public typed methods, and each of those first lets the patch proxy take over.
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
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;

public class CancelTitleAdapter extends DelegateAdapter.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed when the adapter is constructed, so a later change of account type shows only after a
     * new adapter is built.
     */
    private String titleText;

    /**
     * Holder that finds its title TextView once, during construction, and reuses it on every bind.
     */
    static class CancelTitleViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;

        public CancelTitleViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50395).isSupported) {
                return;
            }
            this.titleView = (TextView) this.itemView.findViewById(2131298360);
        }

        public void setTitle(String param) {
            if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 50396).isSupported) {
                return;
            }
            this.titleView.setText(param);
        }
    }

    public CancelTitleAdapter() {
        // The "business" account type gets the message about pending third-party services. Any
        // other type gets the message about recent logins and unsettled assets.
        if (CancelAccountManager.getInstance().isAccountType("business")) {
            this.titleText = "您的账号及通过该账号接入的第三方中有未完成或存在争议的服务";
        } else {
            this.titleText = "您最近用住小帮账号登录或授权过一下APP，或存有未结清的资产，导致暂时无法注销帐号";
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50398);
        if (result.isSupported) {
            return (LayoutHelper) result.result;
        }
        // Lays out the single item on its own, matching the count of one from getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    public CancelTitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 50397);
        if (result.isSupported) {
            return (CancelTitleViewHolder) result.result;
        }
        // Inflated with attachToRoot false, as RecyclerView requires, so the parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493401, parent, false);
        return new CancelTitleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitle((CancelTitleViewHolder) holder, position);
    }

    public void bindTitle(CancelTitleViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 50399).isSupported) {
            return;
        }
        // The position is ignored because the adapter always has exactly one item.
        holder.setTitle(this.titleText);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
