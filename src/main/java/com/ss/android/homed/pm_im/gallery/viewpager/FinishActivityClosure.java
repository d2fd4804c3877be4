/*
 * Around closure for the tap-to-finish step: if the receiving aspect proceeds, run forwards the
 * captured fragment, view model and join point to IMGalleryFragment.finishActivity.
 */
package com.ss.android.homed.pm_im.gallery.viewpager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishActivityClosure extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public FinishActivityClosure(Object[] objects) {
        super(objects);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 47842);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Three slots, in the order onItemTap stores them; null is returned because the wrapped
        // call yields nothing.
        IMGalleryFragment.finishActivity((IMGalleryFragment) state[0], (IMGalleryFragmentViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
