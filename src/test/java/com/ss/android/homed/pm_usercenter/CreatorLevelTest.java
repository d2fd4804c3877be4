/*
 * Drives the creator level page, the task centre and the house-info forms through Robolectric
 * against the test backend, signed in as user 10001. Before each test the app is launched and a
 * user signed in, and afterwards signed out. Pages are opened by deep link through
 * UserCenterManager, through the user-center service or by explicit intent, and Screens.idleUntil
 * then polls until the expected text or state appears. Tests that change shared backend data put
 * it back in a finally block. Tests that check the activity a click starts first sleep and then
 * clear the queue of earlier starts.
 */
package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelActivity;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.TaskCentreActivity;
import com.ss.android.homed.pm_usercenter.decorationinfo.parser.DecorationApi;
import com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** The creator's level and award pages, and the house info saved with a city, for the signed-in user 10001. */
@RunWith(RobolectricTestRunner.class)
public class CreatorLevelTest {
    /**
     * The Robolectric application, used both to launch the app and to read, through its shadow,
     * the activities the code starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The launched start activity, which every deep link and page-open call below uses as its
     * context.
     */
    private Activity from;

    @Before
    public void signIn() {
        from = AppStart.launch(app, null);
        Screens.signIn();
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void theLevelPageShowsTheBackendsLevel() {
        // The link of the My tab's creator card (its "my level" click).
        UserCenterManager.getInstance().parseUriWithLog(from, Uri.parse("homed://page_task_center"), null);
        // getNextStartedActivity takes the oldest queued start off the shadow's queue, so this is
        // the page the deep link opened; its class is checked before it is started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthorLevelActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Screens.start(next);
        // The level page fills in asynchronously, so the assertion holds only once both the level
        // line and the gap to the next level are on screen.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "Lv2 成长值180") && Screens.shows(page, "距Lv3还差120")));
    }

    @Test
    public void theTaskCentresRewardTabListsTheUnusedAward() {
        // Nothing in the code opens the task centre, so it starts as Android would from an explicit intent.
        Activity page = Screens.start(new Intent(app, TaskCentreActivity.class));
        // click returns false until the tab's text is laid out under a clickable holder, so
        // idleUntil keeps retrying until the tap lands.
        assertTrue(Screens.idleUntil(() -> click(page.getWindow().getDecorView(), "任务奖励")));
        // The tab counts come from the level detail, the card from the award list of its status.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "待使用1") && Screens.shows(page, "首页推荐位1天")));
    }

    @Test
    public void theTaskTabsQuestionMarkOpensTheTaskRules() throws Exception {
        Activity page = Screens.start(new Intent(app, TaskCentreActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "发布第一篇文章(1/1)")));
        // Sleeps past the half-second double-tap guard so the close button's click is not dropped.
        Thread.sleep(600);
        // Drops the starts queued while the page loaded, so the next started activity read below
        // is the one the click caused.
        shadowOf(app).clearNextStartedActivities();
        page.findViewById(R.id.uc_task_fragment_close_button).performClick();
        // The task list's question_mark_desc, a web page.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").startsWith("https://p.example/creator/task/rules"));
        Screens.close(page);
    }

    @Test
    @Config(qualifiers = "h1600dp") // the award list lies below the level's rows: a tall screen lays it out
    public void theLevelPagesUnusedAwardIsUsedOnItsTap() throws Exception {
        UserCenterManager.getInstance().parseUriWithLog(from, Uri.parse("homed://page_task_center"), null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        try {
            // Waits for the button, since the award list arrives after the page is shown.
            assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "去使用") != null));
            Thread.sleep(600);
            Screens.find(page.getWindow().getDecorView(), "去使用").performClick();
            // The data file's award 501 (award 51) has no link: the backend uses it by its ids.
            assertTrue(Screens.idleUntil(() -> "使用成功".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Takes award 501 back out of what Screens keeps under "usedAwards", so the award
            // reads as unused again in later tests; it runs even when the assertion above fails.
            Screens.kept("usedAwards").remove("501");
            Screens.close(page);
        }
    }

    @Test
    @Config(qualifiers = "h1600dp") // the tasks lie below the level's rows
    public void theLevelPagesUnfinishedTaskOpensItsLink() throws Exception {
        UserCenterManager.getInstance().parseUriWithLog(from, Uri.parse("homed://page_task_center"), null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "去完成") != null));
        Thread.sleep(600);
        shadowOf(app).clearNextStartedActivities();
        Screens.find(page.getWindow().getDecorView(), "去完成").performClick();
        // Task 2 (one of five articles written) opens its task_scheme, a web page.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").startsWith("https://p.example/creator/task/task2"));
        Screens.close(page);
    }

    @Test
    public void theLevelPagesRightsRowOpensTheRightsIntroduction() throws Exception {
        UserCenterManager.getInstance().parseUriWithLog(from, Uri.parse("homed://page_task_center"), null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "创作者标识") != null));
        Thread.sleep(600);
        shadowOf(app).clearNextStartedActivities();
        ((View) Screens.find(page.getWindow().getDecorView(), "创作者标识").getParent()).performClick();
        // The level detail's level_benefit_intro_url, a web page.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").startsWith("https://p.example/creator/level/benefits"));
        Screens.close(page);
    }

    @Test
    public void theLevelPagesRightShowsThePictureOfItsUrl() throws Exception {
        // The first entry of user 10001's level_benefits in the backend data, a shared object this
        // test edits in place.
        JSONObject right = Screens.backendData().getJSONObject("creator_levels").getJSONObject("10001").getJSONArray("level_benefits").getJSONObject(0);
        // Gives the right a picture address that the page should hand to the row's image view.
        right.put("benefit_img", new JSONObject().put("url", "https://p.example/creator/level/mark.png"));
        try {
            UserCenterManager.getInstance().parseUriWithLog(from, Uri.parse("homed://page_task_center"), null);
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> Screens.find(page.getWindow().getDecorView(), "创作者标识") != null));
            // Looks for icon_view only inside the row holding the right's text, so the picture
            // checked belongs to that row.
            View icon = ((View) Screens.find(page.getWindow().getDecorView(), "创作者标识").getParent()).findViewById(R.id.icon_view);
            // The controller's string form is searched for the address; passing that string as the
            // assertion message prints it on failure.
            String shown = String.valueOf(((SimpleDraweeView) icon).getController());
            assertTrue(shown, shown.contains("https://p.example/creator/level/mark.png"));
            Screens.close(page);
        } finally {
            // Removes the picture again so other tests see the shared backend data as before.
            right.remove("benefit_img");
        }
    }

    @Test
    public void theHouseInfoIsSavedWithThePickedCity() {
        // Seeds the backend with a phase, an area and a style before the form opens, so seeing the
        // area "86" on the page proves the form loaded the saved info.
        Map<String, String> before = new HashMap<>();
        before.put("decoration_phase", "3");
        before.put("house_area", "86");
        before.put("house_style", "北欧");
        // A one-element array, because the callback can change its element although captured
        // locals must stay effectively final.
        boolean[] saved = new boolean[1];
        DecorationApi.setDecorationInfo(before, new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                // These tests take the API's answer in onStart; setting the flag there marks the
                // save as done.
                saved[0] = true;
            }
        });
        assertTrue(Screens.idleUntil(() -> saved[0]));
        // Opens the house-info page for user 10001 with request code 1; the started intent is the
        // DecorationInfoV2Activity that the second open checks by class.
        ServiceLocator.getUserCenterService().openPageForResult(from, "10001", "test", null, 1);
        DecorationInfoV2Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "86")));
        // The city picker hands its city back as the page's result.
        page.onActivityResult(0, 10006, new Intent().putExtra("extra_select_city_result", (Serializable) city("成都", "510100")));
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "成都")));
        Screens.find(page.getWindow().getDecorView(), "提交").performClick();
        // Submitting sends the form and finishes the page, so polling isFinishing waits for the
        // backend's answer.
        assertTrue(Screens.idleUntil(page::isFinishing));

        // The reopened page loads from the backend, so seeing both "成都" and "86" shows that the
        // city was stored alongside the area seeded earlier.
        ServiceLocator.getUserCenterService().openPageForResult(from, "10001", "test", null, 1);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(DecorationInfoV2Activity.class.getName(), again.getComponent().getClassName());
        Activity reopened = Screens.start(again);
        assertTrue(Screens.idleUntil(() -> Screens.shows(reopened, "成都") && Screens.shows(reopened, "86")));
    }

    @Test
    public void theHouseInfoFormsCityRowOpensTheCityPageAndTheBackendKeepsThePickedCity() {
        // As one's home page's house-info row sends it.
        UserCenterManager.getInstance().openSchema(from, Uri.parse("homed://page_decoration_info"), null);
        Activity form = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(form, "正在装修")));
        // The option's text view is not clickable itself; click taps its nearest clickable holder.
        assertTrue(click(form.getWindow().getDecorView(), "正在装修"));
        ((TextView) form.findViewById(com.ss.android.homed.pu_feed_card.R.id.editHouseArea)).setText("96");
        ((TextView) form.findViewById(com.ss.android.homed.pu_feed_card.R.id.edt_phone)).setText("13800000000");
        // The code is sent to the phone (the backend's phone check), then typed in.
        Screens.pastDoubleClick();
        form.findViewById(com.ss.android.homed.pu_feed_card.R.id.tv_send).performClick();
        ((TextView) form.findViewById(com.ss.android.homed.pu_feed_card.R.id.edt_budget)).setText("1234");
        Screens.pastDoubleClick();
        // The city row (no city yet) opens the city page; the city picked there comes back to the form.
        View row = form.findViewById(com.ss.android.homed.pu_feed_card.R.id.text_house_city);
        // The city's text view does not take taps, so the loop climbs to the ancestor row that
        // does.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The city page is started from the form, so its intent is read from the form's shadow
        // rather than from the application's.
        Intent cityPage = shadowOf(form).getNextStartedActivity();
        Activity cities = Screens.start(cityPage);
        assertTrue(Screens.idleUntil(() -> Screens.shows(cities, "成都")));
        Screens.find(cities.getWindow().getDecorView(), "成都").performClick();
        // Robolectric does not pass a finished activity's result back by itself, so the city
        // page's result code and intent are delivered to the form by hand.
        shadowOf(form).receiveResult(cityPage, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(Screens.idleUntil(() -> Screens.shows(form, "成都")));
        Screens.pastDoubleClick();
        Screens.find(form.getWindow().getDecorView(), "提交").performClick();
        // The latest toast is the failure message, so the reason shows if the form never finishes.
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.idleUntil(form::isFinishing));
        // The backend keeps the house info the form sent.
        boolean[] kept = new boolean[1];
        // Reads the house info back from the backend: the city code 510100 and the area 96 must
        // both be stored, and 96f is compared exactly with the float area.
        DecorationApi.getDecorationDetail(new EmptyResultCallback<com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail>() {
            @Override
            public void onStart(ApiResult<com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail> result) {
                kept[0] = "510100".equals(result.getData().getMHouseCityCode()) && result.getData().getMHouseArea() == 96f;
            }
        });
        assertTrue(Screens.idleUntil(() -> kept[0]));
    }

    /**
     * Builds an ICity through a dynamic proxy that also implements Serializable. getCityName and
     * getCityCode answer the given name and code. Methods returning long or int answer 0, because
     * a null could not be unboxed there, and every other method answers null. For example,
     * city("成都", "510100").getCityCode() returns "510100".
     */
    private static ICity city(String name, String code) {
        return (ICity) Proxy.newProxyInstance(ICity.class.getClassLoader(), new Class<?>[]{ICity.class, Serializable.class},
                (proxy, method, args) -> method.getName().equals("getCityName") ? name : method.getName().equals("getCityCode") ? code
                        : method.getReturnType() == long.class ? (Object) 0L : method.getReturnType() == int.class ? (Object) 0 : null);
    }

    /** Clicks the nearest clickable holder of the text; answers whether the text was there. */
    private static boolean click(View view, String text) {
        // Depth-first search: a text view whose text equals the sought text ends the search with a
        // tap, and contentEquals also accepts styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            // Climbs to the first clickable ancestor, stopping at the root, where the parent is no
            // longer a View.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            // Returns performClick's answer, which is false when the holder has no click listener;
            // the search then goes on through later siblings.
            return target.performClick();
        }
        // The instanceof check in the loop condition lets a plain view fall through to false
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
