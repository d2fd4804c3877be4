/*
 * Holds a captured bind-data call on ArticleImagesFragment and replays it through invokeBindData.
 * The four state slots are fragment, view model, a DataCallback, and the join point. run casts
 * each slot back in that order and returns null, unless the hotfix proxy handles the call first.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that forwards the captured state to the woven ArticleImagesFragment body.
public class ArticleImagesFragmentStaticCallPiModel extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleImagesFragmentStaticCallPiModel(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // A patched implementation, when present, returns its own result and skips the forwarding
        // entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 51471);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The DataCallback is forwarded as a raw type, because the state array keeps no generic
        // information.
        ArticleImagesFragment.invokeBindData(
                (ArticleImagesFragment) state[0],
                (ArticleImagesViewModel4Fragment) state[1],
                (DataCallback) state[2],
                (JoinPoint) state[3]);
        // Nothing comes back from the bind body, so null is returned.
        return null;
    }
}
