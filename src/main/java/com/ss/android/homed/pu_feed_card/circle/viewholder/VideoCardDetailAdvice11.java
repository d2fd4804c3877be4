package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in VideoCardViewHolder4CircleDetail$11: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class VideoCardDetailAdvice11 extends AroundClosure {

    public VideoCardDetailAdvice11(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        VideoCardViewHolder4CircleDetail$11.handleClick((VideoCardViewHolder4CircleDetail$11) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
