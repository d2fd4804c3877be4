/*
 * Mutable holder for one interaction message entry: action text, target id, title, unread count,
 * message type, avatar and schema URLs, and a nested list of further messages.
 */
package com.ss.android.homed.pi_basemodel;

public class InteractionMessage {
    private String actionText;
    private String targetId;
    private String title;
    /**
     * Both ints default to 0, and their setters accept any value, negatives included.
     */
    private int unreadCount;
    private int messageType;
    private String avatarUrl;
    private String schemaUrl;
    /**
     * This is null until setMessages is called. Because the list holds InteractionMessage objects,
     * nesting can repeat to any depth.
     */
    private NewInteractionMessageList messages;

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    /**
     * The stored list itself is returned, so changes made by the caller show up in this message.
     */
    public NewInteractionMessageList getMessages() {
        return messages;
    }

    public void setMessages(NewInteractionMessageList messages) {
        this.messages = messages;
    }
}
