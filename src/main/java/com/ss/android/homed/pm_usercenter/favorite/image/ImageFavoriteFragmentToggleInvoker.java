/*
 * Lets AspectJ around-advice resume an intercepted call by passing the stored arguments to
 * ImageFavoriteFragment.adviceErrRefresh; run returns null.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven body.
public class ImageFavoriteFragmentToggleInvoker extends AroundClosure {
    /**
     * Hotfix hook. When a patch handles run, its result is returned instead.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ImageFavoriteFragmentToggleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{_state}, this, quickRedirect, false, 54000);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Positional slots from the constructor array, with _state unused: [0] fragment, [1] view
        // model, [2] join point.
        Object[] tmp = this.state;
        ImageFavoriteFragment.adviceErrRefresh((ImageFavoriteFragment) tmp[0], (ImageFavoriteViewModel4Fragment) tmp[1], (JoinPoint) tmp[2]);
        return null;
    }
}
