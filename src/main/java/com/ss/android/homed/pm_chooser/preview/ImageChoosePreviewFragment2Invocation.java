/*
 * Holds an AspectJ around-advice state array and, when the advice proceeds, unpacks seven slots
 * and passes six of them to the fragment's static initViewModel: the fragment, the view model, the
 * selection flag, start index, selection limit and log parameters.
 */
package com.ss.android.homed.pm_chooser.preview;

import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Unpacks the around-advice state and invokes the woven method body.
public class ImageChoosePreviewFragment2Invocation extends AroundClosure {
    public ImageChoosePreviewFragment2Invocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageChoosePreviewFragment target = (ImageChoosePreviewFragment) state[0];
        ImageChooseViewModel4Fragment viewModel = (ImageChooseViewModel4Fragment) state[1];
        // Primitive arguments arrive boxed in slots 2 to 4 and Conversions unboxes them; slot 6
        // holds the join point, which is not passed on.
        boolean useSelected = Conversions.booleanValue(state[2]);
        int currentIndex = Conversions.intValue(state[3]);
        int maxSelectCount = Conversions.intValue(state[4]);
        ILogParams logParams = (ILogParams) state[5];
        JoinPoint joinPoint = (JoinPoint) state[6];
        ImageChoosePreviewFragment.initViewModel(target, viewModel, useSelected, currentIndex, maxSelectCount, logParams);
        return null;
    }
}
