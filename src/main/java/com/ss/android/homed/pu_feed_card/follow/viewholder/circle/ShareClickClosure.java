package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FollowCardEssayViewHolder4Person$3: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class ShareClickClosure extends AroundClosure {

    public ShareClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FollowCardEssayViewHolder4Person$3.onClickAdvice((FollowCardEssayViewHolder4Person$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
