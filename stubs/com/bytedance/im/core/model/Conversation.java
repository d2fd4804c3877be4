// Stand-in for the IM SDK conversation model (outside code): one conversation kept in memory (ids, type, members, unread/read indexes, last message, draft, ext).
package com.bytedance.im.core.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation implements Cloneable, java.io.Serializable {
    private String conversationId;
    private long conversationShortId;
    private int conversationType = 1;
    private int inboxType;
    private boolean member = true;
    private int memberCount;
    private List<Long> memberIds = new ArrayList<>();
    private long unreadCount;
    private long readIndex;
    private long minIndex;
    private long lastMessageIndex;
    private long updatedTime;
    private boolean hasMore;
    private String ticket;
    private String draftContent;
    private long draftTime;
    private boolean stranger;
    private boolean temp;
    private boolean dissolved;
    private Message lastMessage;
    private List<Message> unreadSelfMentionedMessages = new ArrayList<>();
    private Map<String, String> localExt = new HashMap<>();
    private ConversationCoreInfo coreInfo;
    private ConversationSettingInfo settingInfo;

    public Conversation() {
    }

    public Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() { return conversationId; }
    public void setConversationId(String id) { this.conversationId = id; }
    public long getConversationShortId() { return conversationShortId; }
    public void setConversationShortId(long id) { this.conversationShortId = id; }
    public int getConversationType() { return conversationType; }
    public void setConversationType(int type) { this.conversationType = type; }
    public int getInboxType() { return inboxType; }
    public void setInboxType(int inboxType) { this.inboxType = inboxType; }
    public boolean isMember() { return member; }
    public void setMember(boolean member) { this.member = member; }
    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }
    public List<Long> getMemberIds() { return memberIds; }
    public void setMemberIds(List<Long> memberIds) { this.memberIds = memberIds; }
    public long getUnreadCount() { return unreadCount; }
    public void setUnreadCount(long unreadCount) { this.unreadCount = unreadCount; }
    public long getReadIndex() { return readIndex; }
    public void setReadIndex(long readIndex) { this.readIndex = readIndex; }
    public long getMinIndex() { return minIndex; }
    public void setMinIndex(long minIndex) { this.minIndex = minIndex; }
    public long getLastMessageIndex() { return lastMessageIndex; }
    public void setLastMessageIndex(long index) { this.lastMessageIndex = index; }
    public long getUpdatedTime() { return updatedTime; }
    public void setUpdatedTime(long updatedTime) { this.updatedTime = updatedTime; }
    public boolean hasMore() { return hasMore; }
    public void setHasMore(boolean hasMore) { this.hasMore = hasMore; }
    public String getTicket() { return ticket; }
    public void setTicket(String ticket) { this.ticket = ticket; }
    public String getDraftContent() { return draftContent; }
    public void setDraftContent(String draftContent) { this.draftContent = draftContent; }
    public long getDraftTime() { return draftTime; }
    public void setDraftTime(long draftTime) { this.draftTime = draftTime; }
    public boolean isStranger() { return stranger; }
    public void setStranger(boolean stranger) { this.stranger = stranger; }
    public boolean isTemp() { return temp; }
    public void setTemp(boolean temp) { this.temp = temp; }
    public boolean isDissolved() { return dissolved; }
    public void setDissolved(boolean dissolved) { this.dissolved = dissolved; }
    public boolean isStickTop() { return settingInfo != null && settingInfo.isStickTop(); }
    /** Conversation type 2 is a group chat, 1 a one-to-one chat. */
    public boolean isGroupChat() { return conversationType == 2; }
    public boolean isSingleChat() { return conversationType == 1; }
    public Message getLastMessage() { return lastMessage; }
    public void setLastMessage(Message lastMessage) { this.lastMessage = lastMessage; }
    public List<Message> getUnreadSelfMentionedMessages() { return unreadSelfMentionedMessages; }
    public void setUnreadSelfMentionedMessages(List<Message> messages) { this.unreadSelfMentionedMessages = messages; }
    public Map<String, String> getLocalExt() { return localExt; }
    public void setLocalExt(Map<String, String> localExt) { this.localExt = localExt; }
    public ConversationCoreInfo getCoreInfo() { return coreInfo; }
    public void setCoreInfo(ConversationCoreInfo coreInfo) { this.coreInfo = coreInfo; }
    public ConversationSettingInfo getSettingInfo() { return settingInfo; }
    public void setSettingInfo(ConversationSettingInfo settingInfo) { this.settingInfo = settingInfo; }

    @Override
    public Conversation clone() {
        try {
            Conversation c = (Conversation) super.clone();
            c.memberIds = memberIds == null ? null : new ArrayList<>(memberIds);
            c.localExt = localExt == null ? null : new HashMap<>(localExt);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
