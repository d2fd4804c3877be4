/*
 * Data-card message bean carrying display strings, four JSON blobs and five section helper
 * objects. Equality requires the exact class and equal base message fields, then compares the
 * strings, the position and the helpers in a fixed order. The type field and the four JSON blobs
 * take no part in equality, so two cards that differ only in them compare equal.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;
import com.ss.android.homed.pm_im.chat.datahelper.PediaSectionHelper;
import com.ss.android.homed.pm_im.chat.datahelper.SectionItemList;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;
import com.evsaria.android.utils.common.ObjectEquality;

import org.json.JSONObject;

public class UIDataMessage extends UIMessage {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 marks a card with no position assigned; equality compares it, so an unplaced card never
     * equals one at position 0.
     */
    public int position = -1;
    public int type;
    public String label;
    public String title;
    public String subtitle;
    public String content;
    public String link;
    public String iconUrl;
    public String note;
    public String tag2;
    public String hint;
    public String footer;
    public JSONObject extraJson;
    public JSONObject statJson;
    public JSONObject ruleJson;
    public JSONObject contentJson;
    public DesignerSectionHelper inputHelper;
    public ServeSectionHelper richHelper;
    public PediaSectionHelper actionHelper;
    public CollectionItemList cardHelper;
    public SectionItemList loaderHelper;

    @Override
    public boolean equals(Object o) {
        // A supported hotfix result replaces the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45140);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        // Exact class match, then the base fields through super.equals, before any card field is
        // read.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UIDataMessage that = (UIDataMessage) o;
        // Strings are compared first in a fixed order, and the first mismatch returns false
        // without reaching the helpers.
        if (!ObjectEquality.isEqual(title, that.title)) {
            return false;
        }
        if (!ObjectEquality.isEqual(subtitle, that.subtitle)) {
            return false;
        }
        if (!ObjectEquality.isEqual(content, that.content)) {
            return false;
        }
        if (!ObjectEquality.isEqual(link, that.link)) {
            return false;
        }
        if (!ObjectEquality.isEqual(iconUrl, that.iconUrl)) {
            return false;
        }
        if (!ObjectEquality.isEqual(tag2, that.tag2)) {
            return false;
        }
        if (!ObjectEquality.isEqual(label, that.label)) {
            return false;
        }

        // Position is the only primitive compared here, placed between the string checks and the
        // five helper checks.
        if (position != that.position) {
            return false;
        }
        if (!ObjectEquality.isEqual(inputHelper, that.inputHelper)) {
            return false;
        }
        if (!ObjectEquality.isEqual(richHelper, that.richHelper)) {
            return false;
        }
        if (!ObjectEquality.isEqual(loaderHelper, that.loaderHelper)) {
            return false;
        }
        if (!ObjectEquality.isEqual(cardHelper, that.cardHelper)) {
            return false;
        }
        if (!ObjectEquality.isEqual(actionHelper, that.actionHelper)) {
            return false;
        }
        // hint, footer and note are compared after the helpers, so a helper mismatch returns
        // before they are read.
        if (!ObjectEquality.isEqual(hint, that.hint)) {
            return false;
        }
        if (!ObjectEquality.isEqual(footer, that.footer)) {
            return false;
        }
        return ObjectEquality.isEqual(note, that.note);
    }
}
