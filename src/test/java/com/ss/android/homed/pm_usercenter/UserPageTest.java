package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evsaria.android.module.baseshare.ui.DefaultShareDialog;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.ApiHost;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A user's page, opened through the user-centre service as the app's web router opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @Test
    public void theUserCentreServiceOpensTheUsersPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        IUserCenterService service = ServiceLocator.getUserCenterService();
        assertTrue(service instanceof UserCenterManager);

        service.openPageWithLogAndCallback(from, "10002", null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());

        FragmentActivity page = Screens.start(intent);
        // The page asks the backend for the user's type, then shows the home for it (a plain
        // user's here).
        Fragment shown = null;
        for (long end = System.currentTimeMillis() + 10_000; shown == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof OtherFragment) {
                    shown = f;
                }
            }
        }
        assertNotNull(shown);
        assertTrue(shown.isAdded());

        // Its header shows the user's name and whether the signed-in user (10001) follows them,
        // as the backend answers (in a full run the pages earlier tests left open keep the request
        // queue busy, so the answer may take longer).
        TextView name = null;
        for (long end = System.currentTimeMillis() + 30_000; (name == null || name.getText().length() == 0) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            name = page.findViewById(R.id.my_name);
        }
        TextView follow = page.findViewById(R.id.follow_text);
        assertEquals("阿澄设计", name.getText().toString());
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void theUsersPageSharesItsLinkThroughTheShareSheet() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        UserCenterManager.getInstance().openUri(from, Uri.parse("homed://page_user_info?user_id=10002"), null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The share button shows once the backend's answer carries the user's share info.
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.iv_other_share) != null
                && page.findViewById(R.id.iv_other_share).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.iv_other_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof DefaultShareDialog && sheet.isShowing());
        View copy = sheet.findViewById(com.evsaria.android.module.baseshare.R.id.share_copy_url);
        assertEquals(View.VISIBLE, copy.getVisibility());
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!sheet.isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ApiHost.base() + "homed/user/10002/?platform=system_copy",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void followingOnTheUsersPageFlipsItsFollowButton() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            UserCenterManager.getInstance().openUri(from, Uri.parse("homed://page_user_info?user_id=10002"), null);
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> followText(page).equals("已关注")));
            // The follow button's click sends the unfollow action; the page takes it back from
            // the app's action delivery and flips its button, and again the other way.
            page.findViewById(R.id.follow_layout).performClick();
            assertTrue(Screens.idleUntil(() -> followText(page).equals("关注")));
            page.findViewById(R.id.follow_layout).performClick();
            assertTrue(Screens.idleUntil(() -> followText(page).equals("已关注")));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theUsersPageLaysOutTheUsersArticles() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        UserCenterManager.getInstance().openUri(from, Uri.parse("homed://page_user_info?user_id=10002"), null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The page's tab pager, below its header, lays out the card of the user's article.
        assertTrue(Screens.idleUntil(() -> {
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.rv_goods);
            return list != null && list.isShown() && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0;
        }));
        Screens.close(page);
    }

    private static String followText(Activity page) {
        TextView follow = page.findViewById(R.id.follow_text);
        return follow == null || follow.getVisibility() != View.VISIBLE ? "" : follow.getText().toString();
    }
}
