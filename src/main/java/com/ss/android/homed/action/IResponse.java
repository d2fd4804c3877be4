package com.ss.android.homed.action;

/**
 * The result of an app action (for example a comment created or deleted) as delivered to the
 * pages that listen for it: which action it was and the extras it carries.
 */
public interface IResponse {

    /**
     * Name of the action, e.g. "action_comment_create" or "action_comment_delete".
     */
    String getActionInfo();

    /**
     * An extra value of the action by key, or null when it has none.
     */
    Object getExtra(String key);
}
