/*
 * Shows one empty-state row, inflated from message_empty_view, when the ItemProvider passed to
 * onData is null or has no items; otherwise its section has no rows. The hint text is chosen at
 * bind time from MessageManager's delegate flag, so the wording follows the flag's value at each
 * bind.
 */
package com.ss.android.homed.pm_message.adapter;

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
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;

public class NoInteractionAdapter extends DelegateAdapter.Adapter implements DataCallback<ItemProvider> {

    public static ChangeQuickRedirect patchRedirect;
    private ItemProvider messageList;
    /**
     * A one-row layout, enough for the single empty view.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindEmptyViewHolder((EmptyViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    public EmptyViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 48475);
        if (result.isSupported) {
            return (EmptyViewHolder) result.result;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = inflater.inflate(R.layout.message_empty_view, parent, false);
        return new EmptyViewHolder(v);
    }

    public void bindEmptyViewHolder(EmptyViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder,new Integer(position)}, this, patchRedirect, false, 48476).isSupported) {
            return;
        }

        // The text is set on every bind rather than at creation, so a change in the flag shows on
        // the next rebind.
        holder.showEmptyHint();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48477);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        }

        // The inverse of a list count: null or 0 items give 1 row, and 5 items give 0.
        return messageList == null || messageList.getCount() == 0 ? 1 : 0;
    }

    @Override
    public void onData(ItemProvider itemProvider) {
        messageList = itemProvider;
    }

    public static class EmptyViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private TextView textView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Looked up once here and reused by every showEmptyHint call.
            textView = itemView.findViewById(R.id.tv_empty_hint);
        }

        public void showEmptyHint() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48474).isSupported) {
                return;
            }

            // With the flag set, the hint says there are no interaction notifications yet; without
            // it, the hint asks the user to log in to see them.
            if (MessageManager.getInstance().hasDelegateFlag()) {
                textView.setText("暂无互动消息通知");
            } else {
                textView.setText("登录后查看互动消息");
            }
        }
    }
}
