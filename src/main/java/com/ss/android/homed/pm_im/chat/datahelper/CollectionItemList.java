/*
 * Turns a SectionList into the rows of a horizontal collection list. buildItems makes one
 * CollectionItem for each non-null entry and marks it as gallery or video-and-articles from the
 * list's flags. When at least one item exists and the list has a non-empty end jump url, it
 * appends an end item holding that url. items and itemTypes stay parallel, because each added item
 * adds one type, TYPE_NORMAL or TYPE_END. If nothing is built, both stay null; getItemCount then
 * returns 0 and getItemType returns TYPE_ERROR.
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
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder.HorizCollectionViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class CollectionItemList {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Read by buildItems as the itemExtras of the end item.
     */
    public JSONObject extraJson;
    /**
     * 对应的item列表
     */
    private ArrayList<CollectionItem> items;
    /**
     * 其如果为空则表示解析失败
     */
    private ArrayList<Integer> itemTypes;

    // construct
    public CollectionItemList(SectionList sectionList, int imageWidth) {
        // All items and types are built here, once; later calls only read them or change the last
        // item's extras.
        buildItems(sectionList, imageWidth);
    }

    public class CollectionItem {

        public static ChangeQuickRedirect quickRedirect;

        public String itemName;
        public String itemDesc;
        public String itemCover;
        public String itemLink;
        public String itemUrl;
        public boolean isGallery;
        public boolean isVideoAndArticles;
        /**
         * Set only on the end item, by buildItems, or on the last item by setLastItemExtras.
         */
        public JSONObject itemExtras;
        public List<Image> images;
        public JSONObject jumpUrl;

        // 构造
        public CollectionItem(ConversationInfo info, int imageWidth) {
            // A null info leaves every field at its default, which is how the end item starts.
            fill(info, imageWidth);
        }

        private void fill(ConversationInfo info, int imageWidth) {
            if (PatchProxy.proxy(new Object[]{info, new Integer(imageWidth)}, this, quickRedirect, false, 46082).isSupported) {
                return;
            }

            if (info == null) {
                return;
            }

            // image list
            ImageList imageList = info.getImageList();
            List<Image> imageItems = null;
            if (imageList != null && imageList.size() > 0) {
                imageItems = new ArrayList<>();
                for (Image item : imageList) {
                    if (item != null) {
                        // Each image gets a template built from the image width with ratio 1.0f;
                        // setTpl is called on the same Image objects that the ImageList holds.
                        item.setTpl(IMUtils.buildImageTpl(imageWidth, 1.0f));
                        imageItems.add(item);
                    }
                }
            }
            // images stays null when the source list is null or empty, while a list of only null
            // entries gives an empty list, not null.
            images = imageItems;

            itemName = info.getTag();
            itemDesc = info.getLabel();
            itemCover = info.getBadge();
            itemLink= info.getThumbnail();
            itemUrl = info.getBrief();
            jumpUrl = info.getExtraJson();
        }

        @Override
        public boolean equals(Object object) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 46081);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }

            // note 不使用父类的equals方法
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            CollectionItem that = (CollectionItem) object;
            // Two items are equal only when images, itemName, itemDesc, itemCover, itemLink and
            // itemUrl all match by Objects.equals; the flags, itemExtras and jumpUrl are not
            // compared. For example, two items that differ only in isGallery are equal.
            return  !Objects.equals(images, that.images) ||
                    !Objects.equals(itemName, that.itemName) ||
                    !Objects.equals(itemDesc, that.itemDesc) ||
                    !Objects.equals(itemCover, that.itemCover) ||
                    !Objects.equals(itemLink, that.itemLink) ||
                    !Objects.equals(itemUrl, that.itemUrl) ? false : true;
        }
    }

    private void buildItems(SectionList sectionList, int imageWidth) {
        if (PatchProxy.proxy(new Object[]{sectionList, new Integer(imageWidth)}, this, quickRedirect, false, 46087).isSupported) {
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

            CollectionItem item = new CollectionItem(info, imageWidth);
            // The gallery flag wins when the list reports both gallery and video-and-articles.
            if (sectionList.isGallery()) {
                item.isGallery = true;
            } else if (sectionList.isVideoAndArticles()) {
                item.isVideoAndArticles = true;
            }

            items.add(item);
            itemTypes.add(HorizCollectionViewHolderFactory.TYPE_NORMAL);
        }

        // For example, three entries with one of them null plus an end url give types
        // [TYPE_NORMAL, TYPE_NORMAL, TYPE_END], so getItemCount returns 3.
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(sectionList.getEndJumpUrl())) {
            CollectionItem endItem = new CollectionItem(null, imageWidth);
            endItem.itemLink = sectionList.getEndJumpUrl();
            // Of the two flags, only the gallery flag is copied to the end item.
            if (sectionList.isGallery())
                endItem.isGallery = true;
            endItem.itemExtras = extraJson;
            items.add(endItem);
            itemTypes.add(HorizCollectionViewHolderFactory.TYPE_END);
        }

        // Reached when every entry was null; for example, a list of two nulls ends with both
        // fields null instead of empty.
        if (items.isEmpty()) {
            items = null;
            itemTypes = null;
        }
    }

    public ArrayList<CollectionItem> getItems() {
        return items;
    }

    public void setLastItemExtras(JSONObject extras) {
        if (PatchProxy.proxy(new Object[]{extras}, this, quickRedirect, false, 46083).isSupported) {
            return;
        }

        if (items != null && items.size() > 0) {
            // The last item is the end item when one was appended, otherwise the last normal item.
            items.get(items.size() - 1).itemExtras = extras;
        }
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 46084);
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 46085);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        int type = HorizCollectionViewHolderFactory.TYPE_ERROR;
        // Out-of-range positions, negative or past the end, return TYPE_ERROR instead of throwing.
        if (itemTypes != null && position < itemTypes.size() && position >= 0) {
            type = itemTypes.get(position);
        }
        return type;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 46086);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        if (this == o) return true;
        if (!(o instanceof CollectionItemList)) return false;
        CollectionItemList that = (CollectionItemList) o;

        // Only items are compared; ArrayList.equals calls CollectionItem.equals element by
        // element, and two lists that built nothing are equal because both hold null.
        return Objects.equals(getItems(), that.getItems());
    }
}
