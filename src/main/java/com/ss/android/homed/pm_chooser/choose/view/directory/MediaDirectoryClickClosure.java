/*
 * AspectJ closure that carries one directory-row click and replays it when the around advice
 * proceeds.
 */
package com.ss.android.homed.pm_chooser.choose.view.directory;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MediaDirectoryClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MediaDirectoryClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 43513);
        if (result.isSupported) {
            return result.result;
        }
        // state is the array given to the constructor. Slots 0 to 2 hold the click listener, the
        // view and the join point, in the order that
        // MediaDirectoryAdapter$DirectoryViewHolder$1.onClick packs them.
        Object[] state = this.state;
        MediaDirectoryAdapter$DirectoryViewHolder$1.onClickBody((MediaDirectoryAdapter$DirectoryViewHolder$1) state[0],
                (View) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped onClick returns void.
        return null;
    }
}
