/*
 * Builds an unchangeable snapshot of one conversation: the constructor reads everything once, the
 * getters return stored fields, and the flag methods only compare the stored message type or
 * status with fixed codes. Later changes to the conversation do not reach an existing item; a new
 * item must be built. equals and hashCode compare the fields the row draws, so a list diff can
 * tell whether a row needs rebinding.
 */
package com.ss.android.homed.pm_im.conversationlist.adapter.uibean;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationIdHelper;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.message.TextMessage;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * One row of the conversation list, read once from the conversation: the other user, the preview
 * of the last message (or the draft), the unread badge, the time and the flags the row and its
 * log use (pinned, group, who sent the last message, its send/read state and kind).
 */
public class ConversationListItem {
    private final String conversationId;
    private final String userId;
    private final String senderId;
    private final SpannableString previewText;
    private final String unreadText;
    private final long updateTime;
    private final boolean pinned;
    private final boolean groupChat;
    private final boolean draft;
    private final boolean self;
    private final int msgType;
    private final int msgStatus;
    private final boolean read;

    public ConversationListItem(Conversation conversation) {
        conversationId = conversation.getConversationId();
        // The peer id is taken from the conversation id through the helper and kept as its decimal
        // string.
        userId = String.valueOf(ConversationIdHelper.getUidFromConversationId(conversationId));
        Message last = conversation.getLastMessage();
        // With no last message, the sender id falls back to the peer's id, so the row still has
        // one.
        senderId = last == null ? userId : String.valueOf(last.getSender());
        // An empty draft string counts as no draft.
        draft = !TextUtils.isEmpty(conversation.getDraftContent());
        // A draft wins over the last message: with draft "hi" and last message "ok", the preview
        // is "hi".
        String text = draft ? conversation.getDraftContent() : (last == null ? "" : preview(last));
        // preview can return a null content; it becomes an empty string so the row always has text
        // to show.
        previewText = new SpannableString(text == null ? "" : text);
        long unread = conversation.getUnreadCount();
        // Badge text: 0 or less gives "", 5 gives "5", 99 gives "99", 120 gives "99+".
        unreadText = unread <= 0 ? "" : unread > 99 ? "99+" : String.valueOf(unread);
        // The later of the last update and the draft time, so saving a draft moves the row's time
        // forward.
        updateTime = Math.max(conversation.getUpdatedTime(), conversation.getDraftTime());
        pinned = conversation.isStickTop();
        groupChat = conversation.isGroupChat();
        self = last != null && last.isSelf();
        // With no last message the type and status are 0 and read is false.
        msgType = last == null ? 0 : last.getMsgType();
        msgStatus = last == null ? 0 : last.getMsgStatus();
        read = last != null && last.getReadStatus() == 3;
    }

    /** A chat text's content is the JSON the chat sends: the row shows its text, as LastMessageTracker reads it. */
    private static String preview(Message last) {
        // Only a chat text with non-empty content is parsed as JSON; when parsing gives no
        // message, the raw content is shown.
        TextMessage text = TextMessage.isChatTextMessage(last) && !TextUtils.isEmpty(last.getContent())
                ? TextMessage.createFromJsonString(last.getContent()) : null;
        return text != null ? text.getText() : last.getContent();
    }

    public String getConversationId() { return conversationId; }
    public String getUserId() { return userId; }
    public String getSenderId() { return senderId; }
    public SpannableString getPreviewText() { return previewText; }
    public String getUnreadText() { return unreadText; }

    /** Today: the clock time; earlier: the date. */
    public String getFormattedTime() {
        // A time of zero or less shows no text.
        if (updateTime <= 0) return "";
        // An update at 09:05 today shows "09:05"; one on 3 March of an earlier day shows "03-03".
        String pattern = DateUtils.isToday(updateTime) ? "HH:mm" : "MM-dd";
        // A new formatter is made on each call because SimpleDateFormat keeps state and is not
        // meant to be shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(updateTime));
    }

    public boolean isPinnedFlag() { return pinned; }
    public boolean isGroupChatFlag() { return groupChat; }
    public boolean isDraftFlag() { return draft; }
    public boolean isSelfFlag() { return self; }
    /** Message status 2 is sent. */
    public boolean isSendSuccessFlag() { return msgStatus == 2; }
    /**
     * Sent but not yet read; once read, only isReadFlag is true.
     */
    public boolean isSentFlag() { return msgStatus == 2 && !read; }
    public boolean isReadFlag() { return read; }
    /**
     * These flags compare the stored type with IMMessageType codes; each is false when the type
     * matches none of its codes.
     */
    public boolean isTextMessage() { return msgType == IMMessageType.TEXT.getMType(); }
    public boolean isImageMessage() { return msgType == IMMessageType.IMAGE.getMType(); }
    public boolean isDecorationMessage() { return msgType == IMMessageType.DECORATION_INFO.getMType(); }
    public boolean isOrderMessageFlag() { return msgType == IMMessageType.QUOTE_FORM.getMType() || msgType == IMMessageType.QUOTE_DETAIL.getMType(); }
    public boolean isServiceMessageFlag() { return msgType == IMMessageType.SYSTEM.getMType() || msgType == IMMessageType.SERVICE_SCORE.getMType(); }
    public boolean isContactRequestFlag() { return msgType == IMMessageType.CONTACT_GET.getMType() || msgType == IMMessageType.CONTACT_WRITE.getMType(); }
    public boolean isPhoneMessageFlag() { return msgType == IMMessageType.B_GET_PHONE.getMType() || msgType == IMMessageType.B_GET_PHONE_GUIDE.getMType(); }
    public boolean isLinkMessageFlag() { return msgType == IMMessageType.ARTICLE.getMType() || msgType == IMMessageType.CONTENT.getMType(); }
    public boolean isReplyMessageFlag() { return msgType == IMMessageType.DEMAND_ASK.getMType(); }
    public boolean isSurveyMessageFlag() { return msgType == IMMessageType.MANAGER_SCORE.getMType(); }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null.
        if (!(o instanceof ConversationListItem)) return false;
        ConversationListItem other = (ConversationListItem) o;
        // userId, groupChat, self and msgType are not compared, so items differing only in them
        // are equal.
        return Objects.equals(conversationId, other.conversationId) && Objects.equals(senderId, other.senderId)
                && TextUtils.equals(previewText, other.previewText) && Objects.equals(unreadText, other.unreadText)
                && updateTime == other.updateTime && pinned == other.pinned && draft == other.draft
                && msgStatus == other.msgStatus && read == other.read;
    }

    @Override
    public int hashCode() {
        // The preview is hashed by its text, which matches the content comparison in equals.
        return Objects.hash(conversationId, senderId, previewText.toString(), unreadText, updateTime, pinned, draft, msgStatus, read);
    }
}
