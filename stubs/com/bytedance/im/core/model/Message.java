// Stand-in for the IM SDK message model (outside code): one chat message kept in memory (ids, type, content, ext maps, attachments, properties, state).
package com.bytedance.im.core.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Message implements Cloneable, java.io.Serializable {
    private String uuid = UUID.randomUUID().toString();
    private long msgId;
    private String conversationId;
    private long conversationShortId;
    private int conversationType;
    private long sender;
    private String secSender;
    private int msgType;
    private int msgStatus;
    private int readStatus;
    private String content;
    private Map<String, String> ext = new HashMap<>();
    private Map<String, Object> localExt = new HashMap<>();
    private List<Attachment> attachments = new ArrayList<>();
    private Map<String, List<LocalPropertyItem>> propertyItemListMap = new HashMap<>();
    private long orderIndex;
    private long index;
    private long version;
    private int deleted;
    private int svrStatus;
    private long createdAt = System.currentTimeMillis();
    private boolean self;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public long getConversationShortId() { return conversationShortId; }
    public void setConversationShortId(long id) { this.conversationShortId = id; }
    public int getConversationType() { return conversationType; }
    public void setConversationType(int type) { this.conversationType = type; }
    public long getSender() { return sender; }
    public void setSender(long sender) { this.sender = sender; }
    public String getSecSender() { return secSender; }
    public void setSecSender(String secSender) { this.secSender = secSender; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public int getMsgStatus() { return msgStatus; }
    public void setMsgStatus(int msgStatus) { this.msgStatus = msgStatus; }
    public int getReadStatus() { return readStatus; }
    public void setReadStatus(int readStatus) { this.readStatus = readStatus; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Map<String, String> getExt() { return ext; }
    public void setExt(Map<String, String> ext) { this.ext = ext == null ? new HashMap<>() : ext; }
    public void addExt(String key, String value) { ext.put(key, value); }
    public String getExtValue(String key) { return ext.get(key); }
    public Map<String, Object> getLocalExt() { return localExt; }
    public void setLocalExt(Map<String, Object> localExt) { this.localExt = localExt == null ? new HashMap<>() : localExt; }
    public List<Attachment> getAttachments() { return attachments; }
    public void setAttachments(List<Attachment> attachments) { this.attachments = attachments; }
    public Map<String, List<LocalPropertyItem>> getPropertyItemListMap() { return propertyItemListMap; }
    public void setPropertyItemListMap(Map<String, List<LocalPropertyItem>> map) { this.propertyItemListMap = map; }
    public long getOrderIndex() { return orderIndex; }
    public void setOrderIndex(long orderIndex) { this.orderIndex = orderIndex; }
    public long getIndex() { return index; }
    public void setIndex(long index) { this.index = index; }
    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }
    public int getDeleted() { return deleted; }
    public void setDeleted(int deleted) { this.deleted = deleted; }
    public int getSvrStatus() { return svrStatus; }
    public void setSvrStatus(int svrStatus) { this.svrStatus = svrStatus; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    /** Sent by the logged-in user: built on this device, or the sender is the known self user id. */
    public boolean isSelf() {
        long selfId = ConversationManager.getInstance().getSelfUserId();
        return self || (selfId != 0 && sender == selfId);
    }

    /** Deleted messages carry a non-zero deleted flag. */
    public boolean isDeleted() { return deleted != 0; }

    /** Recalled messages carry the server status 1. */
    public boolean isRecalled() { return svrStatus == 1; }

    @Override
    public Message clone() {
        try {
            Message m = (Message) super.clone();
            m.ext = new HashMap<>(ext);
            m.localExt = new HashMap<>(localExt);
            m.attachments = attachments == null ? null : new ArrayList<>(attachments);
            m.propertyItemListMap = propertyItemListMap == null ? null : new HashMap<>(propertyItemListMap);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Builder: a(conversation) a(msgType) a(content) then a() builds. */
    public static class a {
        private final Message message = new Message();

        public a a(Conversation conversation) {
            if (conversation != null) {
                message.conversationId = conversation.getConversationId();
                message.conversationShortId = conversation.getConversationShortId();
                message.conversationType = conversation.getConversationType();
            }
            return this;
        }

        public a a(int msgType) { message.msgType = msgType; return this; }

        public a a(String content) { message.content = content; return this; }

        public Message a() {
            message.sender = ConversationManager.getInstance().getSelfUserId();
            message.self = true;
            return message;
        }
    }
}
