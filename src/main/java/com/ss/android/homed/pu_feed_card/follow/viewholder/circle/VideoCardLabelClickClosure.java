package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FollowCardVideoViewHolder4Follow$5: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class VideoCardLabelClickClosure extends AroundClosure {

    public VideoCardLabelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FollowCardVideoViewHolder4Follow$5.onClickBody((FollowCardVideoViewHolder4Follow$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
