/*
 * Holds an AspectJ around-advice state array and, when the advice proceeds, calls the fragment's
 * static invokeClickSelect with the fragment and its view model.
 */
package com.ss.android.homed.pm_chooser.preview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Unpacks the around-advice state and invokes the woven method body.
public class ImageChoosePreviewRefreshInvocation extends AroundClosure {
    public ImageChoosePreviewRefreshInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts expect slot 0 to be the fragment and slot 1 the view model; a swapped order
        // throws ClassCastException.
        ImageChoosePreviewFragment target = (ImageChoosePreviewFragment) state[0];
        ImageChooseViewModel4Fragment viewModel = (ImageChooseViewModel4Fragment) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ImageChoosePreviewFragment.invokeClickSelect(target, viewModel);
        return null;
    }
}
