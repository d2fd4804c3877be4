/*
 * A vlayout DelegateAdapter section that draws the conversation list from a
 * ConversationDataManager handed in through onData. Item count, per-item view types and bind data
 * all come from that manager; until onData runs, the count is 0. View holders come from
 * ConversationListViewHolderFactory, which is given the per-item type, this adapter's list-level
 * viewType and the ConversationListener. All drawing goes through the holder's bind with payloads;
 * the plain bind hook is empty.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_im.conversationlist.adapter.viewholder.BaseConversationListViewHolder;
import com.ss.android.homed.pm_im.conversationlist.adapter.viewholder.ConversationListViewHolderFactory;

import java.util.List;

public class ConversationListAdapter extends DelegateAdapter.Adapter implements DataCallback<ConversationDataManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayoutHelper layoutHelper;
    private ConversationDataManager dataManager;
    private ConversationListener listener;  //view's listener
    /**
     * List-level type set by the constructor, separate from the per-item type RecyclerView passes
     * to onCreateViewHolder; the factory gets both.
     */
    private int viewType; //conversationlist's viewtype


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Leads to bindViewHolder, which is empty; RecyclerView calls the payload overload below,
        // with an empty list on a full bind, so that path does the work.
        bindViewHolder((BaseConversationListViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolderWithPayloads((BaseConversationListViewHolder) holder, position, payloads);
    }

    /**
     * 统一处理创建holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConversationViewHolder(parent, viewType);
    }

    /**
     * dataManager stays null until onData is called.
     */
    public ConversationListAdapter(int viewType, ConversationListener listener) {
        this.viewType = viewType;
        this.listener = listener;
        layoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void bindViewHolder(BaseConversationListViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 47560);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // RecyclerView asks only for positions below getItemCount, which is 0 while dataManager is
        // null.
        return dataManager.getViewType(position);
    }

    public BaseConversationListViewHolder createConversationViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 47561);
        if (proxy.isSupported) {
            return (BaseConversationListViewHolder) proxy.result;
        }
        return ConversationListViewHolderFactory.createViewHolder(viewType, parent, this.viewType, listener);
    }

    public void bindViewHolderWithPayloads(BaseConversationListViewHolder viewHolder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), payloads}, this, changeQuickRedirect, false, 47563).isSupported) {
            return;
        }
        // The holder reads its item from the manager by position; payloads come from the diff's
        // change payloads or from account-supplement notifications.
        viewHolder.bind(position, dataManager, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47562);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ConversationDataManager dataManager = this.dataManager;
        return dataManager == null ? 0 : dataManager.getItemCount();
    }

    public void onData(ConversationDataManager dataManager) {
        // Stores the manager that all later count, view type and bind calls read.
        this.dataManager = dataManager;
    }
}
