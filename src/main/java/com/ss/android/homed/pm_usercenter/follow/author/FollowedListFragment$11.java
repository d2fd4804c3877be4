/*
 * Click listener given to the fans header adapter: a tap on a platform fan entry is passed, with
 * the fragment's context, to the view model's onFansClick.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.ss.android.homed.pm_usercenter.bean.AppTab;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FansLayoutClickListener;

public class FollowedListFragment$11 implements FansLayoutClickListener {

    final FollowedListFragment fragment;

    FollowedListFragment$11(FollowedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFansClick(final AppTab platformFan) {
        FollowedListFragment.viewModelForPlatformDialog(fragment).onFansClick(fragment.getContext(), platformFan);
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void doShowPlatformDialog(FollowedListFragment$11 listener, FollowedListViewModel viewModel, android.content.Context context, com.ss.android.homed.pm_usercenter.bean.AppTab platformFan, org.aspectj.lang.JoinPoint joinPoint) {
        // Same forwarding as onFansClick, but with the view model and context it is given rather
        // than ones read from the fragment.
        viewModel.onFansClick(context, platformFan);
    }
}
