/*
 * Five Robolectric tests that open user 10004's page and check which screen each tap on it starts.
 * Each test asks the user-center service's openPageWithLogAndCallback to open the page, then reads
 * the started intent back from the shadow application and brings it up with Screens.start. Each
 * test waits for a text, finds it with Screens.find and climbs to the nearest clickable ancestor
 * before clicking. Tests that sign in sign out in a finally block, and the deletion test also
 * restores the backend's articles array there. moreIcons counts the more icons on the page.
 */
package com.ss.android.homed.pm_usercenter.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.advisoryinfobutton.ChooseSignedStateActivity;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.activity.WriteCommentActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.local.LocalRecommendActivity;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screens a designer's page opens besides its comments. */
@RunWith(RobolectricTestRunner.class)
public class DesignerScreensTest {

    @Test
    public void theNearbyTipOfADesignersPageOpensTheLocalDesigners() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity AppStart.launch returns is only used as the context from which the user's
        // page is opened.
        Activity from = AppStart.launch(app, null);
        // The service starts the page rather than returning it, so the next line takes the intent
        // from the shadow application's queue of started activities.
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());

        // The backend's tip for a designer shows on the page; tapping it opens the other local
        // designers the backend recommends.
        String tip = "看看同城其他设计师";
        // The tip comes from the backend, so the test idles until it is on screen rather than
        // checking once.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, tip)));
        View tapped = Screens.find(page.getWindow().getDecorView(), tip);
        // The matched view is often a plain text view, so the loop climbs the parents until it
        // reaches the one with a click listener; it relies on some ancestor having one.
        while (!tapped.hasOnClickListeners()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        // getNextStartedActivity takes the intent the tap produced, so the check is on the tap's
        // own result and not on the page's start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LocalRecommendActivity.class.getName(), intent.getComponent().getClassName());
        Activity local = Screens.start(intent);
        // The local list is loaded after the screen starts, so the test waits for one recommended
        // designer before checking the header text right away.
        assertTrue(Screens.idleUntil(() -> Screens.shows(local, "青禾设计")));
        assertTrue(Screens.shows(local, "为你推荐本地相似设计师"));
        Screens.close(local);
        Screens.close(page);
    }

    @Test
    public void theCommentButtonOfADesignersPageOpensTheWriteCommentForm() {
        // The user signs in and the page opens in this order: the page's start uses whoever is
        // signed in.
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        // 10002 has not evaluated the designer, so the backend lets them write.
        Screens.signIn("10002");
        // The try/finally signs the user out even when an assertion fails, so the next test does
        // not start signed in.
        try {
            ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            // The page's bottom button of type 4 (评价) asks first whether the user signed with the designer.
            assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.bottom_advisory_button_layout) != null
                    && Screens.find(page.findViewById(R.id.bottom_advisory_button_layout), "评价") != null));
            // The search is limited to the bottom button layout, so the same text elsewhere on the
            // page cannot match.
            View button = Screens.find(page.findViewById(R.id.bottom_advisory_button_layout), "评价");
            while (!button.hasOnClickListeners()) {
                button = (View) button.getParent();
            }
            // Screens.pastDoubleClick runs right before the tap, as it does before the other taps
            // in these tests.
            Screens.pastDoubleClick();
            button.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(ChooseSignedStateActivity.class.getName(), intent.getComponent().getClassName());
            Activity sheet = Screens.start(intent);
            assertTrue(Screens.idleUntil(() -> Screens.shows(sheet, "是否已与设计师签约？")));
            // Choosing the unsigned option on the sheet is what starts the write-comment form
            // checked next.
            sheet.findViewById(com.ss.android.homed.pm_app_base.R.id.tvUnsignedState).performClick();
            Intent form = shadowOf(app).getNextStartedActivity();
            assertEquals(WriteCommentActivity.class.getName(), form.getComponent().getClassName());
            Activity write = Screens.start(form);
            // The form shows the business name, which it loads after starting, so the test waits
            // for it.
            assertTrue(Screens.idleUntil(() -> Screens.shows(write, "木白设计工作室")));
            Screens.close(write);
            Screens.close(page);
        } finally {
            Screens.signOut();
        }
    }

    /**
     * The 1600dp-tall screen lets the card further down the page be laid out without the test
     * scrolling.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void theCompanyCardOfADesignersPageOpensTheCompanysPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The card of the business whose design team lists the designer opens that business's page.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "木白整装旗舰")));
        // The card is found again by the same text and climbed like the tip in the first test.
        View card = Screens.find(page.getWindow().getDecorView(), "木白整装旗舰");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The business's page is another OtherActivity, the same class as the designer's page that
        // started it.
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        Activity company = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(company, "热卖商品")));
        Screens.close(company);
        Screens.close(page);
    }

    /**
     * This test also runs on the 1600dp-tall screen so the service row is laid out without
     * scrolling.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void theServiceRowOfADesignersPageOpensTheServiceDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        // The service row opens the service info's detail link.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "量房后一周出平面方案")));
        View row = Screens.find(page.getWindow().getDecorView(), "量房后一周出平面方案");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Only the web activity's class and its url extra are checked; the web page itself is not
        // started.
        assertEquals("https://p.example/designer/10004/service", intent.getStringExtra("url"));
        Screens.close(page);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theDesignerDeletesOneOfTheirStoriesAndItIsGoneFromTheirPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        // Signing in as 10004, the page's owner, is what makes the more icon show on the stories.
        Screens.signIn("10004");
        // The live array and its text are both kept: the text counts the stories before the
        // deletion and lets the finally block restore them.
        org.json.JSONArray articles = Screens.backendData().getJSONArray("articles");
        String before = articles.toString();
        try {
            ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            // On their own page the posts tab's two stories show the more icon; its menu's 删除, then 删除内容.
            assertTrue(Screens.idleUntil(() -> moreIcons(page.getWindow().getDecorView()) == 2));
            // findViewById takes the first more icon in the tree, so the first story is the one
            // deleted.
            page.findViewById(com.ss.android.homed.pu_feed_card.R.id.iv_more).performClick();
            // Each button sits in the latest dialog: the first opens the confirmation that holds
            // the second.
            for (String button : new String[]{"删除", "删除内容"}) {
                Screens.pastDoubleClick();
                Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
            }
            // The test expects one icon fewer once the page has removed the story.
            assertTrue(Screens.idleUntil(() -> moreIcons(page.getWindow().getDecorView()) == 1));
            // The backend keeps one story fewer of the designer's.
            java.util.function.ToIntFunction<String> stories = kept -> kept.split("\"user_id\":\"10004\"", -1).length - 1;
            assertEquals(stories.applyAsInt(before) - 1, stories.applyAsInt(articles.toString()));
            Screens.close(page);
        } finally {
            // Runs in finally, so the array is reset even when an assertion above fails.
            Screens.putBack(articles, before);
            Screens.signOut();
        }
    }

    /**
     * Walks the whole view tree and counts each more icon that is shown, so icons that are hidden
     * or in hidden parents count 0; for example, two visible story cards give 2.
     */
    private static int moreIcons(View view) {
        int shown = view.getId() == com.ss.android.homed.pu_feed_card.R.id.iv_more && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += moreIcons(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }
}
