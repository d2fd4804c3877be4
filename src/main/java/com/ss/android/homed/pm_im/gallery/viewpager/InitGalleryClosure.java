/*
 * Around closure that defers creation of the gallery manager until the receiving aspect proceeds;
 * run casts the captured state back and calls IMGalleryFragment.initGallery.
 */
package com.ss.android.homed.pm_im.gallery.viewpager;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitGalleryClosure extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public InitGalleryClosure(Object[] objects) {
        super(objects);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 47839);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state order is fragment, view model, context, join point, as built in
        // onActivityCreated; the context is the hosting activity.
        IMGalleryFragment.initGallery((IMGalleryFragment) state[0], (IMGalleryFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
