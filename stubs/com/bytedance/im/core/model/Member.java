// Stand-in for the IM SDK conversation member (outside code): a user in a conversation with a role and alias.
package com.bytedance.im.core.model;

public class Member implements java.io.Serializable {
    private String conversationId;
    private long uid;
    private int role;
    private String alias;
    private long sortOrder;

    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public long getSortOrder() { return sortOrder; }
    public void setSortOrder(long sortOrder) { this.sortOrder = sortOrder; }
}
