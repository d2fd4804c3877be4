/*
 * Control-card message bean: content, label, image, link and extra strings plus a JSON controls
 * object. Equality compares those fields after an exact class match and equal base message fields.
 * Width, height and count take no part in equality, so two cards differing only in size or count
 * compare equal.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.Image;
import com.evsaria.android.utils.common.ObjectEquality;

import org.json.JSONObject;

public class UIControlMessage extends UIMessage {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String content;
    public String label;
    public Image image;
    public String link;
    public String extra;
    public int width;
    public int height;
    public JSONObject controls;
    public int count;
    /**
     * Reads "controls_name" from the controls JSON; optString yields an empty string for a missing
     * key, and a null controls object also yields an empty string.
     */
    public String getControlsName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45004);
        if (result.isSupported) {
            return (String) result.result;
        }
        return controls != null ? controls.optString("controls_name") : "";
    }

    @Override
    public boolean equals(Object o) {
        // A supported hotfix patch takes over the comparison and supplies the result here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45003);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        // Exact class match is required before super.equals compares the shared base fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        UIControlMessage that = (UIControlMessage) o;
        // Fields are checked in a fixed order and the first mismatch returns false, so controls is
        // only compared once every string and the image match.
        if (!ObjectEquality.isEqual(content, that.content)) {
            return false;
        }
        if (!ObjectEquality.isEqual(label, that.label)) {
            return false;
        }
        if (!ObjectEquality.isEqual(image, that.image)) {
            return false;
        }
        if (!ObjectEquality.isEqual(link, that.link)) {
            return false;
        }
        if (!ObjectEquality.isEqual(extra, that.extra)) {
            return false;
        }
        return ObjectEquality.isEqual(controls, that.controls);
    }
}
