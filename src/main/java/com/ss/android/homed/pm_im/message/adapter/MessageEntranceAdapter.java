/*
 * Linear vlayout section that lists the entries of a NewInteractionMessageList, choosing each
 * row's holder by using the message's unread count as its view type. setMessages only stores the
 * list, so the owner must refresh the adapter afterwards. Binding goes through
 * onBindViewHolderWithOffset, which hands the holder its message and any payloads, while the plain
 * onBindViewHolder path binds nothing.
 */
package com.ss.android.homed.pm_im.message.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.NewInteractionMessageList;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.message.viewholder.BaseViewHolder;
import com.ss.android.homed.pm_im.message.viewholder.InteractionViewHolder;
import com.ss.android.homed.pm_im.message.viewholder.NoContentViewHolder;
import com.ss.android.homed.pm_im.message.viewholder.WithContentViewHolder;

import java.util.List;

public class MessageEntranceAdapter extends DelegateAdapter.Adapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null before setMessages is called, in which case getItemCount reports 0.
     */
    private NewInteractionMessageList messages;
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    /**
     * Passed to every created holder so that rows can report actions.
     */
    private MessageEntranceListener listener;

    public MessageEntranceAdapter(MessageEntranceListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEntranceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal, List payloads) {
        // Payloads are forwarded untouched to the holder's bind.
        bindViewHolder((BaseViewHolder) holder, position, offsetTotal, payloads);
    }

    public BaseViewHolder createEntranceViewHolder(ViewGroup parent, int viewType) {
        // PatchProxy can supply the holder instead of the branches below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 47998);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // Types 1 to 3 share the no-content layout, types 4, 5 and 7 share the with-content
        // layout, and type 6 uses InteractionViewHolder with the business message layout. For
        // example, a message whose getUnreadCount is 4 gets a WithContentViewHolder. Any other
        // value returns null.
        if (viewType == 1) {
            return new NoContentViewHolder(parent, R.layout.item_message_entrance_no_content, listener);
        } else if (viewType == 2) {
            return new NoContentViewHolder(parent, R.layout.item_message_entrance_no_content, listener);
        } else if (viewType == 3) {
            return new NoContentViewHolder(parent, R.layout.item_message_entrance_no_content, listener);
        } else if (viewType == 4) {
            return new WithContentViewHolder(parent, R.layout.item_message_entrance_with_content, listener);
        } else if (viewType == 5) {
            return new WithContentViewHolder(parent, R.layout.item_message_entrance_with_content, listener);
        } else if (viewType == 6) {
            return new InteractionViewHolder(parent, R.layout.item_business_message, listener);
        } else if (viewType == 7) {
            return new WithContentViewHolder(parent, R.layout.item_message_entrance_with_content, listener);
        } else {
            return null;
        }
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Binding is done in onBindViewHolderWithOffset.
    }

    public void bindViewHolder(BaseViewHolder holder, int position, int offsetTotal, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(offsetTotal), payloads}, this, changeQuickRedirect, false, 47996).isSupported) {
            return;
        }
        // offsetTotal is ignored, and the message is looked up by position alone.
        holder.bind(messages.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47999);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Null and empty lists both give 0 rows, so setMessages(null) hides the section.
        if (messages == null || messages.size() == 0) {
            return 0;
        } else {
            return messages.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 47997);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The value must fall within 1 to 7 for createEntranceViewHolder to return a holder; for
        // example, 6 yields an InteractionViewHolder.
        return messages.get(position).getUnreadCount();
    }

    public void setMessages(NewInteractionMessageList messages) {
        // Stores the reference only; no notify call is made here.
        this.messages = messages;
    }
}
