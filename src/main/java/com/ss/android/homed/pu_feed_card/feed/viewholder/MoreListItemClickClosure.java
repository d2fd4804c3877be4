package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of a click in FeedCardMoreViewHolder4Feed.MoreListViewHolder: running it performs the click's own body with
 * the listener, the clicked view and the join point kept in its state.
 */
public class MoreListItemClickClosure extends AroundClosure {

    public MoreListItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        FeedCardMoreViewHolder4Feed.MoreListViewHolder.onItemClick((FeedCardMoreViewHolder4Feed.MoreListViewHolder) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
