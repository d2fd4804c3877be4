package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in EssayCardViewHolder4Circle$16: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class CircleEssayCard16Invoker extends AroundClosure {

    public CircleEssayCard16Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        EssayCardViewHolder4Circle$16.onClickAdvice((EssayCardViewHolder4Circle$16) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
