/*
 * Linear message bean: a title, a footer and a list of styled sections built from a server section
 * list, plus style JSON kept outside equality. UISectionList copies each non-null ConversationInfo
 * into a Section, translating its status string into an integer type through getType. Equality
 * runs from the message down to the sections: exact class and base fields, then title, footer and
 * the section list, which inherits ArrayList equality and so compares Sections pairwise in order
 * with Section.equals.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.ConversationInfo;
import com.ss.android.homed.pm_im.bean.SectionList;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.evsaria.android.utils.common.ObjectEquality;

import java.util.ArrayList;

import org.json.JSONObject;

public class UILinearMessage extends UIMessage {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String footer;
    /**
     * Null until a list is assigned; a list built from a null or empty SectionList is empty rather
     * than null.
     */
    public UISectionList sections;
    public JSONObject styleJson;

    @Override
    public boolean equals(Object o) {
        // A supported hotfix result replaces the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45139);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        // Exact class and base fields first; styleJson is never compared, so two messages
        // differing only in style compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UILinearMessage that = (UILinearMessage) o;
        if (!ObjectEquality.isEqual(title, that.title)) {
            return false;
        }
        if (!ObjectEquality.isEqual(footer, that.footer)) {
            return false;
        }
        return ObjectEquality.isEqual(sections, that.sections);
    }

    /**
     * ArrayList of Sections filled once in the constructor; it adds no equals of its own, so two
     * lists are equal when they have the same size and pairwise-equal Sections in the same order.
     */
    public static class UISectionList extends ArrayList<Section> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A null or empty source leaves the list empty; null entries are skipped, so the result
         * can be shorter than the source, e.g. three items with one null give two sections.
         */
        public UISectionList(@Nullable SectionList list) {
            if (list != null && list.size() > 0) {
                for (ConversationInfo item : list) {
                    if (item != null) {
                        Section section = new Section();
                        // Fields are copied by a fixed pairing rather than by matching names:
                        // region becomes text, thumbnail the hint, tag the link, sort order and
                        // duration the start and end indexes; since Section.equals compares every
                        // copied field except attrsJson, changing a pairing changes equality too.
                        section.text = item.getRegion();
                        section.hint = item.getThumbnail();
                        section.link = item.getTag();
                        section.startIndex = item.getSortOrder();
                        section.endIndex = item.getDuration();
                        section.icon = item.getCode();
                        section.textColor = item.getHint();
                        section.attrsJson = item.getExtraJson();
                        section.background = item.getSortKey();
                        section.badge = item.getRemark();
                        // The status string becomes an int code through getType; unknown values
                        // give -1.
                        section.type = getType(item.getStatus());
                        section.lineColor = item.getPrefix();
                        section.schema = item.getSuffix();
                        section.tagName = item.getPlaceholder();
                        // clickable is not set here, so every section built this way keeps its
                        // default false.
                        add(section);
                    }
                }
            }

        }

        /**
         * Maps a style name to an int code whose order does not follow the names' numbering, e.g.
         * "text_clickable_4" gives 4 while "text_clickable_3" gives 5; null, empty or unknown
         * names all fall through to -1, and a supported hotfix result takes precedence.
         */
        private int getType(String type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 45138);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // The emptiness check guards the switch, which would throw NullPointerException on a
            // null string.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "text_plain_1":
                        return 0;

                    case "text_clickable_1":
                        return 1;

                    case "line_solid_1":
                        return 2;

                    case "text_clickable_2":
                        return 3;

                    case "text_clickable_4":
                        return 4;

                    case "text_clickable_3":
                        return 5;

                    case "text_plain_2":
                        return 6;

                    default:
                        break;
                }
            }
            return -1;
        }


    }

    /**
     * One styled span of a linear message; startIndex and endIndex default to -1 when no source
     * item sets them.
     */
    public static class Section {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String text;
        public String hint;
        public String link;
        public String schema;
        public int startIndex = -1;
        public int endIndex = -1;
        public String badge;
        public String textColor;
        public String background;
        public String lineColor;
        public int type;
        public String icon;
        public String tagName;
        public JSONObject attrsJson;
        public boolean clickable;

        @Override
        public boolean equals(Object o) {
            // A supported hotfix result replaces the comparison below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45137);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) {
                return true;
            }
            // Exact class check, then the three ints, then every string field; attrsJson and
            // clickable are left out, so sections differing only in them are equal.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Section section = (Section) o;
            if (startIndex != section.startIndex) {
                return false;
            }
            if (endIndex != section.endIndex) {
                return false;
            }
            if (type != section.type) {
                return false;
            }
            if (!ObjectEquality.isEqual(text, section.text)) {
                return false;
            }
            if (!ObjectEquality.isEqual(hint, section.hint)) {
                return false;
            }
            if (!ObjectEquality.isEqual(link, section.link)) {
                return false;
            }
            if (!ObjectEquality.isEqual(schema, section.schema)) {
                return false;
            }
            if (!ObjectEquality.isEqual(textColor, section.textColor)) {
                return false;
            }
            if (!ObjectEquality.isEqual(background, section.background)) {
                return false;
            }
            if (!ObjectEquality.isEqual(lineColor, section.lineColor)) {
                return false;
            }
            if (!ObjectEquality.isEqual(icon, section.icon)) {
                return false;
            }
            if (!ObjectEquality.isEqual(badge, section.badge)) {
                return false;
            }
            return ObjectEquality.isEqual(tagName, section.tagName);
        }
    }
}
