/*
 * Models a text message, parsed from JSON or built from a string and input type, and serialised
 * back with toJsonString; it also builds a separate helper payload and classifies IM Messages as
 * chat text or helper text. Chat and helper text use two type values, TYPE from IMMessageType and
 * HELPER_TYPE from HelperMessageType, while getType always reports TYPE. Each static or
 * serialising method asks PatchProxy.proxy first and returns its result when that is marked
 * supported.
 */
package com.ss.android.homed.pm_im.bean.message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;
import com.evsaria.android.utils.json.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息
 */

public class TextMessage implements IMessage {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private, so outside code tests chat text through isChatTextMessage instead of comparing
     * against it directly.
     */
    private static final int TYPE = IMMessageType.TEXT.getMType();
    public static final int HELPER_TYPE = HelperMessageType.TEXT.getMType();
    private String mText;
    private boolean mAutoReply;
    private String mButtonLabel;
    private String mLink;
    private String mRichSpanJSON;
    private boolean mIsFakeImTextMessage;

    private String mFooterContent;
    private List<String> mFooterBlackList;
    //输入类型
    private int mInputType;



    public static TextMessage createFromJsonString(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 44354);
        if (result.isSupported) {
            return (TextMessage) result.result;
        }
        TextMessage message = null;
        try {
            // Only JSONException is caught, so malformed JSON gives null.
            message = new TextMessage(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public TextMessage() {
    }

    public TextMessage(String text) {
        this.mText = text;
    }

    /**
     * Fields not passed here keep their defaults, false flags and null strings, so toJsonString
     * leaves those keys out.
     */
    public TextMessage(String text, int inputType){
        this.mText = text;
        this.mInputType = inputType;
    }

    public TextMessage(JSONObject jsonObject) {
        // Returning early leaves every field at its default, with mInputType 0.
        if (jsonObject == null) {
            return;
        }

        mText = jsonObject.optString("text");
        mAutoReply = jsonObject.optBoolean("auto_reply");
        mButtonLabel = jsonObject.optString("button_label");
        mLink = jsonObject.optString("link");
        mRichSpanJSON = jsonObject.optString("content_rich_span");
        // A missing input_type reads as 0, the same value the text-only constructors leave.
        mInputType = jsonObject.optInt("input_type");
        mIsFakeImTextMessage = jsonObject.optBoolean("is_fake_im");

        JSONObject footerObject = jsonObject.optJSONObject("footer");
        // Without a footer object, mFooterContent and mFooterBlackList both stay null.
        if(footerObject != null){
            mFooterContent = footerObject.optString("content");
            mFooterBlackList = JsonUtils.toStringList(footerObject.optJSONArray("invisible_users"));
        }
    }

    public String toJsonString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44356);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only six keys are written: is_fake_im and footer are left out, so a message rebuilt from
        // this string has mIsFakeImTextMessage false and no footer; org.json's put drops a key
        // whose value is null, so null string fields are simply absent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", mText);
            jsonObject.put("auto_reply", mAutoReply);
            jsonObject.put("button_label", mButtonLabel);
            jsonObject.put("link", mLink);
            jsonObject.put("content_rich_span", mRichSpanJSON);
            jsonObject.put("input_type", mInputType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException the keys added so far remain and the partial object is still
        // serialised.
        return jsonObject.toString();
    }

    public static JSONObject createHelperKickOffTimeMessage(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 44355);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Builds a plain payload, not a TextMessage, combining the given text, a fixed sub_type of
        // 30 and the device id read from the IMService singleton at call time.
        JSONObject object = new JSONObject();
        try {
            object.put("text", text);
            object.put("sub_type", 30);
            String deviceId = IMService.getInstance().getDeviceId();
            object.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is printed and the partly filled object is still returned.
        return object;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public boolean isAutoReply() {
        return mAutoReply;
    }

    public void setAutoReply(boolean autoReply) {
        this.mAutoReply = autoReply;
    }

    public String getButtonLabel() {
        return mButtonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.mButtonLabel = buttonLabel;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public String getRichSpanJSON() {
        return mRichSpanJSON;
    }

    public void setRichSpanJSON(String richSpanJSON) {
        mRichSpanJSON = richSpanJSON;
    }

    public boolean isFakeImTextMessage() {
        return mIsFakeImTextMessage;
    }

    public void setFakeImTextMessage(boolean fakeImTextMessage) {
        mIsFakeImTextMessage = fakeImTextMessage;
    }

    public String getFooterContent(){
        return mFooterContent;
    }

    public List<String> getFooterBlackList(){
        return mFooterBlackList;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    public static boolean isHelperTextMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44353);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (message != null) {
            // Compares against HELPER_TYPE, not the TYPE that getType returns.
            return message.getMsgType() == HELPER_TYPE;
        }
        return false;
    }

    public static boolean isChatTextMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44357);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (message != null) {
            // Accepts TYPE and also the literal type 203, so both count as chat text; a null
            // message never does.
            return message.getMsgType() == TYPE || message.getMsgType() == 203;
        }
        return false;
    }
}
