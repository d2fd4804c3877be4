/*
 * Holds one search banner entry: its type, sort order, title, link, subtitle, image and ad tag
 * group, set and read through plain accessors. Two banners are compared as values, so a banner can
 * be found or removed in a list or hash collection by content rather than by identity.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.ad.tag.TagGroup;

import java.util.Objects;

/**
 * Search banner bean. equals and hashCode are both based on every field.
 */
public class Banner2 {

    /**
     * Static and shared by every Banner2 instance; it is passed to each PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int type;
    private int sort;
    private String title;
    private String link;
    private String subtitle;
    private Image image;
    private TagGroup adInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setAdInfo(TagGroup adInfo){
        this.adInfo = adInfo;
    }
    public TagGroup getAdInfo(){
        return adInfo;
    }

    @Override
    public boolean equals(Object o) {
        // When the PatchProxy hook reports isSupported, its result is returned in place of the
        // whole comparison below; otherwise the field-by-field check runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42824);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (this == o) return true;
        // The instanceof test returns false for null and lets subclass instances compare equal to
        // a Banner2.
        if (!(o instanceof Banner2)) return false;
        Banner2 banner2 = (Banner2) o;
        // The negated OR is true only when none of the seven fields differs. Objects.equals treats
        // two nulls as equal and otherwise calls equals on the left value, so image uses
        // Image.equals and adInfo uses TagGroup's own equals.
        return !(type != banner2.type || sort != banner2.sort ||
                !Objects.equals(title, banner2.title) ||
                !Objects.equals(link, banner2.link) ||
                !Objects.equals(subtitle, banner2.subtitle) ||
                !Objects.equals(image, banner2.image) ||
                !Objects.equals(adInfo, banner2.adInfo));
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields and uses the same seven values that equals compares, so
        // equal banners get equal hash codes.
        return Objects.hash(type, sort, title, link, subtitle, image, adInfo);
    }
}
