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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evsaria.android.module.baseshare.ui.DefaultShareDialog;
import com.ss.android.homed.pm_app_base.blacklist.BlacklistDialog;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.ApiHost;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherFragment;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view.HomeFragment;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        Activity page = openUserPage(from, "10002");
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
    public void theShareSheetsBlacklistEntryAsksAndTheBackendKeepsTheBlock() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity page = openUserPage(from, "10002");
            assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.iv_other_share) != null
                    && page.findViewById(R.id.iv_other_share).getVisibility() == View.VISIBLE));
            page.findViewById(R.id.iv_other_share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(com.evsaria.android.module.baseshare.R.id.ll_blacklist_container).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The blacklist dialog asks about the user by name; its confirm button sends the block.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(ask), ask instanceof BlacklistDialog && ask.isShowing());
            assertEquals("将“阿澄设计”拉黑", ((TextView) ask.findViewById(R.id.uc_common_dialog_title_view)).getText().toString());
            ask.findViewById(R.id.uc_common_dialog_confirm_button).performClick();
            assertTrue(Screens.idleUntil(() -> Screens.kept("blocks").values().stream().anyMatch(blocked -> blocked.contains("10002"))));
            // The page takes the block status action: its sheet now offers to take the block back.
            assertTrue(Screens.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已加入黑名单")));
            Screens.pastDoubleClick();
            page.findViewById(R.id.iv_other_share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog again = ShadowDialog.getLatestDialog();
            assertNotNull(Screens.find(again.getWindow().getDecorView(), "解除黑名单"));
            again.dismiss();
        } finally {
            Screens.kept("blocks").clear();
            Screens.signOut();
        }
    }

    @Test
    public void followingOnTheUsersPageIsKeptByTheBackendAndShownOnTheReopenedPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            // 10001 does not follow 10003: the follow button follows him, the backend keeps it and
            // the page redraws, and his page, opened again, says so.
            Activity page = openUserPage(from, "10003");
            assertTrue(Screens.idleUntil(() -> followText(page).equals("关注")));
            page.findViewById(R.id.follow_layout).performClick();
            assertTrue(Screens.idleUntil(() -> Screens.kept("follows").get("10001").contains("10003") && followText(page).equals("已关注")));
            Screens.close(page);
            Activity again = openUserPage(from, "10003");
            assertTrue(Screens.idleUntil(() -> followText(again).equals("已关注")));
            // A second tap takes the follow back, on the backend and on the page opened again.
            again.findViewById(R.id.follow_layout).performClick();
            assertTrue(Screens.idleUntil(() -> !Screens.kept("follows").get("10001").contains("10003") && followText(again).equals("关注")));
            Screens.close(again);
            Activity last = openUserPage(from, "10003");
            assertTrue(Screens.idleUntil(() -> followText(last).equals("关注")));
        } finally {
            Screens.kept("follows").get("10001").remove("10003");
            Screens.signOut();
        }
    }

    @Test
    public void aSecondDiggOnTheUsersArticleCardTakesTheDiggBack() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity page = openUserPage(from, "10002");
            // The article tab's card (article 7001) and its digg button and count.
            assertTrue(Screens.idleUntil(() -> page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_digg) != null
                    && page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_digg).isShown()));
            TextView count = page.findViewById(com.ss.android.homed.pu_feed_card.R.id.tv_digg_count);
            String before = count.getText().toString();
            page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_digg).performClick();
            assertTrue(Screens.idleUntil(() -> digged("7001") && !count.getText().toString().equals(before)));
            // The digg animation plays, and its end marks the icon.
            View icon = page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_digg).findViewById(com.ss.android.homed.pu_feed_card.R.id.iv_digg);
            assertTrue(Screens.idleUntil(() -> icon.isSelected() && icon.isShown()));
            Screens.pastDoubleClick();
            page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_digg).performClick();
            assertTrue(Screens.idleUntil(() -> !digged("7001") && count.getText().toString().equals(before)));
            Screens.close(page);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void aSecondFavourTapOnTheUsersDiaryCardTakesTheFavourBack() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity page = openUserPage(from, "10003");
            assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "日记") != null));
            ((View) Screens.find(page.getWindow().getDecorView(), "日记").getParent()).performClick();
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "老房翻新日记：拆旧第一天")));
            // The diary card's favour button (diary 7101): the first tap favours it (with two packets
            // or more, into the picker's first), the second takes it back.
            page.findViewById(R.id.kujiale_share).performClick();
            assertTrue(Screens.idleUntil(() -> favoured("7101") || shadowOf(app).peekNextStartedActivity() != null));
            if (!favoured("7101")) {
                Activity picker = Screens.start(shadowOf(app).getNextStartedActivity());
                assertTrue(Screens.idleUntil(() -> picker.findViewById(2131297415) != null));
                picker.findViewById(2131297415).performClick();
            }
            assertTrue(Screens.idleUntil(() -> favoured("7101")));
            Screens.pastDoubleClick();
            page.findViewById(R.id.kujiale_share).performClick();
            assertTrue(Screens.idleUntil(() -> !favoured("7101")));
            Screens.close(page);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theJoinButtonOfADiaryCardsCircleJoinsTheCircle() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity page = openUserPage(from, "10003");
            assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "日记") != null));
            ((View) Screens.find(page.getWindow().getDecorView(), "日记").getParent()).performClick();
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "老房翻新日记：拆旧第一天")));
            // The list's second card, diary 7103's, names its circle, which the user has not joined, with a join button; joined, the button goes.
            View card = Screens.find(page.getWindow().getDecorView(), "老房翻新日记：拆旧第一天");
            while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                card = (View) card.getParent();
            }
            ((androidx.recyclerview.widget.RecyclerView) card.getParent()).scrollToPosition(1);
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "老房改造圈") && page.findViewById(R.id.follow_bottom_join).isShown()));
            View join = page.findViewById(R.id.follow_bottom_join);
            join.performClick();
            assertTrue(Screens.idleUntil(() -> !join.isShown() && Screens.shows(page, "老房改造圈")));
            Screens.close(page);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theJoinButtonOfAnArticleCardsCircleJoinsTheCircle() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity page = openUserPage(from, "10003");
            // The article tab's card of article 7002 names its circle, which the user has not joined, with a join button; joined, the button goes.
            assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "水电改造圈") != null));
            View card = Screens.find(page.getWindow().getDecorView(), "水电改造圈");
            while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                card = (View) card.getParent();
            }
            View join = card.findViewById(com.ss.android.homed.pu_feed_card.R.id.tv_join);
            assertTrue(Screens.idleUntil(join::isShown));
            join.performClick();
            assertTrue(Screens.idleUntil(() -> !join.isShown() && Screens.shows(page, "水电改造圈")));
            Screens.close(page);
        } finally {
            Screens.signOut();
        }
    }

    /** Whether the signed-in user's favourites on the backend hold the item. */
    private static boolean favoured(String groupId) {
        return Screens.kept("favourites").getOrDefault("10001", java.util.Set.of()).contains(groupId);
    }

    /** Whether the backend keeps the signed-in user's digg of the article. */
    private static boolean digged(String groupId) {
        return Screens.kept("diggs").getOrDefault(groupId, java.util.Set.of()).contains("10001");
    }

    @Test
    public void theUsersPageLaysOutTheUsersArticles() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Activity page = openUserPage(from, "10002");
        // The page's tab pager, below its header, lays out the card of the user's article.
        assertTrue(Screens.idleUntil(() -> {
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.rv_goods);
            return list != null && list.isShown() && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0;
        }));
        // A tap on the card (article 7001) opens the article by its link.
        ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.rv_goods)).getChildAt(0).performClick();
        assertTrue(Screens.idleUntil(() -> opened(page).startsWith("https://p.example/article/7001")));
        Screens.close(page);
    }

    @Test
    public void theShareOfTheUsersArticleCardOpensTheShareSheet() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Activity page = openArticleShareSheet(from);
        // The article's share info carries its picture (origin_image): the sheet's share-picture entry
        // makes the share picture from the picture the backend serves (the pipeline keeps it).
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The native memory chunks' library doesn't load on the JVM: the pipeline keeps pictures in Java buffers here.
        com.facebook.drawee.backends.pipeline.Fresco.shutDown();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(app)
                .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        sheet.findViewById(com.evsaria.android.module.baseshare.R.id.share_screenshot).performClick();
        assertTrue(Screens.idleUntil(() -> com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse("http://p.example/pic/7001-1.jpg"))));
        ShadowDialog.getLatestDialog().dismiss();
        Screens.close(page);
    }

    /** With WeChat on the phone, the article card's share to 微信 hands the article to the WeChat SDK, whose answer ends the share. */
    @Test
    public void theWeChatShareOfTheUsersArticleCardReachesTheWeChatSdk() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b")};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // A phone has its external storage, where the share's icon is written.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity page = openArticleShareSheet(from);
        org.robolectric.shadows.ShadowLog.clear();
        ShadowDialog.getLatestDialog().findViewById(com.evsaria.android.module.baseshare.R.id.we_chat).performClick();
        // The WeChat SDK registers the app for the send; the package is no real WeChat (its signature
        // fails the SDK's check), so the SDK answers that WeChat is missing and the share ends.
        assertTrue(Screens.idleUntil(() -> org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(log -> log.tag.startsWith("MicroMsg.SDK") && log.msg.contains("register app failed"))));
        assertTrue(Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        Screens.close(page);
    }

    @Test
    public void theDiaryTabOfTheUsersPageListsTheirDiaries() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Activity page = openUserPage(from, "10003");
        // A user who has diaries (the backend's has_diary) gets the diary tab; it lists the diaries.
        assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "日记") != null));
        ((View) Screens.find(page.getWindow().getDecorView(), "日记").getParent()).performClick();
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "老房翻新日记：拆旧第一天")));
        // A tap on the diary's card opens the diary by its link.
        View card = Screens.find(page.getWindow().getDecorView(), "老房翻新日记：拆旧第一天");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        assertTrue(Screens.idleUntil(() -> opened(page).startsWith("https://p.example/article/7101")));
        Screens.close(page);
    }

    /** The url of the page the app started next, or "". */
    private static String opened(Activity page) {
        Intent next = shadowOf(page.getApplication()).peekNextStartedActivity();
        String url = next == null ? null : next.getStringExtra("url");
        return url == null ? "" : url;
    }

    @Test
    public void theFollowerCountOfTheUsersPageOpensTheirFollowers() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Activity page = openUserPage(from, "10002");
        // The header's first count is the user's followers (10001 and 10003 follow 10002).
        // The count sits in its layout, which takes room in the header, so a finger's tap on it opens the list.
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.first_count_layout) != null && page.findViewById(R.id.first_count_layout).isShown()
                && page.findViewById(R.id.first_count_layout).getWidth() > 0 && page.findViewById(R.id.first_count_layout).getHeight() > 0));
        View counts = page.findViewById(R.id.first_count_layout);
        assertEquals(counts, page.findViewById(R.id.first_count).getParent());
        int[] at = new int[2];
        counts.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            page.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + counts.getWidth() / 2f, at[1] + counts.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("launch_target_followed", intent.getStringExtra("launch_target"));
        Activity fans = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(fans, "他的粉丝") && Screens.shows(fans, "小林的家")));
        Screens.close(fans);
        Screens.close(page);
    }

    @Test
    public void theUsersPageShowsTheQuestionsToAskThem() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Activity page = openUserPage(from, "10002");
        // The question bubble holds the questions the backend has for the user; it opens by itself
        // on the app's first user page only, else its fold button opens it.
        // The bubble is the designer page's, made once the user's type has come.
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.parent_view) != null && page.findViewById(R.id.parent_view).isShown()
                && ((ViewGroup) page.findViewById(R.id.ll_bubble)).getChildCount() > 0));
        AdvisoryBubbleLayout bubble = page.findViewById(R.id.parent_view);
        if (bubble.getMIsFold()) {
            bubble.findViewById(R.id.cl_btn_fold).performClick();
        }
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "小户型收纳怎么收费？")));
        Screens.close(page);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void aDesignersPageShowsTheirServiceCasesPicturesCompanyAndPosts() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The home tab lists the designer's service info, cases, pictures and company, as the
        // backend answers them; the posts tab lists the designer's posts.
        assertTrue(Screens.idleUntil(() -> {
            String home = homeTexts(page);
            return home.contains("现代简约、原木风") && home.contains("90平三居的整屋定制方案") && home.contains("共3张")
                    && home.contains("木白整装旗舰");
        }));
        androidx.recyclerview.widget.RecyclerView posts = page.findViewById(R.id.rv_goods);
        assertTrue(Screens.idleUntil(() -> posts.getChildCount() > 0 && Screens.texts(posts).contains("木白设计工作室")));
        Screens.close(page);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void theDesignersPostsTabListsTheirPosts() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Activity page = openUserPage(from, "10004");
        // The page opens on the designer's home tab; a tap on 动态 selects the posts tab, whose list
        // holds the designer's two posts and its footer (the pager's scroll to it is an animation the tests
        // don't draw).
        assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "动态") != null));
        ((View) Screens.find(page.getWindow().getDecorView(), "动态").getParent()).performClick();
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.uc_other_fragment_view_pager);
        assertEquals(1, pager.getCurrentItem());
        androidx.recyclerview.widget.RecyclerView posts = pager.findViewById(R.id.rv_goods);
        assertTrue(Screens.idleUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 3
                && Screens.texts(posts).contains("木白设计工作室")));
        Screens.close(page);
    }

    /** The texts of every row of a designer page's home tab, each scrolled into view. */
    private static String homeTexts(Activity page) {
        StringBuilder texts = new StringBuilder();
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
                if (child instanceof HomeFragment && child.getView() != null) {
                    androidx.recyclerview.widget.RecyclerView list = child.getView().findViewById(R.id.recycler_view);
                    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        shadowOf(Looper.getMainLooper()).idle();
                        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                        texts.append(row == null ? "" : Screens.texts(row.itemView));
                    }
                }
            }
        }
        return texts.toString();
    }

    private static String followText(Activity page) {
        TextView follow = page.findViewById(R.id.follow_text);
        return follow == null || follow.getVisibility() != View.VISIBLE ? "" : follow.getText().toString();
    }

    /** The user's page, opened by its link as the app opens it. */
    private static Activity openUserPage(Activity from, String userId) {
        UserCenterManager.getInstance().openUri(from, Uri.parse("homed://page_user_info?user_id=" + userId), null);
        return Screens.start(shadowOf(from.getApplication()).getNextStartedActivity());
    }

    /** Opens user 10002's page and taps its article card's share button, which opens the share sheet. */
    private static Activity openArticleShareSheet(Activity from) {
        Activity page = openUserPage(from, "10002");
        assertTrue(Screens.idleUntil(() -> page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_share) != null
                && page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_share).isShown()));
        page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_share).performClick();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DefaultShareDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return page;
    }
}
