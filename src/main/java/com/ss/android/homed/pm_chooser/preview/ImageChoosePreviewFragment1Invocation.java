package com.ss.android.homed.pm_chooser.preview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Unpacks the around-advice state and invokes the woven method body.
public class ImageChoosePreviewFragment1Invocation extends AroundClosure {
    /**
     * The state array comes from the around advice and is read by fixed slot.
     */
    public ImageChoosePreviewFragment1Invocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold, in order: the target, the view model, the boxed position, and the join
        // point. Conversions unboxes slot 2 to an int.
        ImageChoosePreviewFragment$1 target = (ImageChoosePreviewFragment$1) state[0];
        ImageChooseViewModel4Fragment viewModel = (ImageChooseViewModel4Fragment) state[1];
        int position = Conversions.a(state[2]);
        JoinPoint joinPoint = (JoinPoint) state[3];
        ImageChoosePreviewFragment$1.invokePageSelected(target, viewModel, position, joinPoint);
        return null;
    }
}
