/*
 * Click handler that bindData puts on the original-content area, only when the original is not
 * deleted. On a click it reports the captured MessageItem to the holder's listener through
 * onMessageAction, with null as the second argument.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

public class MessageAtPersonInCommentViewHolder4McNew$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener is read through this holder on each click, so the click goes to whatever
     * listener the holder has at that moment.
     */
    final MessageAtPersonInCommentViewHolder4McNew holder;
    final MessageItem val$item;

    MessageAtPersonInCommentViewHolder4McNew$1(MessageAtPersonInCommentViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.val$item = item;
    }

    // Clicks pass through the double-click intercept aspect woven in at build time
    @Override
    public void onClick(View v) {
        // When the proxy result reports isSupported, the whole click body is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48981).isSupported) {
            return;
        }
        // With no listener set, the click does nothing.
        if (holder.listener != null) {
            holder.listener.onMessageAction(val$item, null);
        }
    }

    /**
     * The click body as the double-click intercept closure runs it.
     */
    static final void onClickAdvice(MessageAtPersonInCommentViewHolder4McNew$1 listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
