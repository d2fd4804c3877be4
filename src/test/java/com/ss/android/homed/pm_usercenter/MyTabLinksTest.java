package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.MainTabActivity;
import com.ss.android.homed.pm_usercenter.my.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The links of the "my" tab's header, counts and creator card, and the creator centre's works link, open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MyTabLinksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the link as the tab's holders do; answers the screen it starts, once it shows the text. */
    private Activity open(Activity from, String link, String screen, String text) {
        UserCenterManager.getInstance().openUri(from, Uri.parse(link), null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen, next.getComponent().getClassName());
        Activity page = Screens.start(next);
        assertTrue(link, Screens.idleUntil(() -> Screens.shows(page, text)));
        return page;
    }

    @Test
    public void theMyTabsLinksOpenTheirScreensWithTheBackendsData() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            String p = "com.ss.android.homed.pm_usercenter.";
            open(from, "homed://page_user_info?user_id=10002", p + "other.view.activity.OtherActivity", "阿澄设计");
            open(from, "homed://page_modify_user_info", p + "modify.ModifyActivity", "小林的家");
            // 10001 follows 10002.
            open(from, "homed://page_related_list?user_id=10001", p + "follow.author.FollowListActivity", "阿澄设计");
            // 10003 follows 10001: the fans list's row.
            Activity fans = open(from, "homed://page_fans_list?user_id=10001", p + "follow.author.FollowListActivity", "老周装修日记");
            assertEquals("launch_target_followed", fans.getIntent().getStringExtra("launch_target"));
            open(from, "homed://page_my_works?article_type=1", p + "creatorcenter.works.CreatorWorksActivity", "北欧风客厅的灯光搭配");
            // The creator card's link (UICreatorInfo).
            open(from, "homed://page_creator_center", p + "creatorcenter.CreatorCenterActivity", "创作者中心");
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theMainMyLinkOpensTheMyTabWithTheSignedInUser() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            // As the account cancel's warning page sends it: the main screen on its "my" tab,
            // which the user-centre service makes (UserCenterManager.createFragment).
            UserCenterManager.getInstance().openUri(from, Uri.parse("homed://page_main_my"), null);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
            FragmentActivity main = Screens.start(next);
            assertTrue(Screens.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("my") instanceof MyFragment));
            // The signed-in header, with the user's name from the sign-in's profile.
            assertTrue(Screens.idleUntil(() -> Screens.shows(main, "编辑资料") && Screens.shows(main, "个人主页")));
            assertTrue(Screens.idleUntil(() -> Screens.shows(main, "小林的家")));
            // At the list's end, the "more" group of the city service's city (started with the
            // app, it holds the backend's first city on a fresh start).
            RecyclerView list = main.findViewById(R.id.recycler_my);
            assertTrue(Screens.idleUntil(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return Screens.shows(main, "更多功能") && Screens.shows(main, "帮助与反馈");
            }));
        } finally {
            Screens.signOut();
        }
    }

    /** The main screen on its "my" tab, as homed://page_main_my opens it, once the header shows the user. */
    private FragmentActivity myTab(Activity from) {
        UserCenterManager.getInstance().openUri(from, Uri.parse("homed://page_main_my"), null);
        FragmentActivity main = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(main, "小林的家") && main.findViewById(R.id.ll_fav_container) != null));
        return main;
    }

    @Test
    public void theMyTabsAvatarOpensTheUsersOwnPage() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            FragmentActivity main = myTab(from);
            main.findViewById(R.id.sdv_my_avatar).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals("10001", next.getStringExtra("user_id"));
            Activity page = Screens.start(next);
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "小林的家")));
            Screens.close(page);
            Screens.close(main);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theMyTabsCreatorCardShowsTheAuthorsTaskAndOpensTheCreatorCentre() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            FragmentActivity main = myTab(from);
            // 10001 is an author (show_author_center); the card shows the backend's first open task.
            assertTrue(Screens.idleUntil(() -> Screens.shows(main, "发布第一篇文章")));
            main.findViewById(R.id.layout_click_action).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(com.ss.android.homed.pm_usercenter.creatorcenter.CreatorCenterActivity.class.getName(), next.getComponent().getClassName());
            Activity page = Screens.start(next);
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "创作者中心")));
            Screens.close(page);
            Screens.close(main);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theMyTabsLikesRowCountsTheDiggsAndFavouritesOfTheUsersArticles() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            FragmentActivity main = myTab(from);
            main.findViewById(R.id.ll_fav_container).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The backend's count of the user's article (7003), not the "--" of a missing one.
            assertTrue(Screens.texts(dialog.getWindow().getDecorView()).matches("(?s).*小林的家共获赞与收藏\\d+个.*"));
            dialog.dismiss();
            Screens.close(main);
        } finally {
            Screens.signOut();
        }
    }
}
