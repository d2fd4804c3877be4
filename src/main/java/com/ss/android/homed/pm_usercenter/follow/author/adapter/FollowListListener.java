/*
 * Callbacks raised by list rows for author clicks and for follow toggles along with the row
 * position.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter;

public interface FollowListListener {

    void onAuthorClick(String authorId);

    void onFollowChanged(String authorId, boolean state, int pos);

}
