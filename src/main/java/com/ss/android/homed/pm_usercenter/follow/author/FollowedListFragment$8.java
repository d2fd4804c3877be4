/*
 * Observer of the view model's open-app event: each non-null AppTab value becomes a warning dialog
 * asking to go to the named app. FollowedListFragment$8$1 handles cancel by logging only, and
 * FollowedListFragment$8$2 handles confirm by opening the link and logging.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import androidx.lifecycle.Observer;

import com.ss.android.homed.pm_usercenter.bean.AppTab;
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog;

public class FollowedListFragment$8 implements Observer {

    final FollowedListFragment fragment;

    FollowedListFragment$8(FollowedListFragment fragment) {
        this.fragment = fragment;
    }

    public void showPlatformAppDialog(final AppTab platformFan) {
        // A null event value shows no dialog, so the button handlers always get a non-null entry.
        if (platformFan == null) {
            return;
        }

        // Unlike the store dialog, the message only names the app, with its display name in
        // quotes.
        StringBuilder builder = new StringBuilder("即将前往\"");
        builder.append(platformFan.getDisplayName()).append("\"APP查看");
        SSBasicDialog ssDialog = new SSBasicDialog.Builder()
                .setMessage(builder.toString())
                .setStyle(SSBasicDialog.Style.WARN)
                .setButtonOneText("取消")
                .setButtonTwoText("立即前往").setButtonTwoListener(new FollowedListFragment$8$2(this, platformFan))
                .setButtonOneListener(new FollowedListFragment$8$1(this, platformFan))
                .create(fragment.getContext());
        // The dialog is shown only if the builder returned one.
        if (ssDialog != null) {
            ssDialog.show();
        }
    }

    @Override
    public void onChanged(Object data) {
        // An unchecked cast: the event value must be a AppTab or null.
        showPlatformAppDialog((AppTab) data);
    }
}
