/*
 * Holds an AspectJ around-advice state array and, when the advice proceeds, replays a click by
 * calling the fragment's onClick with the clicked view.
 */
package com.ss.android.homed.pm_chooser.preview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Unpacks the around-advice state and invokes the woven method body.
public class ImageChoosePreviewViewInvocation extends AroundClosure {
    public ImageChoosePreviewViewInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ImageChoosePreviewFragment target = (ImageChoosePreviewFragment) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        target.onClick(view);
        return null;
    }
}
