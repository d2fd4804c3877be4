/*
 * Click handler for the content block, which bindData installs only when neither the original nor
 * the comment is deleted or invalid. A click forwards the captured item to onMessageClick.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

public class MessageAtPersonInCommentViewHolder4McNew$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MessageAtPersonInCommentViewHolder4McNew holder;
    /**
     * The item from the bind that created this handler. A rebind creates a fresh handler instead
     * of changing this one.
     */
    final MessageItem val$item;

    MessageAtPersonInCommentViewHolder4McNew$4(MessageAtPersonInCommentViewHolder4McNew holder, MessageItem item) {
        this.holder = holder;
        this.val$item = item;
    }

    // Clicks pass through the double-click intercept aspect woven in at build time
    @Override
    public void onClick(View v) {
        // When the proxy result reports isSupported, nothing below runs.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48993).isSupported) {
            return;
        }
        // With no listener set, the click is ignored.
        if (holder.listener != null) {
            holder.listener.onMessageClick(val$item);
        }
    }

    /**
     * The click body as the double-click intercept closure runs it.
     */
    static final void onClickAdvice(MessageAtPersonInCommentViewHolder4McNew$4 listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
