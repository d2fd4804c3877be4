/*
 * Holds an AspectJ around-advice state array and, when the advice proceeds, forwards a page index
 * to a ViewPager page-change listener's onPageSelected.
 */
package com.ss.android.homed.pm_chooser.preview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Unpacks the around-advice state and invokes the woven method body.
public class ImageChoosePreviewFragment1Invocation extends AroundClosure {
    public ImageChoosePreviewFragment1Invocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener target = (androidx.viewpager.widget.ViewPager.OnPageChangeListener) state[0];
        ImageChooseViewModel4Fragment viewModel = (ImageChooseViewModel4Fragment) state[1];
        // Slot 2 holds the index boxed as an Object; Conversions.intValue unboxes it, so a boxed 3
        // becomes position 3.
        int position = Conversions.intValue(state[2]);
        JoinPoint joinPoint = (JoinPoint) state[3];
        target.onPageSelected(position);
        return null;
    }
}
