/*
 * Turns a BannerList into a list of BannerItem entries for a banner view, and compares helpers by
 * those entries. The constructor runs buildItems once, and getItems returns that list afterwards.
 * The list is null when the input was null, empty or held only null entries. Each method with a
 * PatchProxy call asks it first, and a supported result is returned in place of the body.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.datahelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.ad.tag.TagGroup;
import com.ss.android.homed.pm_app_base.utils.ImageInfoUtils;
import com.ss.android.homed.pm_app_base.web.search.bean.Banner2;
import com.ss.android.homed.pm_app_base.web.search.bean.BannerList;
import com.ss.android.homed.pm_app_base.web.search.bean.Image;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.Objects;

public class BannerDataHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null unless at least one non-null banner was converted, so callers must handle null rather
     * than an empty list.
     */
    private ArrayList<BannerItem> items;

    /**
     * One banner slide. Equality covers id, type, image, link, title and adInfo but not position
     * or imageInfo, so two slides with the same content at different positions compare equal.
     */
    public static class BannerItem implements com.evsaria.android.uikit.view.banner.IBannerItem {
        public static ChangeQuickRedirect quickRedirect;
        public int id;
        public int type;
        public Image image;
        public String link;
        public String title;
        public TagGroup adInfo;
        public int position;
        public ImageInfo imageInfo;


        @Override
        public ImageInfo getImageInfo() {
            return imageInfo;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 43147);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof BannerItem)) return false;
            BannerItem that = (BannerItem) o;
            return this.id == that.id && this.type == that.type && Objects.equals(this.image, that.image) && Objects.equals(this.link, that.link) && Objects.equals(this.title, that.title) && Objects.equals(this.adInfo, that.adInfo);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43146);
            if (result.isSupported) {
                return (int) result.result;
            }
            // adInfo is in equals but not in the hash. Equal items still get equal hashes, because
            // the hash uses only fields that equals also compares.
            return Objects.hash(id, type, image, link, title);
        }
    }

    public BannerDataHelper(BannerList banner) {
        buildItems(banner);
    }

    private void buildItems(BannerList banner) {
        if (PatchProxy.proxy(new Object[]{banner}, this, quickRedirect, false, 43148).isSupported) {
            return;
        }
        // Null or empty input leaves items null.
        if ((banner != null) && !banner.isEmpty()) {
            this.items = new ArrayList();
            for (int i = 0; i < banner.size(); i++) {
                Banner2 item = banner.get(i);
                if (item != null) {
                    BannerDataHelper.BannerItem bannerItem = new BannerDataHelper.BannerItem();
                    // id is filled from the banner's type, and type from its sort value.
                    bannerItem.id = item.getType();
                    bannerItem.type = item.getSort();
                    bannerItem.link = item.getLink();
                    bannerItem.title = item.getSubtitle();
                    bannerItem.image = item.getImage();
                    // Position is 1-based, and skipped null entries still use up their index: for
                    // [a, null, b], a gets 1 and b gets 3.
                    bannerItem.position = (i + 1);
                    bannerItem.adInfo = item.getAdInfo();
                    // imageInfo is derived from the same image through ImageInfoUtils, and it is
                    // what getImageInfo hands to the banner view.
                    bannerItem.imageInfo = ImageInfoUtils.createImageInfo(item.getImage(), 1000).imageInfo;

                    this.items.add(bannerItem);
                }
            }
            // A list made only of null entries is turned back into null, so callers see a single
            // "no banners" value.
            if (this.items.isEmpty()) {
                this.items = null;
            }
        }
    }

    public ArrayList<BannerItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 43150);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof BannerDataHelper))
            return false;
        BannerDataHelper that = (BannerDataHelper) o;
        // Helpers are equal when their item lists are equal, and both null counts as equal, so two
        // helpers built from empty inputs match.
        return Objects.equals(getItems(), that.getItems());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 43149);
        if (result.isSupported) {
            return (int) result.result;
        }
        return Objects.hash(getItems());
    }
}
