package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MessageReplyCommentViewHolder4McNew$2's click: state is {listener, View, JoinPoint} as packed by its onClick.
 */
public class ReplyCommentClosure2 extends AroundClosure {
    public ReplyCommentClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageReplyCommentViewHolder4McNew$2.onClickWoven((MessageReplyCommentViewHolder4McNew$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
