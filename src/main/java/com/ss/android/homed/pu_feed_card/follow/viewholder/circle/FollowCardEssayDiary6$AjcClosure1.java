package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of the click in FollowCardEssayViewHolder4Diary$6: running it performs the click's own body
 * with the listener, the clicked view and the join point kept in its state.
 */
public class FollowCardEssayDiary6$AjcClosure1 extends AroundClosure {

    public FollowCardEssayDiary6$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FollowCardEssayViewHolder4Diary$6.onClick_aroundBody0((FollowCardEssayViewHolder4Diary$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
