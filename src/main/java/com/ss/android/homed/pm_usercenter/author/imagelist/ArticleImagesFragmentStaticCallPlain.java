/*
 * Forwards an intercepted finish call on ArticleImagesFragment to invokeFinish. The state holds
 * only three slots: fragment, view model and join point. run unpacks them in that order unless the
 * hotfix proxy answers first, then returns null.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven ArticleImagesFragment body.
public class ArticleImagesFragmentStaticCallPlain extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesFragmentStaticCallPlain(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // The hotfix hook is checked before the captured state is touched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51467);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // This body takes no extra arguments, so the join point sits at index 2.
        ArticleImagesFragment.invokeFinish(
                (ArticleImagesFragment) state[0],
                (ArticleImagesViewModel4Fragment) state[1],
                (JoinPoint) state[2]);
        // The finish body has no result, so null is returned.
        return null;
    }
}
