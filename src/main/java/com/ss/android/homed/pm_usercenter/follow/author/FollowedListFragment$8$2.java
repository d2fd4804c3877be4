/*
 * Confirm-button handler of the open-app dialog: it asks the view model to open the entry's link
 * with the fragment's context, then reports a btn_jump_app click log keyed by the entry's tab.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.DialogInterface;

import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.bean.AppTab;

public class FollowedListFragment$8$2 implements DialogInterface.OnClickListener {

    final FollowedListFragment$8 outer;
    final AppTab platformFan;

    FollowedListFragment$8$2(FollowedListFragment$8 outer, AppTab platformFan) {
        this.outer = outer;
        this.platformFan = platformFan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // openLink runs before the log is built, so if it throws, no click is reported.
        FollowedListFragment.viewModelForJumpPlatformApp(outer.fragment).openLink(outer.fragment.getContext(), platformFan);
        UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(outer.fragment.getImageUrl()).setPrePage(outer.fragment.getDescription()).setControlsName("btn_jump_app").setControlsId(platformFan.getTab()), outer.fragment.getImpressionHelper());
    }

    // Around bodies run by the woven calls' closures: each carries on to the view model.
    static void doJumpPlatformApp(FollowedListFragment$8$2 listener, FollowedListViewModel viewModel, android.content.Context context, com.ss.android.homed.pm_usercenter.bean.AppTab platformFan, org.aspectj.lang.JoinPoint joinPoint) {
        // Only the link jump happens here, through the view model and context passed in; nothing
        // is logged.
        viewModel.openLink(context, platformFan);
    }
}
