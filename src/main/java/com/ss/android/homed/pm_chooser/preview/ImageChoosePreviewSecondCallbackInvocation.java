/*
 * Holds an AspectJ around-advice state array and, when the advice proceeds, passes the fragment,
 * its view model and a data callback to the fragment's static bindSelectedData.
 */
package com.ss.android.homed.pm_chooser.preview;

import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Unpacks the around-advice state and invokes the woven method body.
public class ImageChoosePreviewSecondCallbackInvocation extends AroundClosure {
    public ImageChoosePreviewSecondCallbackInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts expect slot 0 to be the fragment, 1 the view model, 2 the callback and 3 the
        // join point; any other order throws ClassCastException.
        ImageChoosePreviewFragment target = (ImageChoosePreviewFragment) state[0];
        ImageChooseViewModel4Fragment viewModel = (ImageChooseViewModel4Fragment) state[1];
        DataCallback callback = (DataCallback) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        ImageChoosePreviewFragment.bindSelectedData(target, viewModel, callback);
        return null;
    }
}
