/*
 * Replays an intercepted image-click call on ArticleImagesFragment through invokeImageClick, using
 * state captured when the join point was reached. The state holds five slots: fragment, view
 * model, Context, a boxed int, and the join point. run unboxes the int before forwarding.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that forwards the captured state to the woven ArticleImagesFragment body.
public class ArticleImagesFragmentStaticCallContextIndexed extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesFragmentStaticCallContextIndexed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When the hotfix proxy reports support, its result stands in for the whole forwarding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51469);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Conversions.intValue turns the boxed slot back into a primitive, for example an Integer
        // 3 becomes 3, because the state array stores only Objects.
        ArticleImagesFragment.invokeImageClick(
                (ArticleImagesFragment) state[0],
                (ArticleImagesViewModel4Fragment) state[1],
                (Context) state[2],
                Conversions.intValue(state[3]),
                (JoinPoint) state[4]);
        // The click body has no return value to pass up, so the advice receives null.
        return null;
    }
}
