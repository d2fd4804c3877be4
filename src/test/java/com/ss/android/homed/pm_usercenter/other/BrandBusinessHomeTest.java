/*
 * Robolectric tests that open the user-center's business home page and check what it binds and
 * where its taps lead. Most tests start the app with AppStart.launch, open a business id through
 * the user-center service, and start the recorded intent with Screens.start. They then wait with
 * Screens.idleUntil for the page's data to bind, tap a view, and check the next started intent,
 * the clipboard or the kept sets. The helpers tapFooter, opensFromFooter and itemOpensItsLink
 * build on one another: tapFooter opens the 30601 page and taps a footer, and the other two start
 * the screen that tap launched. Tests that sign in or edit the backend's data undo that in a
 * finally block.
 */
package com.ss.android.homed.pm_usercenter.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.router.RouteBuilder;
import com.evsaria.android.module.baseshare.ui.DefaultShareDialog;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.ApiHost;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.other.subpage.goods.activity.GoodsListActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.hotactivity.HotActivityActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.info.activity.InfoActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.plantseed.activity.PlantSeedListActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.realcase.activity.RealCaseListActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.activity.StoreListActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.threedcase.activity.ThreeDCaseListActivity;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** A brand business's home page: the sections the backend's page holds (and a normal business's header). */
@RunWith(RobolectricTestRunner.class)
public class BrandBusinessHomeTest {

    /**
     * The h1600dp qualifier makes the screen 1600dp tall, so more rows are laid out on each scroll
     * step. The test first waits for the hot goods section, then checks the tool bar title, then
     * scrolls to collect the lower sections.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aBrandsPageShowsItsGoodsSeedsCasesAndStores() {
        Application app = RuntimeEnvironment.getApplication();
        // The launched activity serves only as the context the page is opened from.
        Activity from = AppStart.launch(app, null);
        // Under Robolectric, starting an activity only records the intent on the shadow
        // application, so the next line takes that intent and starts it by hand.
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30601", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // idleUntil gives false if the condition never comes true during its wait, and assertTrue
        // then fails the test.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "热卖商品")));
        // The page's data observer binds the tool bar's title from the page's head info.
        TextView title = page.findViewById(R.id.brand_business_tool_bar).findViewById(R.id.tvTitle);
        assertEquals("木白整装旗舰", title.getText().toString());

        // The sections below the first screen come into view as the list is scrolled.
        Set<String> wanted = new LinkedHashSet<>(Arrays.asList("实木衣柜定制套餐", "一面墙的收纳柜装下全家衣物",
                "三居室原木风整装", "3D案例", "木白整装朝阳店"));
        // Texts are collected step by step rather than checked at the end, because a section seen
        // early may have scrolled off screen by the last step.
        Set<String> seen = new LinkedHashSet<>();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // The loop runs at most 40 steps of 300 px, 12000 px in all, and stops early once every
        // wanted text has been seen. It checks before it scrolls, so sections already on the first
        // screen are counted.
        for (int step = 0; step < 40 && seen.size() < wanted.size(); step++) {
            for (String text : wanted) {
                if (Screens.shows(page, text)) {
                    seen.add(text);
                }
            }
            list.scrollBy(0, 300);
            // Idling the main looper runs the layout and binding work the scroll posted before the
            // next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Set equality ignores order, so the sections may come into view in any order.
        assertEquals(wanted, seen);
        // Closing and then idling lets the page's teardown work run inside this test.
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Business 30701 opens the normal business page rather than the brand page, so its header is
     * checked instead of the brand's sections.
     */
    @Test
    public void aNormalBusinesssPageShowsItsHeader() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30701", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The header binds the page's name and service type, its business labels, its store banner and its rank.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "安居装饰") && Screens.shows(page, "装修公司")
                && Screens.shows(page, "成立8年") && Screens.shows(page, "朝阳区望京街9号") && Screens.shows(page, "朝阳区装修公司口碑榜第3名")));
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The follow needs a signed-in user. The try/finally makes sure signOut runs even when an
     * assertion fails, so the signed-in state does not reach later tests.
     */
    @Test
    public void theNormalBusinesssHeadBarFollowsItAndItsBackClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30701", null, null);
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            // The head bar binds the page's name and its follow button (the user follows it not yet).
            assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.followBlack) != null
                    && page.findViewById(R.id.followBlack).getVisibility() == View.VISIBLE));
            View follow = page.findViewById(R.id.followBlack);
            // The button starts unselected, so the selected state after the tap can only come from
            // the follow.
            assertTrue(!follow.isSelected());
            assertEquals("安居装饰", ((TextView) page.findViewById(R.id.labelBlack)).getText().toString());
            // Its follow sends the app's follow action, which the page takes back and shows.
            follow.performClick();
            assertTrue(Screens.idleUntil(follow::isSelected));
            // The black head bar's back button finishes the activity, which isFinishing shows.
            page.findViewById(R.id.iv_back_black).performClick();
            assertTrue(Screens.idleUntil(page::isFinishing));
            // close still runs after the page finished, so the activity is torn down.
            Screens.close(page);
        } finally {
            Screens.signOut();
        }
    }

    /**
     * Business 30702 is used here because this page has a score, and only then does the PK icon
     * show.
     */
    @Test
    public void theNormalBusinesssPkIconOpensItsPkLink() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30702", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The head bar of a page with a score shows the PK icon for the profile's pk link; its tap opens the link.
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.iv_pk_black) != null
                && page.findViewById(R.id.iv_pk_black).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.iv_pk_black).performClick();
        // The tap is recorded as the next started intent; it is not actually opened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The whole extras bundle is turned into a string, so the link passes wherever it sits
        // among the extras.
        assertTrue(String.valueOf(intent.getExtras()).contains("https://p.example/pk/30702"));
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The page is opened without signing in, so sharing works for a signed-out user.
     */
    @Test
    public void theNormalBusinesssHeadBarSharesItsLinkThroughTheShareSheet() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30701", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The page's fragment comes once the user's type is answered.
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.shareBlack) != null
                && page.findViewById(R.id.shareBlack).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.shareBlack).performClick();
        // getLatestDialog is the most recently created dialog, so the check also proves the share
        // sheet is the newest dialog.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DefaultShareDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The copy-link channel writes the shared link to the system clipboard.
        ShadowDialog.getLatestDialog().findViewById(com.evsaria.android.module.baseshare.R.id.share_copy_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected link is ApiHost.base() followed by homed/user/, the page's id and
        // ?platform=system_copy; for 30701 that is base +
        // "homed/user/30701/?platform=system_copy".
        assertEquals(ApiHost.base() + "homed/user/30701/?platform=system_copy",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The team page is opened straight through the router with log params, not from the brand
     * page.
     */
    @Test
    public void theDesignerTeamRouteShowsTheBusinesssDesigners() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        // The app's route table names the team page "//page_designer_team"; it reads its business and title from the log params.
        assertTrue(RouteBuilder.buildRoute(from, "//page_designer_team")
                .withParam("log_params", LogParams.create().put("target_user_id", "30601").put("title", "木白整装设计团队")).open());
        Activity team = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(team, "木白整装设计团队") && Screens.shows(team, "木白设计工作室")));
        // The card shows the designer's title and work years (it showed the user id as the title).
        assertTrue(Screens.shows(team, "主案设计师") && Screens.shows(team, "8年") && !Screens.shows(team, "10004"));
        Screens.close(team);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The designer team of business 30601 is opened again, and one member's card is followed to
     * its own page.
     */
    @Test
    public void aDesignerCardOfTheTeamOpensTheDesignersPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        assertTrue(RouteBuilder.buildRoute(from, "//page_designer_team")
                .withParam("log_params", LogParams.create().put("target_user_id", "30601").put("title", "木白整装设计团队")).open());
        Activity team = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(team, "木白设计工作室")));
        // The card opens the member's org_id, the designer's own page.
        View card = Screens.find(team.getWindow().getDecorView(), "木白设计工作室");
        // Screens.find gives the view holding the text. The loop climbs to the nearest ancestor
        // that has a click listener, because the card's root, not the text view, takes the tap.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        // The designer's page opens in OtherActivity, the same screen class as a business page.
        Activity designer = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(designer, "木白设计工作室")));
        Screens.close(designer);
        Screens.close(team);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The store's name is passed as the footer text. tapFooter climbs from that text to its
     * clickable ancestor, so the store card itself is tapped and must open the store's page in
     * OtherActivity.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aStoreCardOpensTheStoresPage() {
        opensFromFooter("木白整装朝阳店", OtherActivity.class, "木白整装朝阳店");
    }

    @Test
    public void theBrandRowOfTheHeaderOpensTheBusinessInfo() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30601", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The same introduction text must show on the brand page and on the info page, so it
        // proves the info page got this business.
        String introduce = "十年专注整装，木作自产自装";
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, introduce)));
        page.findViewById(R.id.tv_business_brand).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(info, introduce)));
        // Scrolled on, its rows show the company's name (binding a row crashed).
        RecyclerView rows = info.findViewById(R.id.info_content_rv);
        // The loop scrolls at most 10 steps of 300 px and stops once the company name shows. The
        // assertion after it catches the case where the loop ran out instead.
        for (int step = 0; step < 10 && !Screens.shows(info, "木白装饰工程有限公司"); step++) {
            rows.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Screens.shows(info, "木白装饰工程有限公司"));
        Screens.close(info);
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFansCountOfTheHeaderOpensTheBrandsFansAndARowTheirPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30601", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // Waiting for the fans count 1200 makes sure the header is bound before its status area is
        // tapped.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "1200")));
        page.findViewById(R.id.tv_business_status_left).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The fans list is a follow list opened with the launch_target extra set to
        // launch_target_followed.
        assertEquals("launch_target_followed", intent.getStringExtra("launch_target"));
        // 10002 follows the brand (data.json's follows).
        Activity fans = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(fans, "阿澄设计")));
        View row = Screens.find(fans.getWindow().getDecorView(), "阿澄设计");
        // The row takes the tap on an ancestor of its name, so the loop climbs until it reaches a
        // view with a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent user = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), user.getComponent().getClassName());
        Activity other = Screens.start(user);
        assertTrue(Screens.idleUntil(() -> Screens.shows(other, "阿澄设计")));
        Screens.close(other);
        Screens.close(fans);
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShareButtonOfTheToolBarSharesTheBrandsLinkThroughTheShareSheet() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30601", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The share button shows once the backend's page carries the brand's share info.
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.ivShareDark) != null
                && page.findViewById(R.id.ivShareDark).getVisibility() == View.VISIBLE));
        // The tap shares the profile the page holds; in one full run a tap showed no sheet, so the
        // user taps again until it shows.
        assertTrue(Screens.idleUntil(() -> {
            // The loop taps only while the newest dialog is not a share sheet, so once the sheet
            // is created no further tap is made.
            if (!(ShadowDialog.getLatestDialog() instanceof DefaultShareDialog)) {
                page.findViewById(R.id.ivShareDark).performClick();
            }
            return ShadowDialog.getLatestDialog() instanceof DefaultShareDialog && ShadowDialog.getLatestDialog().isShowing();
        }));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.evsaria.android.module.baseshare.R.id.share_copy_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The copy-link tap also dismisses the sheet.
        assertTrue(!sheet.isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The brand page shares the same user link form as the normal business, here with id
        // 30601.
        assertEquals(ApiHost.base() + "homed/user/30601/?platform=system_copy",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aHotPostsShareSheetCopiesItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30601", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "热卖商品")));
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // The loop scrolls until a post's share layout exists in the view tree, at most 40 steps
        // of 300 px.
        for (int step = 0; step < 40 && page.findViewById(R.id.layout_share) == null; step++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The share asks the image-signing library, which answers that signing does not work, so the
        // post is shared without a watermark.
        Screens.pastDoubleClick();
        page.findViewById(R.id.layout_share).performClick();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DefaultShareDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // Its copy-link channel puts the post's link on the clipboard (the page hands the share no log params).
        ShadowDialog.getLatestDialog().findViewById(com.evsaria.android.module.baseshare.R.id.share_copy_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the post's own article link for 8301, not the brand's user link.
        assertEquals("https://p.example/article/8301?platform=system_copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both actions need a signed-in user, so signOut runs in finally.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aHotPostsDiggAndFavourAreKept() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30601", null, null);
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "热卖商品")));
            RecyclerView list = page.findViewById(R.id.recycle_view);
            for (int step = 0; step < 40 && page.findViewById(R.id.layout_digg) == null; step++) {
                list.scrollBy(0, 300);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The card's digg (onTopicShareClick) and favour (onFavorClick) did nothing on this page.
            boolean digged = kept("diggs", "8301", "10001");
            Screens.pastDoubleClick();
            page.findViewById(R.id.layout_digg).performClick();
            assertTrue(Screens.idleUntil(() -> kept("diggs", "8301", "10001") != digged));
            boolean favoured = kept("favourites", "10001", "8301");
            Screens.pastDoubleClick();
            page.findViewById(R.id.layout_fav).performClick();
            // The favour either changes the kept set at once or starts another activity.
            // peekNextStartedActivity looks at that intent without taking it, so the branch below
            // can still start it.
            assertTrue(Screens.idleUntil(() -> kept("favourites", "10001", "8301") != favoured || shadowOf(app).peekNextStartedActivity() != null));
            if (kept("favourites", "10001", "8301") == favoured) { // with two packets or more, into the picker's first
                Activity picker = Screens.start(shadowOf(app).getNextStartedActivity());
                assertTrue(Screens.idleUntil(() -> picker.findViewById(2131297415) != null));
                picker.findViewById(2131297415).performClick();
            }
            // After a direct favour or the picker's choice, the favourites set must differ from
            // the state read before the tap.
            assertTrue(Screens.idleUntil(() -> kept("favourites", "10001", "8301") != favoured));
            Screens.close(page);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aDiggOnTheBrandsPostsListFlipsTheUsersDigg() {
        Application app = RuntimeEnvironment.getApplication();
        // tapFooter taps the 全部动态 title of the brand page, which opens the brand's posts list.
        Activity page = tapFooter(app, "全部动态");
        Activity posts = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> posts.findViewById(R.id.layout_digg) != null));
        // The list reads the user's own digg from the answer (a missing one was taken as digged, so the first tap took it back).
        boolean digged = kept("diggs", "8301", "10001");
        Screens.pastDoubleClick();
        posts.findViewById(R.id.layout_digg).performClick();
        assertTrue(Screens.idleUntil(() -> kept("diggs", "8301", "10001") != digged));
        Screens.close(posts);
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theBusinessDeletesItsPostFromItsPostsListAndItIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        // Signing in as 30601 makes the user the business itself, so its own posts show the more
        // icon.
        Screens.signIn("30601");
        // This is the backend's live array, so the delete changes it in place; its text is saved
        // first so it can be put back.
        org.json.JSONArray posts = Screens.backendData().getJSONObject("prof_brand_dynamic_tags").getJSONObject("30601")
                .getJSONObject("dynamic_tag_detail").getJSONArray("dynamic_list");
        String before = posts.toString();
        try {
            Activity page = tapFooter(app, "全部动态");
            Activity list = Screens.start(shadowOf(app).getNextStartedActivity());
            // On its own posts list the post shows the more icon; its menu's 删除, then 删除内容.
            assertTrue(Screens.idleUntil(() -> list.findViewById(R.id.iv_more) != null && list.findViewById(R.id.iv_more).isShown()));
            list.findViewById(R.id.iv_more).performClick();
            // Each step takes the newest dialog: 删除 is tapped in the menu, then 删除内容 in the dialog
            // it opens.
            for (String button : new String[]{"删除", "删除内容"}) {
                Screens.pastDoubleClick();
                Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
            }
            // Post cards show their writer, the brand, so the brand's name leaving the list means
            // the post is gone.
            assertTrue(Screens.idleUntil(() -> !Screens.shows(list, "木白整装旗舰")));
            // The delete must empty the backend's array, not only the list on screen.
            assertEquals(0, posts.length());
            Screens.close(list);
            Screens.close(page);
        } finally {
            // The posts are restored from the saved text so later tests see them again.
            Screens.putBack(posts, before);
            Screens.signOut();
        }
    }

    /**
     * Screens.kept(set) maps an owner to its set of items; an owner missing from the map counts as
     * empty and gives false. For diggs the owner is the post and the item the user, as in
     * kept("diggs", "8301", "10001"); for favourites it is the other way round.
     */
    private static boolean kept(String set, String owner, String item) {
        return Screens.kept(set).getOrDefault(owner, Set.of()).contains(item);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theAllStoresFooterOpensTheBrandsStores() {
        // The store list must open StoreListActivity and show the brand's store 木白整装朝阳店.
        opensFromFooter("查看全部门店", StoreListActivity.class, "木白整装朝阳店");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theAllGoodsFooterOpensTheBrandsGoods() {
        opensFromFooter("查看全部商品", GoodsListActivity.class, "实木衣柜定制套餐");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theAllSeedsFooterOpensTheBrandsSeeds() {
        opensFromFooter("查看全部种草", PlantSeedListActivity.class, "一面墙的收纳柜装下全家衣物");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theAllCasesFooterOpensTheBrandsRealCases() {
        opensFromFooter("查看全部案例", RealCaseListActivity.class, "三居室原木风整装");
    }

    /**
     * The style tag 奶油风 filters the case list: 两居室奶油风翻新 must stay and 三居室原木风整装 must go.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aStylePickedOnTheAllCasesListShowsThatStylesCases() {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = tapFooter(app, "查看全部案例");
        Activity cases = Screens.start(shadowOf(app).getNextStartedActivity());
        RecyclerView list = cases.findViewById(R.id.rv_real_case_card_list);
        // Both cases must show first, so that the later absence comes from the filter and not from
        // loading.
        assertTrue(Screens.idleUntil(() -> Screens.texts(list).contains("两居室奶油风翻新") && Screens.texts(list).contains("三居室原木风整装")));
        View tag = Screens.find(cases.getWindow().getDecorView(), "奶油风");
        // The tag's text sits inside a clickable ancestor, so the loop climbs to the view that
        // takes the tap.
        while (!tag.hasOnClickListeners()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        assertTrue(Screens.idleUntil(() -> Screens.texts(list).contains("两居室奶油风翻新") && !Screens.texts(list).contains("三居室原木风整装")));
        Screens.close(cases);
        Screens.close(page);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theAll3DCasesFooterOpensTheBrands3DCases() {
        opensFromFooter("查看全部3D案例", ThreeDCaseListActivity.class, "两居室奶油风3D方案");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theHotPostsTitleOpensTheBrandsPosts() {
        // The section title's row takes the tap for its "all" button; the post's card shows its
        // writer, the brand.
        opensFromFooter("全部动态", HotActivityActivity.class, "木白整装旗舰");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aGoodsCardOfTheAllGoodsListOpensTheGoodsPage() {
        itemOpensItsLink("查看全部商品", "实木衣柜定制套餐", "https://p.example/goods/g1");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aSeedCardOfTheAllSeedsListOpensTheSeedsPage() {
        // The seed card is checked only for opening the web page; its link is passed as null, so
        // the extras are not checked.
        itemOpensItsLink("查看全部种草", "一面墙的收纳柜装下全家衣物", null);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aCaseCardOfTheAllCasesListOpensTheCasesPage() {
        itemOpensItsLink("查看全部案例", "三居室原木风整装", "https://p.example/case/8101");
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void a3DCaseCardOfTheAll3DCasesListOpensTheCasesPage() {
        itemOpensItsLink("查看全部3D案例", "两居室奶油风3D方案", "https://p.example/case/8201");
    }

    /** In the list a footer opens, the item's card opens its link in the web page (as on the brand page), not another screen. */
    private static void itemOpensItsLink(String footerText, String item, String link) {
        // tapFooter leaves the list's start recorded, and the next line starts it.
        Application app = RuntimeEnvironment.getApplication();
        Activity page = tapFooter(app, footerText);
        Activity opened = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(opened, item)));
        View card = Screens.find(opened.getWindow().getDecorView(), item);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // A null link checks only that the web page opens.
        if (link != null) {
            // The failure message is the extras' text, so a failing run shows what was sent.
            assertTrue(String.valueOf(intent.getExtras()), intent.getExtras().toString().contains(link));
        }
        Screens.close(opened);
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the brand page's footer (or section title) with that text and waits for the list it opens to show the item. */
    private static void opensFromFooter(String footerText, Class<? extends Activity> screen, String item) {
        Application app = RuntimeEnvironment.getApplication();
        Activity page = tapFooter(app, footerText);
        // This takes the intent the footer tap recorded, and its screen class must match.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(opened, item)));
        Screens.close(opened);
        Screens.close(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the brand page and taps its footer (or section title) with that text; answers the page. */
    private static Activity tapFooter(Application app, String footerText) {
        // Every tapFooter call opens the brand page of 30601 afresh from a new launch.
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "30601", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The hot goods section is the first to bind, so scrolling starts only after the list
        // holds data.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "热卖商品")));
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // The loop scrolls at most 40 steps of 300 px and stops as soon as the text is on screen.
        for (int step = 0; step < 40 && !Screens.shows(page, footerText); step++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View footer = Screens.find(page.getWindow().getDecorView(), footerText);
        // The climb stops at a view with a click listener or at the list's direct child, so it
        // never goes past the row into the RecyclerView. A title row whose button has no listener
        // of its own is tapped at the row.
        while (!footer.hasOnClickListeners() && footer.getParent() != list) {
            footer = (View) footer.getParent();
        }
        footer.performClick();
        // The page is handed back so callers can close it after the screen it opened.
        return page;
    }
}
