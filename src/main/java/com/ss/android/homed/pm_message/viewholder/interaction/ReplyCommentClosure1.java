package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MessageReplyCommentViewHolder4McNew$1's click: state is {listener, View, JoinPoint} as packed by its onClick.
 */
public class ReplyCommentClosure1 extends AroundClosure {
    public ReplyCommentClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageReplyCommentViewHolder4McNew$1.onClickWoven((MessageReplyCommentViewHolder4McNew$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
