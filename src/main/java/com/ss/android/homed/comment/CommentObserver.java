package com.ss.android.homed.comment;

/**
 * Observer the host registers with the comment module.
 */
public interface CommentObserver {
}
