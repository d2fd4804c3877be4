/*
 * Observer of the view model's open-web event: each non-null AppTab value becomes a warning dialog
 * asking to download the named app from the app store. Cancel is handled by
 * FollowedListFragment$7$1, which only logs, and confirm by FollowedListFragment$7$2, which opens
 * the store and logs.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import androidx.lifecycle.Observer;

import com.ss.android.homed.pm_usercenter.bean.AppTab;
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog;

public class FollowedListFragment$7 implements Observer {

    final FollowedListFragment fragment;

    FollowedListFragment$7(FollowedListFragment fragment) {
        this.fragment = fragment;
    }

    public void showAppStoreDialog(final AppTab platformFan) {
        // A null event value shows no dialog, which also keeps both button handlers from ever
        // seeing a null entry.
        if (platformFan == null) {
            return;
        }

        // The message puts the entry's display name in quotes inside fixed text.
        StringBuilder builder = new StringBuilder("即将前往应用商店，下载\"");
        builder.append(platformFan.getDisplayName()).append("\"APP查看");
        SSBasicDialog ssDialog = new SSBasicDialog.Builder()
                .setMessage(builder.toString())
                .setStyle(SSBasicDialog.Style.WARN)
                .setButtonOneText("取消")
                .setButtonTwoText("立即前往").setButtonTwoListener(new FollowedListFragment$7$2(this, platformFan))
                .setButtonOneListener(new FollowedListFragment$7$1(this, platformFan)).create(fragment.getContext());
        // The dialog is shown only if the builder returned one.
        if (ssDialog != null) {
            ssDialog.show();
        }
    }

    @Override
    public void onChanged(Object data) {
        // An unchecked cast: the event must carry a AppTab or null.
        showAppStoreDialog((AppTab) data);
    }
}
