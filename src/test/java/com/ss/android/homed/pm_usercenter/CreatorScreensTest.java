package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.router.RouteBuilder;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListActivity;
import com.ss.android.homed.pm_usercenter.author.designcase.DesignCaseListActivity;
import com.ss.android.homed.pm_usercenter.author.imagelist.ArticleImagesActivity;
import com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoActivity;
import com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2Activity;
import com.ss.android.homed.pm_usercenter.space.mine.MineHomeActivity;
import com.ss.android.homed.pm_usercenter.space.tag.SpaceTagListActivity;
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationStylePreferenceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The creator's screens, reached through the user-centre service, the app's route table and the
 * screens' own launchers, each showing what the local backend holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCreatorCentreShowsTheSignedInUsersFansFromTheBackendAndATabItsRangesFigures() throws Exception {
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLog(from, "test", null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        List<String> texts = new ArrayList<>();
        texts(row(page, 0), texts);
        // The figures' header (stat_tip_text) and range tabs, the whole first: the data file's follows
        // give user 10001 (the signed-in user) one fan, 10003.
        assertTrue(texts.toString(), texts.containsAll(List.of("数据更新至昨日", "累计", "近7天", "近30天")));
        assertEquals("1", texts.get(texts.indexOf("粉丝") - 1));
        // 近7天 asks for its range: the reads of the user's last seven days in the data file.
        tap(Screens.find(row(page, 0), "近7天"));
        assertTrue(Screens.idleUntil(() -> {
            texts.clear();
            texts(row(page, 0), texts);
            return "57".equals(texts.get(texts.indexOf("阅读量") - 1));
        }));
        assertTrue(Screens.find(row(page, 0), "近7天").isSelected());
        Screens.close(page);
    }

    @Test
    public void theAuthorsPictureRouteCountsTheirPictures() {
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//articleImageList").withParam("user_id", "10002").open();
        assertTrue(open(ArticleImagesActivity.class, "2张图片").contains("2张图片"));
    }

    @Test
    public void theAuthorsPictureRouteLaysOutTheirPicturesAndATapOpensTheGallery() {
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//articleImageList").withParam("user_id", "10002").open();
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        RecyclerView grid = page.findViewById(R.id.recycler_view_images);
        // The data file's two pictures of user 10002, each a cell with its picture view.
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() == 3 && grid.getChildAt(1).findViewById(R.id.iv_image) != null));
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ss.android.homed.pm_gallery.GalleryActivity", gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("index", -1));
        Screens.close(page);
    }

    @Test
    public void theAuthorsDesignCaseRouteCountsTheirArticles() {
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//myDesignCaseList").withParam("user_id", "10002").open();
        assertTrue(open(DesignCaseListActivity.class, "1个设计案例").contains("1个设计案例"));
    }

    @Test
    public void aDesignCasesTitleTapHandsItsArticleOnToBeOpened() throws Exception {
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//myDesignCaseList").withParam("user_id", "10002").open();
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "40平小户型的收纳思路") != null));
        tap(Screens.find(page.getWindow().getDecorView(), "40平小户型的收纳思路"));
        // The list's opener of an article (feed type 1) hands its group id on to be played.
        assertEquals("7001", String.valueOf(shadowOf(app).getNextStartedActivity().getData()));
        Screens.close(page);
    }

    @Test
    public void theAuthorsArticleRouteShowsTheirArticleCard() {
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//myArticleList").withParam("user_id", "10002").open();
        // The home scene's article card binds the writer, the time, the counts and the article's
        // abstract as its summary (no title: the first commit's card hides it).
        List<String> texts = open(ArticleListActivity.class, t -> t.contains("阿澄设计") && t.contains("评论"));
        assertTrue(texts.contains("阿澄设计") && texts.contains("评论"));
        assertTrue(texts.contains("从玄关到阳台，每一处都能多装一点"));
        // The article's publish time (seconds) as its date, and its content as its text.
        assertTrue(texts.toString(), texts.contains("2026-12-01") && texts.contains("玄关做到顶的鞋柜，阳台加一排吊柜，40平也能收得下全家的东西。"));
    }

    @Test
    public void anAuthorsListWithKindsTheHomeCardsLackStillShowsTheirArticle() {
        // 10003's records of feed types 2-4 and 20 get the list's error card, which the list's impressions take too.
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//myArticleList").withParam("user_id", "10003").open();
        assertTrue(open(ArticleListActivity.class, "线管全部换新，插座位置这样定").contains("线管全部换新，插座位置这样定"));
    }

    @Test
    public void deletingOnesArticleFromOnesListTakesItsCardAwayAndTheBackendNoLongerListsIt() throws Exception {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        java.lang.reflect.Field data = com.ss.android.homed.localserver.Backend.class.getDeclaredField("data");
        data.setAccessible(true);
        org.json.JSONArray articles = ((org.json.JSONObject) data.get(com.ss.android.homed.localserver.LocalServer.startForApp().backend())).getJSONArray("articles");
        String before = articles.toString();
        try {
            RouteBuilder.buildRoute(from, "//myArticleList").withParam("user_id", "10001").open();
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "主灯、筒灯和落地灯怎么配")));
            // The card's menu (删除), then the confirmation's 删除内容: article 7003 of user 10001.
            tap(page.findViewById(com.ss.android.homed.pu_feed_card.R.id.videoIcon));
            tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            tap(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除内容"));
            assertTrue(Screens.idleUntil(() -> !Screens.shows(page, "主灯、筒灯和落地灯怎么配")));
            assertTrue(!articles.toString().contains("\"group_id\":\"7003\""));
            Screens.close(page);
        } finally {
            // The article back for the other tests (the backend is one per run).
            org.json.JSONArray kept = new org.json.JSONArray(before);
            while (articles.length() > 0) {
                articles.remove(0);
            }
            for (int i = 0; i < kept.length(); i++) {
                articles.put(kept.get(i));
            }
            Screens.signOut();
        }
    }

    @Test
    public void theCreatorCentreShowsItsActivitiesHotSelectionRanksAndCourses() {
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLog(from, "test", null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        List<String> texts = creatorCentreTexts(page);
        // The data file's activities, its hot selection (with the article most liked and kept
        // now), its two creation lists and the academy.
        assertTrue(texts.toString(), texts.contains("收纳好物征稿") && texts.contains("爆款选题") && texts.contains("小户型收纳")
                && texts.contains("热门作品榜") && texts.contains("新作榜") && texts.contains("创作课程"));
        Screens.close(page);
    }

    @Test
    public void theCreatorCentresMenuEntryOpensItsPage() throws Exception {
        // The first entry's link is homed://page_my_works?article_type=1: the creator's works.
        assertEquals("com.ss.android.homed.pm_usercenter.creatorcenter.works.CreatorWorksActivity",
                tapInCreatorCentre(0, R.id.iv_creatorcenter_pic1));
    }

    @Test
    public void theCreatorCentresSecondMenuEntryOpensTheLevelPage() throws Exception {
        // The second entry's link is homed://page_task_center: the creator's level page.
        assertEquals("com.ss.android.homed.pm_usercenter.authortask.AuthorLevelActivity",
                tapInCreatorCentre(0, R.id.iv_creatorcenter_pic2));
    }

    @Test
    public void theCreatorCentresHotSelectionArticleOpensItsPage() throws Exception {
        // The hot selection's top article (row 3) opens its display_url, a web page.
        assertEquals("com.ss.android.homed.pm_app_base.web.ui.WebActivity", tapInCreatorCentre(3, R.id.layout_article));
    }

    @Test
    public void theCreatorCentresNewListsArticleOpensItsPage() throws Exception {
        // The newest list (row 2, second card) starts with the designer's article 7102, which opens its display_url.
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLog(from, "test", null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        shadowOf(app).clearNextStartedActivities();
        tap(Screens.find(row(page, 2), "老房改造：把阳台并进客厅"));
        assertEquals("https://p.example/article/7102", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        Screens.close(page);
    }

    @Test
    public void theCreatorCentresFooterOpensTheDataDeclaration() throws Exception {
        // The figures' footer opens the stat answer's data_declaration_url, a web page.
        assertEquals("com.ss.android.homed.pm_app_base.web.ui.WebActivity", tapInCreatorCentre(0, R.id.tv_creatorcenter_footer));
    }

    @Test
    public void theCreatorCentresCoursesAllOpensTheAcademy() throws Exception {
        // The courses row (the last) and its title's "全部": the academy's page on the web.
        assertEquals("com.ss.android.homed.pm_app_base.web.ui.WebActivity", tapInCreatorCentre(4, R.id.click_view));
    }

    /** Opens the creator centre, taps the view of the row at the position and gives the class of the page it started. */
    private String tapInCreatorCentre(int position, int id) throws Exception {
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLog(from, "test", null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        View view = row(page, position).findViewById(id);
        // The view itself takes the tap (not a holder up from it).
        assertTrue(view.hasOnClickListeners());
        shadowOf(app).clearNextStartedActivities();
        tap(view);
        String started = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        Screens.close(page);
        return started;
    }

    /** The creator centre's row at the position, laid out once all five rows have come. */
    private static View row(Activity page, int position) {
        creatorCentreTexts(page);
        RecyclerView list = page.findViewById(R.id.recycler_creator);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the creator centre's rows, each scrolled to once all five have come. */
    private static List<String> creatorCentreTexts(Activity page) {
        assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.recycler_creator) != null
                && ((RecyclerView) page.findViewById(R.id.recycler_creator)).getAdapter() != null
                && ((RecyclerView) page.findViewById(R.id.recycler_creator)).getAdapter().getItemCount() == 5));
        RecyclerView list = page.findViewById(R.id.recycler_creator);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts(list, texts);
        }
        return texts;
    }

    @Test
    public void theHomePagesHouseInfoLinkOpensTheHouseInfoFormWithTheBackendsChoices() {
        Activity from = AppStart.launch(app, null);
        // As one's home page's house-info row sends it.
        UserCenterManager.getInstance().openSchema(from, Uri.parse("homed://page_decoration_info"), LogParams.create("enter_from", "click_my_home"));
        List<String> texts = open(DecorationInfoActivity.class, "已经装完");
        assertTrue(texts.contains("准备装修") && texts.contains("一个月内") && texts.contains("提交"));
    }

    @Test
    public void theUsersHomeShowsTheirSpaces() {
        Activity from = AppStart.launch(app, null);
        MineHomeActivity.start(from, "10001", null, false, null);
        // The first space's list lays out the card of the article put in it (article 7003), which
        // shows the item's day (show_time), not its title.
        List<String> texts = open(MineHomeActivity.class, "12-08");
        assertTrue(texts.contains("客厅") && texts.contains("卧室") && texts.contains("12-08"));
    }

    @Test
    public void theSpaceCardsRemoveAsksWithItsTwoChoicesAndCancelKeepsTheCard() throws Exception {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            MineHomeActivity.start(from, "10001", null, false, null);
            Activity home = Screens.start(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> home.findViewById(R.id.right_icon) != null));
            tap(home.findViewById(R.id.right_icon));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("取消\n移除"));
            tap(Screens.find(dialog.getWindow().getDecorView(), "取消"));
            assertTrue(!dialog.isShowing() && Screens.shows(home, "12-08"));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theSpacePickerListsTheSignedInUsersSpaces() {
        Activity from = AppStart.launch(app, null);
        SpaceTagListActivity.startTagList(from, false, "10001", null);
        assertTrue(open(SpaceTagListActivity.class, "客厅").contains("客厅"));
    }

    @Test
    public void theDecorationInfoFormShowsTheBackendsChoices() {
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageForResult(from, "10001", "test", null, 1);
        List<String> texts = open(DecorationInfoV2Activity.class, "已经装完");
        assertTrue(texts.contains("准备装修") && texts.contains("一个月内"));
    }

    @Test
    public void aSpacePickedInThePickerOpensTheUsersHomeOnThatSpace() throws Exception {
        Activity from = AppStart.launch(app, null);
        SpaceTagListActivity.startTagList(from, false, "10001", null);
        Activity picker = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.find(picker.getWindow().getDecorView(), "卧室") != null));
        tap(Screens.find(picker.getWindow().getDecorView(), "卧室"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MineHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("user_id"));
        assertEquals("卧室", next.getStringExtra("default_tab_name"));
    }

    @Test
    public void theUsersHomeSpacePickerButtonOpensThePickerForTheSignedInUser() throws Exception {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            MineHomeActivity.start(from, "10001", null, false, null);
            Activity home = Screens.start(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> Screens.find(home.getWindow().getDecorView(), "卧室") != null));
            tap(home.findViewById(R.id.share_button));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(SpaceTagListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("10001", next.getStringExtra("user_id"));
            Screens.close(home);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theArticleCardsAvatarOpensTheWritersPage() throws Exception {
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//myArticleList").withParam("user_id", "10002").open();
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> page.findViewById(com.ss.android.homed.pu_feed_card.R.id.image_user_avatar_image_view) != null));
        tap(page.findViewById(com.ss.android.homed.pu_feed_card.R.id.image_user_avatar_image_view));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity", next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra("user_id"));
    }

    @Test
    public void theHouseInfoFormsStyleRowOffersTheBackendsStyles() throws Exception {
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageForResult(from, "10001", "test", null, 1);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> styleRow(page.getWindow().getDecorView()) != null));
        tap(styleRow(page.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains("北欧"));
        dialog.dismiss();
    }

    /** The house info form's style row, once the form's data has bound it. */
    private static View styleRow(View view) {
        if (view instanceof DecorationStylePreferenceView && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = styleRow(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view or the first holder up from it that takes taps, past the double-tap guard. */
    private static void tap(View view) throws InterruptedException {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for and idles until the text shows (20 s at most). */
    private List<String> open(Class<? extends Activity> expected, String awaited) {
        return open(expected, t -> t.contains(awaited));
    }

    private List<String> open(Class<? extends Activity> expected, Predicate<List<String>> awaited) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity page = Screens.start(intent);
        List<String> texts = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 20_000; !awaited.test(texts) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts.clear();
            texts(page.getWindow().getDecorView(), texts);
        }
        // Closed, so that none of its layout passes is left for the next test's start.
        Screens.close(page);
        return texts;
    }

    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
