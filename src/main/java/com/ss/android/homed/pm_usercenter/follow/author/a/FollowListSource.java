/*
 * A positional row source: callers read getItemCount first, then query each position below it.
 */
package com.ss.android.homed.pm_usercenter.follow.author.a;

public interface FollowListSource {

    int getItemCount();

    int getItemType(int pos);

    FollowListItem getItem(int pos);
}
