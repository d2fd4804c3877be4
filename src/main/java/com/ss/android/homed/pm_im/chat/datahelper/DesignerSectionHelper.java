/*
 * Turns a SectionList of designer entries into a flat list of DesignerItem rows and a parallel
 * list of view-type codes, both built once in the constructor. Each non-null ConversationInfo
 * becomes one normal row holding the user's profile fields, its gallery and up to three sized
 * preview images. When at least one row exists and the section has a non-empty end jump URL, a
 * trailing end row is appended. getItems, getViewTypeCount and getViewType read the two lists by
 * position, setEndExtra patches the last row later, and a section with no usable entries leaves
 * both lists null.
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
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer.ItemViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class DesignerSectionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parallel to viewTypes: index i in both lists describes the same row, and the two are either
     * both null or the same length.
     */
    private ArrayList<DesignerItem> items;
    private ArrayList<Integer> viewTypes;
    public JSONObject endExtra;

    public DesignerSectionHelper(SectionList sectionItem1, int conversationMessageWidth) {
        buildItems(sectionItem1, conversationMessageWidth);
    }

    private void buildItems(SectionList sectionItem, int conversationMessageWidth) {
        // When the proxy reports the call as supported, the method returns at once and nothing
        // below runs, so both lists stay null.
        if (PatchProxy.proxy(new Object[]{sectionItem, new Integer(conversationMessageWidth)}, this, changeQuickRedirect, false, 46093).isSupported) {
            return;
        }
        // A null or empty section leaves items and viewTypes null, which the accessors report as
        // zero rows.
        if (sectionItem == null || sectionItem.isEmpty()) {
            return;
        }
        items = new ArrayList<>();
        viewTypes = new ArrayList<>();
        DesignerItem item;
        for (int i = 0; i < sectionItem.size(); i++) {
            ConversationInfo info = sectionItem.get(i);
            // Null entries are skipped, so there can be fewer rows than sectionItem.size().
            if (info == null) {
                continue;
            }
            item = new DesignerItem();
            // Profile fields, and desc taken from the category, are filled only when a user is
            // present; without one they stay null while the gallery, images and tracking data are
            // still set.
            if (info.getUser() != null) {
                item.avatar = info.getUser().getAvatar();
                item.vipSmall = info.getUser().getVipSmall();
                item.name = info.getUser().getName();
                item.extra = info.getUser().getExtra();
                item.price = info.getUser().getPrice();
                item.userId = info.getUser().getUserId();
                item.desc = info.getCategory();
            }

            item.imageList = info.getGallery();
            item.trackInfo = info.getExtraJson();
            ImageList imageList = info.getGallery();
            List<Image> images = null;
            if (imageList != null && !imageList.isEmpty()) {
                images = new ArrayList<>();
                // The bound counts gallery slots, not added images, so a null slot still uses one
                // of the three: a gallery of [null, a, b, c] yields [a, b].
                for (int j = 0; j < imageList.size() && j < 3; j++) {
                    Image image = imageList.get(j);
                    if (image == null) {
                        continue;
                    }
                    // setTpl changes the Image object held by the gallery itself, so
                    // item.imageList carries the same template.
                    image.setTpl(IMUtils.buildImageTpl(conversationMessageWidth, 0.723F));
                    images.add(image);
                }
            }
            item.images = images;
            items.add(item);
            viewTypes.add(ItemViewHolderFactory.TYPE_NORMAL);
        }
        // The end row is added only after at least one normal row, so it is never the only entry.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(sectionItem.getEndJumpUrl())) {
            item = new DesignerItem();
            item.jumpUrl = sectionItem.getEndJumpUrl();
            // The constructor runs before any caller can set the endExtra field, so this copies
            // null; setEndExtra supplies the value later.
            item.endExtra = endExtra;
            items.add(item);
            viewTypes.add(ItemViewHolderFactory.TYPE_END);
        }
        // A section whose entries were all null ends with null lists rather than empty ones,
        // matching the early return above.
        if (items.isEmpty()) {
            items = null;
            viewTypes = null;
        }
    }

    /**
     * Returns the list itself, or null when no rows were built.
     */
    public ArrayList<DesignerItem> getItems() {
        return items;
    }

    public void setEndExtra(JSONObject endExtra) {
        if (PatchProxy.proxy(new Object[]{endExtra}, this, changeQuickRedirect, false, 46089).isSupported) {
            return;
        }
        // Writes to whichever row is last: the end row when one was added, otherwise the last
        // normal row. The helper's own endExtra field is not changed.
        if (items != null && items.size() > 0) {
            items.get(items.size() - 1).endExtra = endExtra;
        }
    }

    public int getViewTypeCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46090);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts rows, not distinct view types; 0 when the lists are null.
        if (viewTypes != null) {
            return viewTypes.size();
        }
        return 0;
    }

    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 46092);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list, a negative position or one past the end all fall back to TYPE_PLACEHOLDER
        // instead of throwing.
        if (viewTypes != null && position < viewTypes.size() && position >= 0) {
            return viewTypes.get(position);
        }
        return ItemViewHolderFactory.TYPE_PLACEHOLDER;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 46091);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof DesignerSectionHelper)) return false;
        DesignerSectionHelper that = (DesignerSectionHelper) o;
        // Equality rests only on the row lists, compared element by element through
        // DesignerItem.equals; two helpers whose lists are both null are equal.
        return Objects.equals(getItems(), that.getItems());

    }

    /**
     * One row: a designer card when built from a ConversationInfo, or an end row that holds only
     * jumpUrl and endExtra.
     */
    public static class DesignerItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatar;
        public String vipSmall;
        public String name;
        public String userId;
        public String price;
        public String extra;
        public ImageList imageList;
        public List<Image> images;
        public String desc;
        public String jumpUrl;
        public JSONObject trackInfo;
        public JSONObject endExtra;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 46088);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof DesignerItem)) return false;
            DesignerItem that = (DesignerItem) o;
            // Compares nine fields; images, trackInfo and endExtra are left out, so rows that
            // differ only in those count as equal.
            return !(!Objects.equals(userId, that.userId) || !Objects.equals(avatar, that.avatar) || !Objects.equals(vipSmall, that.vipSmall)
                    || !Objects.equals(name, that.name) || !Objects.equals(price, that.price) || !Objects.equals(extra, that.extra) || !Objects.equals(imageList, that.imageList)
                    || !Objects.equals(desc, that.desc) || !Objects.equals(jumpUrl, that.jumpUrl));
        }
    }
}
