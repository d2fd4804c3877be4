/*
 * Click handler for the name view, installed on every bind. It makes the same call as the avatar
 * handler, sending the item's user and the item to onItemAction, so tapping the name or the avatar
 * gives the same callback.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

public class MessageAtPersonInCommentViewHolder4McNew$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MessageAtPersonInCommentViewHolder4McNew holder;
    final MessageItem val$item;

    MessageAtPersonInCommentViewHolder4McNew$3(MessageAtPersonInCommentViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.val$item = item;
    }

    // Clicks pass through the double-click intercept aspect woven in at build time
    @Override
    public void onClick(View v) {
        // When the proxy result reports isSupported, the click body is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48988).isSupported) {
            return;
        }
        // With no listener set, the click does nothing and getUser is never called.
        if (holder.listener != null) {
            holder.listener.onItemAction(val$item.getUser(), val$item);
        }
    }

    /**
     * The click body as the double-click intercept closure runs it.
     */
    static final void onClickAdvice(MessageAtPersonInCommentViewHolder4McNew$3 listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
