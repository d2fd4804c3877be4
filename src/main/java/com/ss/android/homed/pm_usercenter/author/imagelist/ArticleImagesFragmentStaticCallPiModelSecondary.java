/*
 * Replays a second intercepted bind-data call on ArticleImagesFragment, this time through
 * invokeBindDataAgain, with the same four-slot layout as the first bind closure: fragment, view
 * model, DataCallback, join point. run casts the slots back in order and returns null on the
 * unpatched path.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven ArticleImagesFragment body.
public class ArticleImagesFragmentStaticCallPiModelSecondary extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesFragmentStaticCallPiModelSecondary(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // If the hotfix proxy handles the call, its result is returned and the captured state is
        // never read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51472);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // invokeBindDataAgain is the target here rather than invokeBindData; the argument order is
        // otherwise the same.
        ArticleImagesFragment.invokeBindDataAgain(
                (ArticleImagesFragment) state[0],
                (ArticleImagesViewModel4Fragment) state[1],
                (DataCallback) state[2],
                (JoinPoint) state[3]);
        // The target returns nothing, so null is returned.
        return null;
    }
}
