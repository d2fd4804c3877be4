/*
 * Implements CommentObserver with no members, so it relies solely on the interface's defaults.
 */
package com.ss.android.homed.pm_app_base.comment.depend;

import com.ss.android.homed.comment.CommentObserver;

public class CommentHintDependency implements CommentObserver {}
