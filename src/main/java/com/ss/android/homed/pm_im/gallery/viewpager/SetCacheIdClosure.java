/*
 * Around closure for passing the cache id to the view model; when the aspect proceeds, run unboxes
 * the stored id and calls IMGalleryFragment.setCacheId, which starts image loading.
 */
package com.ss.android.homed.pm_im.gallery.viewpager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetCacheIdClosure extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public SetCacheIdClosure(Object[] objects) {
        super(objects);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 47840);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 holds the id boxed by Conversions.intObject; intValue turns it back into an int
        // before the call.
        IMGalleryFragment.setCacheId((IMGalleryFragment) state[0], (IMGalleryFragmentViewModel) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
