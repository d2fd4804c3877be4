/*
 * Builds the rows of a horizontal business-card list from a SectionList. Each non-null entry
 * becomes a SectionItem of normalViewType, with its images given templates at ratio 0.729f. When
 * at least one item exists and the end jump url is non-empty, an end item of endViewType is
 * appended. That end item carries the url in jumpUrl, the list title in title and extraJson in
 * extras. items and itemTypes grow together, and both are null when nothing is built, so
 * getItemCount returns 0 and getItemType returns errorViewType.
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
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinessViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class SectionItemList {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Read by buildItems as the extras of the end item.
     */
    public JSONObject extraJson;
    /**
     * 对应的item列表
     */
    private ArrayList<SectionItem> items;
    /**
     * 其如果为空则表示解析失败
     */
    private ArrayList<Integer> itemTypes;

    // construct
    public SectionItemList(SectionList sectionList, int imageWidth) {
        buildItems(sectionList, imageWidth);
    }

    public class SectionItem {

        public static ChangeQuickRedirect quickRedirect;

        public String itemId;
        public String itemName;
        public String itemDesc;
        public String itemCover;
        public String itemLink;
        public String itemUrl;
        public String itemTag;
        /**
         * Taken from each entry's extra JSON; separate from extras, which only the end item and
         * setLastItemExtras fill.
         */
        public JSONObject itemExtras;
        public List<Image> images;
        public JSONObject extras;
        /**
         * For normal items this comes from info.getThumbnail; for the end item it is the list's
         * end jump url.
         */
        public String jumpUrl;
        /**
         * Set only on the end item, from the list title.
         */
        public String title;

        // 构造
        public SectionItem(ConversationInfo info, int imageWidth) {
            fill(info, imageWidth);
        }

        private void fill(ConversationInfo info, int imageWidth) {
            if (PatchProxy.proxy(new Object[]{info, new Integer(imageWidth)}, this, quickRedirect, false, 46075).isSupported) {
                return;
            }

            if (info == null) {
                return;
            }
            itemId = info.getTitle();
            itemName = info.getContent();
            itemDesc = info.getTime();
            itemCover = info.getAuthor();
            itemUrl = info.getSource();
            itemTag = info.getCategory();
            itemLink = info.getLink();
            jumpUrl = info.getThumbnail();
            itemExtras = info.getExtraJson();

            ImageList imageList = info.getImageList();
            List<Image> imageItems = null;
            if (imageList != null && imageList.size() > 0) {
                imageItems = new ArrayList<>();
                for (Image item : imageList) {
                    if (item != null) {
                        // Ratio 0.729f here, against 1.0f in CollectionItemList, so the two lists
                        // request differently shaped images for the same width.
                        item.setTpl(IMUtils.buildImageTpl(imageWidth, 0.729f));
                        imageItems.add(item);
                    }
                }
            }
            // images stays null when the source list is null or empty, while a list of only null
            // entries gives an empty list.
            images = imageItems;
        }

        @Override
        public boolean equals(Object object) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 46074);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }

            if (this == object) return true;
            if (!(object instanceof SectionItem)) return false;
            SectionItem that = (SectionItem) object;
            // Eight fields are compared by Objects.equals; title, itemTag, extras and itemExtras
            // are not, so two end items with different titles are equal.
            return !Objects.equals(itemId, that.itemId) ||
                    !Objects.equals(itemName, that.itemName) ||
                    !Objects.equals(itemCover, that.itemCover) ||
                    !Objects.equals(itemLink, that.itemLink) ||
                    !Objects.equals(itemUrl, that.itemUrl) ||
                    !Objects.equals(images, that.images)   ||
                    !Objects.equals(jumpUrl, that.jumpUrl) ||
                    !Objects.equals(itemDesc, that.itemDesc) ? false : true;
        }
    }

    private void buildItems(SectionList sectionList, int imageWidth) {
        if (PatchProxy.proxy(new Object[]{sectionList, new Integer(imageWidth)}, this, quickRedirect, false, 46076).isSupported) {
            return;
        }

        if (sectionList == null || sectionList.isEmpty()) {
            return;
        }

        items = new ArrayList<>();
        itemTypes = new ArrayList<>();

        for (int i = 0; i < sectionList.size(); i++) {
            ConversationInfo info = sectionList.get(i);
            if (info == null) {
                continue;
            }
            SectionItem item = new SectionItem(info, imageWidth);
            items.add(item);
            // Unlike CollectionItemList, no gallery or video flags are read from the list.
            itemTypes.add(HorizBusinessViewHolderFactory.normalViewType);
        }

        // For example, two non-null entries and an end url give types [normalViewType,
        // normalViewType, endViewType] and a count of 3.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(sectionList.getEndJumpUrl())) {
            SectionItem endItem = new SectionItem(null, imageWidth);
            endItem.jumpUrl = sectionList.getEndJumpUrl();
            endItem.title = sectionList.getTitle();
            endItem.extras = extraJson;
            items.add(endItem);
            itemTypes.add(HorizBusinessViewHolderFactory.endViewType);
        }

        // Reached when every entry was null; both fields become null instead of empty.
        if (items.isEmpty()) {
            items = null;
            itemTypes = null;
        }
    }

    public ArrayList<SectionItem> getItems() {
        return items;
    }

    public void setLastItemExtras(JSONObject extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, quickRedirect, false, 46077).isSupported) {
            return;
        }

        if (items != null && items.size() > 0) {
            // This sets extras, not itemExtras, on the last item, which is the end item when one
            // was appended.
            items.get(items.size() - 1).extras = extras;
        }
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 46078);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        int count = 0;
        if (itemTypes != null) {
            count = itemTypes.size();
        }
        return count;
    }

    public int getItemType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 46080);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        int type = HorizBusinessViewHolderFactory.errorViewType;
        // Out-of-range positions, negative or past the end, return errorViewType instead of
        // throwing.
        if (itemTypes != null && position < itemTypes.size() && position >= 0) {
            type = itemTypes.get(position);
        }
        return type;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 46079);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        if (this == o) return true;
        if (!(o instanceof SectionItemList)) return false;
        SectionItemList that = (SectionItemList) o;

        // Only items are compared, through SectionItem.equals on each element; two lists that
        // built nothing are equal because both hold null.
        return Objects.equals(getItems(), that.getItems());
    }
}
