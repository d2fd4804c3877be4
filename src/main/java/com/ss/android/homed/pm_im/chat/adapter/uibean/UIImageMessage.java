/*
 * Image message bean with a name, a size, an image and a cropped flag; equality adds these five
 * fields to the base message comparison once the exact class matches.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.Image;
import com.evsaria.android.utils.common.ObjectEquality;

public class UIImageMessage extends UIMessage {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, static and non-final: one string shared by all instances, which any code may
     * reassign.
     */
    public static String imageUrlKey = "key_homed_new_image_url";
    public String name;
    public int width;
    public int height;
    public Image image;
    public boolean cropped;

    @Override
    public boolean equals(Object o) {
        // A supported hotfix result replaces the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45043);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UIImageMessage that = (UIImageMessage) o;
        // Width and height are checked before the object fields, so a 100x200 and a 100x201 image
        // differ without name or image being compared; cropped is checked last.
        return width == that.width
                && height == that.height
                && ObjectEquality.isEqual(name, that.name)
                && ObjectEquality.isEqual(image, that.image)
                && cropped == that.cropped;
    }
}
