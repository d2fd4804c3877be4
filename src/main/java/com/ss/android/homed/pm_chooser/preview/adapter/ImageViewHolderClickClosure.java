/*
 * Runs the click advice for an image view holder as an AspectJ around closure. The hotfix proxy
 * gets the first chance to answer; otherwise the bound state is unpacked and forwarded to the
 * listener's click method.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageViewHolderClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ImageViewHolderClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 43772);
        if (result.isSupported) {
            return result.result;
        }
        // The state array must hold the listener, the clicked View and the JoinPoint in that
        // order, because each is cast by its fixed index.
        Object[] state = this.state;
        PreviewImageSelectedListAdapter$ImageViewHolder$1.onViewClicked((PreviewImageSelectedListAdapter$ImageViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
