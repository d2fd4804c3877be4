package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FeedCardCircleViewHolder4Feed$1: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class CircleCardClickClosure extends AroundClosure {

    public CircleCardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FeedCardCircleViewHolder4Feed$1.onClickAdvice((FeedCardCircleViewHolder4Feed$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
