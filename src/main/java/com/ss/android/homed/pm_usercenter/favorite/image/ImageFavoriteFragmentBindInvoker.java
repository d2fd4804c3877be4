/*
 * Lets AspectJ around-advice resume an intercepted bind call: the stored arguments go by position
 * to ImageFavoriteFragment.adviceBindData, and run returns null.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven body.
public class ImageFavoriteFragmentBindInvoker extends AroundClosure {
    /**
     * Hotfix hook checked at the top of run. A supported patch result replaces the forwarding.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ImageFavoriteFragmentBindInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{_state}, this, quickRedirect, false, 53998);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Uses this.state rather than _state, so the packed order must be [0] fragment, [1] view
        // model, [2] callback, [3] join point.
        Object[] tmp = this.state;
        ImageFavoriteFragment.adviceBindData((ImageFavoriteFragment) tmp[0], (ImageFavoriteViewModel4Fragment) tmp[1], (DataCallback) tmp[2], (JoinPoint) tmp[3]);
        return null;
    }
}
