/*
 * Plain value holder for one image, with public fields written directly by the converter and read
 * through getters. Equality and hashing both cover the same eight fields, so two items built from
 * identical data compare equal and hash alike.
 */
package com.ss.android.homed.pm_usercenter.imagelist.model.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageItem;
import com.ss.android.image.ImageInfo;

import java.util.Objects;

public class ImageItemImpl implements ImageItem {
    public static ChangeQuickRedirect sPatchRedirect;
    public String id;
    public String type;
    public String uri;
    public int width;
    public int height;
    public String url;
    public boolean userFavor;
    public ImageInfo imageInfo;

    public ImageItemImpl() {

    }

    @Override
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUserFavor() {
        return userFavor;
    }

    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public boolean equals(Object object) {
        // Before comparing, the sPatchRedirect call may supply the whole answer, in which case its
        // boxed Boolean is returned.
        Object[] objArray = new Object[]{object};
        ChangeQuickRedirect changeQuickRedirect = sPatchRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 55793);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == object) {
            return true;
        }
        // instanceof rejects null and other ImageItem implementations, so only two ImageItemImpl
        // instances can be equal.
        if (!(object instanceof ImageItemImpl)) {
            return false;
        }
        ImageItemImpl that = (ImageItemImpl) object;
        // Primitives are compared directly; strings and imageInfo go through Objects.equals so two
        // null fields count as equal, and imageInfo equality rests on ImageInfo's own equals.
        boolean check = ((this.getWidth() == that.getWidth()) && (this.getHeight() == that.getHeight())) &&
                ((this.isUserFavor() == that.isUserFavor()) && Objects.equals(this.getId(),
                        that.getId())) &&
                (Objects.equals(this.getType(), that.getType()) &&
                        Objects.equals(this.getUri(), that.getUri()) &&
                        Objects.equals(this.getUrl(), that.getUrl()) &&
                        Objects.equals(this.getImageInfo(), that.getImageInfo()));
        return check;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 55792);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes exactly the fields equals compares, so equal items get equal hashes; the ints and
        // the boolean are boxed for Objects.hash.
        int result = Objects.hash(getId(), getType(), getUri(), getWidth(), getHeight(), getUrl(),
                isUserFavor(), getImageInfo());
        return result;
    }
}
