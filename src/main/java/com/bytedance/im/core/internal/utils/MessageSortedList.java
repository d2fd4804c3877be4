/*
 * Message list kept in the newest-first order described below, so indexOf is a binary search. add
 * and addList put a message at its sorted position or replace an equal one, update and updateList
 * only replace, and appendList adds to the end. The list-taking methods first pass each message
 * through canShow, skipping null, deleted or nonzero-server-status messages. Every method except
 * the constructors and indexOf first offers its call to PatchProxy.
 */
package com.bytedance.im.core.internal.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The list keeps messages newest first (order index, then creation time, both descending). indexOf
 * is a binary search in that order, so a missing message yields a negative insertion point.
 */
public class MessageSortedList extends ArrayList<Message> {

    /**
     * Example: order indexes 5 and 3 give Long.compare(3, 5) = -1, so 5 comes first; equal indexes
     * fall back to creation time, also descending. Two messages equal in both count as the same
     * message.
     */
    private static final Comparator<Message> NEWEST_FIRST = (x, y) -> {
        int c = Long.compare(y.getOrderIndex(), x.getOrderIndex());
        return c != 0 ? c : Long.compare(y.getCreatedAt(), x.getCreatedAt());
    };

    public MessageSortedList() {
    }

    /**
     * Copies c in its given order without sorting, so c must already be newest first for indexOf
     * to find anything.
     */
    public MessageSortedList(Collection<? extends Message> c) {
        super(c);
    }

    @Override
    public int indexOf(Object o) {
        // Non-Message arguments fall back to ArrayList's linear equals search.
        return o instanceof Message ? Collections.binarySearch(this, (Message) o, NEWEST_FIRST) : super.indexOf(o);
    }

    @Override
    public boolean add(Message message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 17964);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Example: order indexes [30, 20, 10] and a new 25 give binarySearch -2, so index becomes
        // 1 and 25 lands between 30 and 20.
        int index = indexOf(message);
        if (index < 0) {
            index = -index - 1;
            super.add(index, message);
        } else {
            // 更新元素
            this.set(index, message);
        }
        // Always returns true, even when an existing element was replaced and the size did not
        // grow.
        return true;
    }

    public boolean update(Message message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 17959);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int index = indexOf(message);
        // A message with no equal in the list is ignored and false is returned.
        if (index >= 0) {
            this.set(index, message);
            return true;
        }
        return false;
    }

    public void addList(List<Message> messageList) {
        if (PatchProxy.proxy(new Object[]{messageList}, this, changeQuickRedirect, false, 17962).isSupported) {
            return;
        }
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        for (Message message : messageList) {
            // Hidden messages are skipped, not removed, so an already listed message that is now
            // deleted stays in the list.
            if (canShow(message)) {
                add(message);
            }
        }
    }

    public void appendList(List<Message> messageList) {
        if (PatchProxy.proxy(new Object[]{messageList}, this, changeQuickRedirect, false, 17961).isSupported) {
            return;
        }
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        int index;
        for (Message message : messageList) {
            if (canShow(message)) {
                index = indexOf(message);
                if (index < 0) {
                    // Appends without searching for a position, so the newest-first order holds
                    // only if each new message sorts after every one already present; otherwise
                    // later binary searches can miss.
                    super.add(message);
                } else {
                    this.set(index, message);
                }
            }
        }
    }

    public void updateList(List<Message> messageList) {
        if (PatchProxy.proxy(new Object[]{messageList}, this, changeQuickRedirect, false, 17963).isSupported) {
            return;
        }
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        for (Message message : messageList) {
            if (canShow(message)) {
                // update only replaces, so messages not yet in the list are dropped.
                update(message);
            }
        }
    }

    private boolean canShow(Message message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 17960);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The server status must be exactly 0 for the message to be shown.
        return message != null && !message.isDeleted() && message.getSvrStatus() == 0;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
