/*
 * Forwards an intercepted refresh call on ArticleImagesFragment to invokeRefresh. It uses the
 * three-slot layout: fragment, view model, join point. Unless the hotfix proxy supplies a result,
 * run unpacks the slots in that order and returns null.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven ArticleImagesFragment body.
public class ArticleImagesFragmentStaticCallSecondary extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesFragmentStaticCallSecondary(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // A supported proxy result stands in for the refresh and is returned directly.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51468);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The join point is at index 2 because refresh takes no extra arguments.
        ArticleImagesFragment.invokeRefresh(
                (ArticleImagesFragment) state[0],
                (ArticleImagesViewModel4Fragment) state[1],
                (JoinPoint) state[2]);
        // The refresh body has nothing to return, so null is returned.
        return null;
    }
}
