package com.ss.android.homed.pm_message.latest.impl;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.bean.LatestMessageList;

import java.util.List;
import java.util.Objects;

/**
 * 最新消息-加载类型适配器
 */
public class LatestMessageLoadAdapter extends LatestMessageListAdapter2 {

    private long lastMessageId;

    private long pageOffset;

    public static ChangeQuickRedirect patchRedirect22;

    public LatestMessageLoadAdapter(Context context) {
        super(context);
    }

    /**
     * Returns true only when the list really changed. The new timestamp forces getCount to rebuild
     * at once.
     */
    public boolean updateList(String offset, LatestMessageList newList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offset, newList}, this, patchRedirect22, false, 48536);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if(! Objects.equals(messageList,newList) && mergeList(offset, newList)){
            dataTimestamp = System.currentTimeMillis();
            getCount();
            return true;
        }
        return false;
    }

    /**
     * An offset of "0" replaces the list; any other offset appends the page. An empty appended page
     * keeps the items but still updates hasMore. offset must not be null once a list exists.
     */
    private boolean mergeList(String offset, LatestMessageList newList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offset, newList}, this, patchRedirect22, false, 48537);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean changed = true;
        if (messageList != null && newList != null) {
            if (newList.size() > 0 || offset.equals("0")) {
                if(! offset.equals("0")){
                    messageList.addAll(newList);
                }else{
                    messageList = newList;
                }
            }
            // If offset is "0" and newList is empty, messageList is still replaced, so a refresh
            // with no results clears the old cards.
            messageList.setHasMore(newList.isHasMore());
        } else if (newList != null && newList.size() > 0) {
            messageList = newList;
        } else{
            // Nothing held and nothing new: the timestamp is left alone, so the cache stays valid.
            changed = false;
        }
        return changed;
    }

    @Override
    public void fillIds(List<Integer> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, patchRedirect22, false, 48538).isSupported) {
            return;
        }
        super.fillIds(ids);
        pageOffset = 0;
        if(messageList != null && messageList.size() > 0){
            // The id is taken from the last raw card, even when that card was filtered out of the
            // items.
            lastMessageId = messageList.get(messageList.size() - 1).getId();
        }
    }

    public long getLastMessageId() {
        return lastMessageId;
    }
}
