/*
 * Rich card message bean with card and body text, links, cover, images and several JSON blobs.
 * Equality requires the exact class and equal base message fields, then compares the strings, the
 * image list and layoutType. configJson, bodyJson, moreJson and imageCount are never compared, so
 * cards differing only in them are equal.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.evsaria.android.utils.common.ObjectEquality;

import java.util.List;

import org.json.JSONObject;

public class UIRichMessage extends UIMessage {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 when no layout has been chosen; equality compares it, so a card with layoutType -1 never
     * equals one with layoutType 0.
     */
    public int layoutType = -1;
    public String iconUrl;
    public String cardTitle;
    public String cardSubtitle;
    public String cardLink;
    public String ext;

    public JSONObject configJson;
    public String caption;
    public String hint;
    public String label;
    public String title;
    public String subtitle;
    public String description;
    public String link;
    public String note;
    public String cover;
    public String actionUrl;
    public List<Image> images;

    /**
     * Kept apart from images and left out of equality; nothing here keeps it in step with the
     * images list.
     */
    public int imageCount;

    public JSONObject bodyJson;
    public JSONObject moreJson;

    @Override
    public boolean equals(Object o) {
        // A supported hotfix result replaces the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45145);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        // Exact class match, then the shared base fields through super.equals, before any card
        // field is read.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UIRichMessage that = (UIRichMessage) o;
        if (!ObjectEquality.isEqual(cardTitle, that.cardTitle)) {
            return false;
        }
        if (!ObjectEquality.isEqual(cardSubtitle, that.cardSubtitle)) {
            return false;
        }
        if (!ObjectEquality.isEqual(cardLink, that.cardLink)) {
            return false;
        }
        if (!ObjectEquality.isEqual(caption, that.caption)) {
            return false;
        }
        if (!ObjectEquality.isEqual(hint, that.hint)) {
            return false;
        }
        if (!ObjectEquality.isEqual(title, that.title)) {
            return false;
        }
        if (!ObjectEquality.isEqual(subtitle, that.subtitle)) {
            return false;
        }
        if (!ObjectEquality.isEqual(description, that.description)) {
            return false;
        }
        if (!ObjectEquality.isEqual(label, that.label)) {
            return false;
        }
        if (!ObjectEquality.isEqual(note, that.note)) {
            return false;
        }
        if (!ObjectEquality.isEqual(link, that.link)) {
            return false;
        }
        if (!ObjectEquality.isEqual(iconUrl, that.iconUrl)) {
            return false;
        }
        // The images list is compared after the card and body strings and before layoutType, so a
        // mismatch in any earlier string returns before the list is read.
        if (!ObjectEquality.isEqual(images, that.images)) {
            return false;
        }
        if (layoutType != that.layoutType) {
            return false;
        }
        if (!ObjectEquality.isEqual(cover, that.cover)) {
            return false;
        }
        if (!ObjectEquality.isEqual(actionUrl, that.actionUrl)) {
            return false;
        }
        // ext is the last check; reaching it means every other compared field has matched.
        return ObjectEquality.isEqual(ext, that.ext);
    }
}
