/*
 * Turns a SectionList into ServeItem rows and a parallel list of view-type codes, both built once
 * in the constructor. Each non-null ConversationInfo becomes a normal row whose ServeItem
 * constructor sizes the single image for the message width and copies the info's getters into
 * fields with different names. When rows exist and the section's end jump URL is non-empty, an end
 * row carrying that URL in link is appended. The accessors read the lists by position, setEndExtra
 * patches the last row, and a section with no usable entries leaves both lists null.
 */
package com.ss.android.homed.pm_im.chat.datahelper;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.IMUtils;
import com.ss.android.homed.pm_im.bean.ConversationInfo;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.SectionList;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder.HorizPackageViewHolderFactory;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class ServeSectionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parallel to viewTypes: both are null or the same length, and index i in each describes one
     * row.
     */
    private ArrayList<ServeItem> items;
    private ArrayList<Integer> viewTypes;
    public JSONObject endExtra;

    public ServeSectionHelper(SectionList sectionItem1, int conversationMessageWidth) {
        buildItems(sectionItem1, conversationMessageWidth);
    }

    private void buildItems(SectionList sectionItem, int conversationMessageWidth) {
        // When the proxy reports the call as supported, the method returns at once and both lists
        // stay null.
        if (PatchProxy.proxy(new Object[]{sectionItem, new Integer(conversationMessageWidth)}, this, changeQuickRedirect, false, 46100).isSupported) {
            return;
        }
        if (sectionItem == null || sectionItem.isEmpty()) {
            return;
        }
        items = new ArrayList<>();
        viewTypes = new ArrayList<>();
        for (int i = 0; i < sectionItem.size(); i++) {
            ConversationInfo info = sectionItem.get(i);
            // Null entries are skipped, so rows can be fewer than sectionItem.size().
            if (info == null) {
                continue;
            }
            ServeItem item = new ServeItem(info, conversationMessageWidth);
            items.add(item);
            viewTypes.add(HorizPackageViewHolderFactory.viewTypeNormal);
        }
        // The end row is appended only after at least one normal row.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(sectionItem.getEndJumpUrl())) {
            // With a null info, bindBean returns early, so all fields start null and type starts
            // at 0.
            ServeItem item = new ServeItem(null, conversationMessageWidth);
            // For the end row, link holds the end jump URL; the other display fields stay empty.
            item.link = sectionItem.getEndJumpUrl();
            // The endExtra field is still null while the constructor runs, so the value only
            // arrives through setEndExtra.
            item.endExtra = endExtra;
            items.add(item);
            viewTypes.add(HorizPackageViewHolderFactory.viewTypeEnd);
        }
        // Entries that were all null give null lists rather than empty ones.
        if (items.isEmpty()) {
            items = null;
            viewTypes = null;
        }
    }

    public ArrayList<ServeItem> getItems() {
        return items;
    }

    public void setEndExtra(JSONObject endExtra) {
        if (PatchProxy.proxy(new Object[]{endExtra}, this, changeQuickRedirect, false, 46096).isSupported) {
            return;
        }
        // Writes to the last row, which is the end row when one was added and otherwise the last
        // normal row; the helper's endExtra field is untouched.
        if (items != null && items.size() > 0) {
            items.get(items.size() - 1).endExtra = endExtra;
        }
    }

    public int getViewTypeCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46097);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the row count, or 0 when the lists are null.
        if (viewTypes != null) {
            return viewTypes.size();
        }
        return 0;
    }

    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 46099);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list or a position outside 0..size-1 returns viewTypeDefault instead of throwing.
        if (viewTypes != null && position < viewTypes.size() && position >= 0) {
            return viewTypes.get(position);
        }
        return HorizPackageViewHolderFactory.viewTypeDefault;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 46098);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof ServeSectionHelper)) return false;
        ServeSectionHelper that = (ServeSectionHelper) o;
        // Equal when the row lists match element by element through ServeItem.equals, or are both
        // null.
        return Objects.equals(getItems(), that.getItems());
    }

    /**
     * A non-static inner class, so each ServeItem needs an enclosing ServeSectionHelper instance.
     */
    public class ServeItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public Image image;
        public String title;
        public String subtitle;
        public String label;
        public String tag;
        public String link;
        public JSONObject trackInfo;
        public JSONObject endExtra;

        public ServeItem(ConversationInfo conversationInfo, int conversationMessageWidth) {
            bindBean(conversationInfo, conversationMessageWidth);
        }

        private void bindBean(ConversationInfo conversationInfo, int conversationMessageWidth) {
            if (PatchProxy.proxy(new Object[]{conversationInfo, new Integer(conversationMessageWidth)}, this, changeQuickRedirect, false, 46095).isSupported) {
                return;
            }
            // A null info leaves all fields at their defaults; the end row is built this way.
            if (conversationInfo == null) {
                return;
            }
            Image image = conversationInfo.getImage();
            // The template is built from the width and the factor 1.0F and set on the info's own
            // Image object; a null image is skipped and the field stays null.
            if (image != null) {
                image.setTpl(IMUtils.buildImageTpl(conversationMessageWidth, 1.0F));
            }
            this.image = conversationInfo.getImage();
            // Fields are filled from getters with other names: title from badge, subtitle from
            // source, type from count, label from subtitle, tag from summary and link from
            // thumbnail, so a change on either side must keep this mapping.
            this.title = conversationInfo.getBadge();
            this.subtitle = conversationInfo.getSource();
            this.type = conversationInfo.getCount();
            this.label = conversationInfo.getSubtitle();
            this.tag = conversationInfo.getSummary();
            this.link = conversationInfo.getThumbnail();
            this.trackInfo = conversationInfo.getExtraJson();
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 46094);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof ServeItem)) return false;
            ServeItem serveItem = (ServeItem) o;
            // Compares seven fields; type is an int boxed by Objects.equals, so equal values
            // match, while trackInfo and endExtra are left out.
            return !(!Objects.equals(image, serveItem.image) || !Objects.equals(title, serveItem.title) || !Objects.equals(type, serveItem.type)
                    || !Objects.equals(subtitle, serveItem.subtitle) || !Objects.equals(label, serveItem.label) || !Objects.equals(tag, serveItem.tag)
                    || !Objects.equals(link, serveItem.link));
        }
    }
}
