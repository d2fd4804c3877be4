/*
 * Parses a designer-info message payload (title, price, a service-scope flag and a list of
 * location strings) from JSON, with createFromJsonString as the string entry point and
 * isDesignerInfoMessage testing an IM Message's type against TYPE. Both static methods ask
 * PatchProxy.proxy first and return its result when that result is marked supported.
 */
package com.ss.android.homed.pm_im.bean.message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设计师信息消息
 */

public class DesignerInfoMessage implements IMessage {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE = IMMessageType.DESIGNER_INFO.getMType();
    private String title;
    private String price;
    private boolean inServeScope;
    private String[] location;


    @Override
    public int getType() {
        return TYPE;
    }

    public static DesignerInfoMessage createFromJsonString(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 44236);
        if (result.isSupported) {
            return (DesignerInfoMessage) result.result;
        }
        DesignerInfoMessage message = null ;
        try {
            // Only JSONException is caught, so malformed JSON yields null while other exceptions
            // still reach the caller.
            message = new DesignerInfoMessage(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Leaves every field at its default: null strings, a false flag and a null location.
     */
    public DesignerInfoMessage() {
    }

    public DesignerInfoMessage(JSONObject jsonObject) {
        if (jsonObject != null) {
            title = jsonObject.optString("title");
            price = jsonObject.optString("price");
            inServeScope = jsonObject.optBoolean("in_serve_scope");
            JSONArray locationArray = jsonObject.optJSONArray("location");
            // Without a location array the constructor stops here and getLocation returns null; an
            // empty array gives a zero-length array instead.
            if (locationArray == null) {
                return ;
            }
            location = new String[locationArray.length()];
            for (int i = 0; i < locationArray.length(); i ++) {
                // optString converts each element to a string, so a mixed array such as [1,"a"]
                // still fills every slot.
                location[i] = locationArray.optString(i);
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String[] getLocation() {
        return location;
    }

    public static boolean isDesignerInfoMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44237);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (message != null)
            return message.getMsgType() == TYPE;
        return false;
    }
}
