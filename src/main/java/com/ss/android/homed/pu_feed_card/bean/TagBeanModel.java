/*
 * Extends TagBean with a goodsSource string and makes it part of value equality, so two models
 * match only when the TagBean comparison and goodsSource both match.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.publish.TagBean;

import java.util.Objects;

public class TagBeanModel extends TagBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String goodsSource;

    /**
     * Passes all seven values to TagBean unchanged; goodsSource stays null until setGoodsSource is
     * called.
     */
    public TagBeanModel(int pageId, String name, String link, int mobileLink, float tagX, float tagY, String description) {
        super(pageId, name, link, mobileLink, tagX, tagY, description);
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = TagBeanModel.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65557);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class and then defers to TagBean's equals before
        // comparing goodsSource, where two nulls count as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TagBeanModel that = (TagBeanModel) o;
        return Objects.equals(goodsSource, that.goodsSource);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = TagBeanModel.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65556);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Combines TagBean's hash with goodsSource to match the fields equals uses; a null
        // goodsSource contributes 0 inside Objects.hash.
        return Objects.hash(super.hashCode(), goodsSource);
    }
}
