/*
 * Confirm-button handler of the app store dialog: it asks the view model to open the entry in the
 * app store with the fragment's context, then reports a btn_jump_app_store click log keyed by the
 * entry's tab.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.DialogInterface;

import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.bean.AppTab;

public class FollowedListFragment$7$2 implements DialogInterface.OnClickListener {

    final FollowedListFragment$7 outer;
    final AppTab platformFan;

    FollowedListFragment$7$2(FollowedListFragment$7 outer, AppTab platformFan) {
        this.outer = outer;
        this.platformFan = platformFan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store is opened before the log is built, so if openInStore throws, no click is
        // reported.
        FollowedListFragment.viewModelForJumpAppStore(outer.fragment).openInStore(outer.fragment.getContext(), platformFan);
        UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(outer.fragment.getImageUrl()).setPrePage(outer.fragment.getDescription()).setControlsName("btn_jump_app_store").setControlsId(platformFan.getTab()), outer.fragment.getImpressionHelper());
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void doJumpAppStore(FollowedListFragment$7$2 listener, FollowedListViewModel viewModel, android.content.Context context, com.ss.android.homed.pm_usercenter.bean.AppTab platformFan, org.aspectj.lang.JoinPoint joinPoint) {
        // Only the store jump happens here, through the view model and context passed in; no click
        // log is sent.
        viewModel.openInStore(context, platformFan);
    }
}
