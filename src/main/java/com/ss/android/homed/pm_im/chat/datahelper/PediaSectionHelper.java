/*
 * Turns a SectionList into PediaItem rows and a parallel list of view-type codes, both built once
 * in the constructor. Each non-null ConversationInfo becomes a normal row whose PediaItem
 * constructor keeps every non-null image, sized for the given message width, together with its
 * thumbnail text and tracking JSON. A trailing end row carrying the section's end jump URL follows
 * when that URL is non-empty and at least one row exists. The accessors read the lists by
 * position, setEndExtra patches the last row, and a section with no usable entries leaves both
 * lists null.
 */
package com.ss.android.homed.pm_im.chat.datahelper;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.IMUtils;
import com.ss.android.homed.pm_im.bean.ConversationInfo;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.ImageList;
import com.ss.android.homed.pm_im.bean.SectionList;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder.HorizPediaViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class PediaSectionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parallel to viewTypes: both are either null or the same length, with index i describing the
     * same row.
     */
    private ArrayList<PediaItem> items;
    private ArrayList<Integer> viewTypes;
    public JSONObject endExtra;

    public PediaSectionHelper(SectionList sectionItem1, int conversationMessageWidth) {
        buildItems(sectionItem1, conversationMessageWidth);
    }

    private void buildItems(SectionList sectionItem, int conversationMessageWidth) {
        // When the proxy reports the call as supported, the method returns at once and both lists
        // stay null.
        if (PatchProxy.proxy(new Object[]{sectionItem, new Integer(conversationMessageWidth)}, this, changeQuickRedirect, false, 46103).isSupported) {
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
            PediaItem item = new PediaItem(info, conversationMessageWidth);
            items.add(item);
            viewTypes.add(HorizPediaViewHolderFactory.normalViewType);
        }
        // The end row only follows at least one normal row, so it is never the sole entry.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(sectionItem.getEndJumpUrl())) {
            // Passing null makes bindBean return early, so every field starts null and only title
            // and endExtra are set below.
            PediaItem item = new PediaItem(null, conversationMessageWidth);
            // For the end row, title carries the end jump URL instead of display text.
            item.title = sectionItem.getEndJumpUrl();
            // The constructor runs before the endExtra field can be set, so this copies null until
            // setEndExtra is called.
            item.endExtra = endExtra;
            items.add(item);
            viewTypes.add(HorizPediaViewHolderFactory.endViewType);
        }
        // Entries that were all null give null lists, not empty ones.
        if (items.isEmpty()) {
            items = null;
            viewTypes = null;
        }
    }

    public ArrayList<PediaItem> getItems() {
        return items;
    }

    public void setEndExtra(JSONObject endExtra) {
        if (PatchProxy.proxy(new Object[]{endExtra}, this, changeQuickRedirect, false, 46104).isSupported) {
            return;
        }
        // Targets whichever row is last: the end row when present, otherwise the last normal row;
        // the helper's endExtra field stays as it was.
        if (items != null && items.size() > 0) {
            items.get(items.size() - 1).endExtra = endExtra;
        }
    }

    public int getViewTypeCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46105);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the number of rows, or 0 when the lists are null.
        if (viewTypes != null) {
            return viewTypes.size();
        }
        return 0;
    }

    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 46107);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list or an out-of-range position returns errorViewType instead of throwing.
        if (viewTypes != null && position < viewTypes.size() && position >= 0) {
            return viewTypes.get(position);
        }
        return HorizPediaViewHolderFactory.errorViewType;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 46106);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof PediaSectionHelper)) return false;
        PediaSectionHelper that = (PediaSectionHelper) o;
        // Equal when the row lists match element by element through PediaItem.equals, or are both
        // null.
        return Objects.equals(getItems(), that.getItems());
    }

    /**
     * A non-static inner class, so each PediaItem is bound to an enclosing PediaSectionHelper and
     * needs one to be created.
     */
    public class PediaItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Image> images;
        public String title;
        public JSONObject trackInfo;
        public JSONObject endExtra;

        public PediaItem(ConversationInfo conversationInfo, int conversationMessageWidth) {
            bindBean(conversationInfo, conversationMessageWidth);
        }

        private void bindBean(ConversationInfo conversationInfo, int conversationMessageWidth) {
            if (PatchProxy.proxy(new Object[]{conversationInfo, new Integer(conversationMessageWidth)}, this, changeQuickRedirect, false, 46102).isSupported) {
                return;
            }
            // A null info leaves every field null; this is how the end row is built.
            if (conversationInfo == null) {
                return;
            }
            ImageList imageList = conversationInfo.getImageList();
            List<Image> images = null;
            // Every non-null image is kept, with no cap, each given a template from the width and
            // the factor 0.803F; a missing or empty list leaves images null rather than empty.
            if (imageList != null && imageList.size() > 0) {
                images = new ArrayList<>();
                for (Image con : imageList) {
                    if (con == null) {
                        continue;
                    }
                    // setTpl changes the Image object inside the info's list, not a copy made
                    // here.
                    con.setTpl(IMUtils.buildImageTpl(conversationMessageWidth, 0.803F));
                    images.add(con);
                }
            }
            this.images = images;
            this.title = conversationInfo.getThumbnail();
            trackInfo = conversationInfo.getExtraJson();
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 46101);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            // Uses getClass rather than instanceof, so a subclass instance never equals a
            // PediaItem; only images and title are compared, and trackInfo and endExtra are
            // ignored.
            if (o == null || getClass() != o.getClass()) return false;
            PediaItem pediaItem = (PediaItem) o;
            return !(!Objects.equals(images, pediaItem.images) || !Objects.equals(title, pediaItem.title));
        }
    }
}
