/*
 * Holds an image message's text and auto-reply flag, built empty, from a text or from JSON via
 * createFromJsonString, and left mutable through setters. isImageMessage tells whether an IM
 * Message has this type by comparing with TYPE, and both static methods first return
 * PatchProxy.proxy's result when it is marked supported.
 */
package com.ss.android.homed.pm_im.bean.message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片消息
 */

public class ImageMessage implements IMessage {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE = IMMessageType.IMAGE.getMType();
    private String text;
    private boolean autoReply;

    public static ImageMessage createFromJsonString(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 44251);
        if (result.isSupported) {
            return (ImageMessage) result.result;
        }
        ImageMessage message = null;
        try {
            // Only JSONException is caught, so malformed input returns null to the caller.
            message = new ImageMessage(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public ImageMessage() {

    }

    /**
     * Sets only the text; autoReply stays false.
     */
    public ImageMessage(String text) {
        this.text = text;
    }

    public ImageMessage(JSONObject jsonObject) {
        // A null object leaves text null, while a missing text key gives an empty string and a
        // missing auto_reply gives false.
        if (jsonObject != null) {
            text = jsonObject.optString("text");
            autoReply = jsonObject.optBoolean("auto_reply");
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAutoReply() {
        return autoReply;
    }

    public void setAutoReply(boolean autoReply) {
        this.autoReply = autoReply;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    public static boolean isImageMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44252);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null message is never reported as this type.
        if (message != null)
            return message.getMsgType() == TYPE;
        return false;
    }
}
