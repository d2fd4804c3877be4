/*
 * Cancel-button handler of the app store dialog: it only reports a btn_jump_app_store_cancel click
 * log, keyed by the entry's tab and using the fragment's page names and impression helper.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.DialogInterface;

import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.bean.AppTab;

public class FollowedListFragment$7$1 implements DialogInterface.OnClickListener {

    final FollowedListFragment$7 outer;
    final AppTab platformFan;

    FollowedListFragment$7$1(FollowedListFragment$7 outer, AppTab platformFan) {
        this.outer = outer;
        this.platformFan = platformFan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment's getImageUrl value goes in as the current page and getDescription as the
        // previous page.
        UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(outer.fragment.getImageUrl()).setPrePage(outer.fragment.getDescription()).setControlsName("btn_jump_app_store_cancel").setControlsId(platformFan.getTab()), outer.fragment.getImpressionHelper());
    }
}
