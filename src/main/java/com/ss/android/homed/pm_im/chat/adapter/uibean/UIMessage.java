/*
 * Base bean for chat message rows: identity and state fields (type, times, status, flags, ids,
 * tag) plus the underlying IM Message and free-form extras. Its equals compares a fixed subset of
 * these fields. Subclasses such as UIImageMessage and UIRichMessage first require an exact class
 * match and then call this equals for the shared fields before comparing their own. The display
 * name combines keyPrefix with the runtime class name.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean;

import androidx.annotation.NonNull;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.evsaria.android.utils.common.ObjectEquality;

import java.util.Map;

public class UIMessage extends UIBaseItem {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public long timestamp;
    public long createTime;
    public long sortIndex;
    public int version;
    public int msgType;
    public int status;
    public String conversationId;
    public String senderId;
    public String keyPrefix;
    public String localId;
    public String tag;
    public boolean visible;
    public boolean enabled;
    public boolean mute;
    public boolean top;

    public Message imMessage;
    public int conversationType;
    /** Card version pair the message list builder copies from helper cards (not part of equality). */
    public String msgVersion;
    public String updateVersion;
    public Map<String, Object> extras;

    /**
     * Base summary is an empty string rather than null; subclasses may override it.
     */
    public String getSummary() {
        return "";
    }

    @NonNull
    @Override
    public String getDisplayName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45070);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With keyPrefix "k1" an image message yields "k1_UIImageMessage"; a null keyPrefix is
        // concatenated as "null", giving "null_UIImageMessage".
        return keyPrefix + "_" + getClass().getSimpleName();
    }

    @Override
    public boolean equals(Object o) {
        // A supported hotfix result replaces the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45069);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        // instanceof here; when reached through a subclass's super.equals, the exact-class check
        // has already been made by the caller.
        if (!(o instanceof UIMessage)) {
            return false;
        }
        UIMessage uiMessage = (UIMessage) o;
        // Primitive fields are checked before the string ids; timestamp, imMessage,
        // conversationType, updateVersion and extras are never compared, so two messages differing
        // only in those are equal.
        if (msgType != uiMessage.msgType) {
            return false;
        }
        if (createTime != uiMessage.createTime) {
            return false;
        }
        if (status != uiMessage.status) {
            return false;
        }
        if (version != uiMessage.version) {
            return false;
        }
        if (sortIndex != uiMessage.sortIndex) {
            return false;
        }
        if (top != uiMessage.top) {
            return false;
        }
        if (visible != uiMessage.visible) {
            return false;
        }
        if (enabled != uiMessage.enabled) {
            return false;
        }
        if (mute != uiMessage.mute) {
            return false;
        }
        if (!ObjectEquality.isEqual(conversationId, uiMessage.conversationId)) {
            return false;
        }
        if (!ObjectEquality.isEqual(keyPrefix, uiMessage.keyPrefix)) {
            return false;
        }
        if (!ObjectEquality.isEqual(senderId, uiMessage.senderId)) {
            return false;
        }
        if (!ObjectEquality.isEqual(localId, uiMessage.localId)) {
            return false;
        }
        return ObjectEquality.isEqual(tag, uiMessage.tag);
    }
}
