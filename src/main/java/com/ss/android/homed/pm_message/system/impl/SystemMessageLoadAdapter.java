/*
 * Merges pages of system messages into the inherited list and reports where a message id given at
 * construction ended up. updateListAndFindTarget merges the page, stamps dataTimestamp, forces a
 * rebuild through getCount, and then scans for the target. The overridden fillIds records the last
 * message's id after every rebuild. The target is looked up on the first call only.
 */
package com.ss.android.homed.pm_message.system.impl;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.bean.SystemMessage;
import com.ss.android.homed.pm_message.bean.SystemMessageList;

import java.util.List;
import java.util.Objects;

/**
 * 系统消息-加载类型适配器
 */
public class SystemMessageLoadAdapter extends SystemMessageListAdapter2 {

    private long lastMessageId;

    private long pageOffset;

    public static ChangeQuickRedirect patchRedirect23;
    private long targetId;

    /**
     * A targetMsgId of -1 means no lookup.
     */
    public SystemMessageLoadAdapter(Context context, long targetMsgId) {
        super(context);
        targetId = targetMsgId;
    }

    public int updateListAndFindTarget(String offset, SystemMessageList newList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offset, newList}, this, patchRedirect23, false, 48546);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int positon = -1;
        // Equal lists, or two nulls, skip the merge and leave the position at -1.
        if(! Objects.equals(messageList,newList) && mergeList(offset, newList)){
            dataTimestamp = System.currentTimeMillis();
            // Called here so the items and ids are rebuilt before the method returns.
            getCount();
            if(messageList != null && targetId != -1){
                // The index is into messageList, which counts every message, including types that
                // fillIds filters out.
                for (int i = 0; i < messageList.size(); i++) {
                    SystemMessage message = messageList.get(i);
                    if (message != null && message.getMessageId() == targetId) {
                        positon = i;
                        break;
                    }
                }
            }
        }
        // Reset on every call, whether or not the merge happened, so a later page never reports
        // the target again.
        targetId = -1;
        return positon;
    }

    /**
     * An offset of "0" replaces the list, any other offset appends. An empty appended page only
     * updates hasMore, and returns true anyway.
     */
    private boolean mergeList(String offset, SystemMessageList newList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offset, newList}, this, patchRedirect23, false, 48548);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean changed = true;
        if (messageList != null && newList != null) {
            // offset is read only when both lists exist, and must then be non-null. With offset
            // "0", an empty newList still replaces the list, which clears the old messages.
            if (newList.size() > 0 || offset.equals("0")) {
                if(! offset.equals("0")){
                    messageList.addAll(newList);
                }else{
                    messageList = newList;
                }
            }
            // After a replacement, messageList is newList itself, so this sets hasMore to its own
            // value.
            messageList.setHasMore(newList.isHasMore());
        } else if (newList != null && newList.size() > 0) {
            messageList = newList;
        } else{
            changed = false;
        }
        return changed;
    }

    @Override
    public void fillIds(List<Integer> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, patchRedirect23, false, 48547).isSupported) {
            return;
        }
        super.fillIds(ids);
        pageOffset = 0;
        if(messageList != null && messageList.size() > 0){
            // Taken from messageList, not from the filtered rows; an empty list keeps the previous
            // id, which is 0 before any list arrives.
            lastMessageId = messageList.get(messageList.size() - 1).getMessageId();
        }
    }

    public long getLastMessageId() {
        return lastMessageId;
    }
}
