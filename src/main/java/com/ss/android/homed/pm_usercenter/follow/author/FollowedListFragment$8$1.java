/*
 * Cancel-button handler of the open-app dialog: it only reports a btn_jump_app_cancel click log
 * keyed by the entry's tab, with getImageUrl as the current page and getDescription as the
 * previous page.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.DialogInterface;

import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.bean.AppTab;

public class FollowedListFragment$8$1 implements DialogInterface.OnClickListener {

    final FollowedListFragment$8 outer;
    final AppTab platformFan;

    FollowedListFragment$8$1(FollowedListFragment$8 outer, AppTab platformFan) {
        this.outer = outer;
        this.platformFan = platformFan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // platformFan is not null here, because FollowedListFragment$8 builds no dialog for a null
        // entry.
        UserCenterLogHelper.reportClickWithLogParams(LogParams.create().setCurPage(outer.fragment.getImageUrl()).setPrePage(outer.fragment.getDescription()).setControlsName("btn_jump_app_cancel").setControlsId(platformFan.getTab()), outer.fragment.getImpressionHelper());
    }
}
