package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.router.RouteBuilder;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_usercenter.author.articlelist.ArticleListActivity;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.TaskCentreActivity;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoActivity;
import com.ss.android.homed.pm_usercenter.decorationinfo.parser.DecorationApi;
import com.ss.android.homed.pm_usercenter.draft.DraftListActivity;
import com.ss.android.homed.pm_usercenter.draft.cache.DraftDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One's works, drafts, tasks and decoration info. The article list opens through the app's route
 * table; nothing in the code opens the draft list, the task centre or the decoration-info page by name, so they start as
 * Android would from an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorListsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theArticleListRouteListsTheUsersArticles() {
        Activity from = AppStart.launch(app, null);
        RouteBuilder.buildRoute(from, "//myArticleList").withParam("user_id", "10001").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = Screens.start(started);
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "北欧风客厅的灯光搭配")));
    }

    @Test
    public void aDraftTheUserSavedIsInTheDraftList() {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            // A draft as the publisher keeps it: a row of the signed-in user's in the draft table.
            ContentValues draft = new ContentValues();
            draft.put("uid", "10001");
            draft.put("detail", "阳台改成小书房的草稿");
            draft.put("type", 0);
            draft.put("time_stamp", System.currentTimeMillis() - 1000);
            draft.put("draft_key", "draft-balcony");
            new DraftDbHelper(app).getWritableDatabase().insert("table_draft", null, draft);
            Activity list = Screens.start(new Intent(app, DraftListActivity.class));
            assertTrue(Screens.idleUntil(() -> Screens.shows(list, "阳台改成小书房的草稿")));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theTaskCentreShowsTheSignedInUsersTasksWithTheirProgress() {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity tasks = Screens.start(new Intent(app, TaskCentreActivity.class));
            // User 10001 has published one article of the data file: the first task is done.
            assertTrue(Screens.idleUntil(() -> Screens.shows(tasks, "发布第一篇文章(1/1)")
                    && Screens.shows(tasks, "连续发布五篇文章(1/5)")));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theDecorationPhaseChosenAndSavedIsChosenWhenThePageOpensAgain() {
        AppStart.launch(app, null);
        // What an earlier save left: the house is finished, in Beijing, 90 m², budget 20.
        Map<String, String> earlier = new HashMap<>();
        earlier.put("decoration_phase", "3");
        earlier.put("house_city", "110100");
        earlier.put("house_city_name", "北京");
        earlier.put("house_area", "90");
        earlier.put("budget", "20");
        earlier.put("house_status", "1");
        earlier.put("people_adult", "2");
        AtomicBoolean saved = new AtomicBoolean();
        DecorationApi.setDecorationInfo(earlier, new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                saved.set(true);
            }
        });
        assertTrue(Screens.idleUntil(saved::get));

        Activity form = Screens.start(new Intent(app, DecorationInfoActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(form, "正在装修")));
        View tag = find(form.getWindow().getDecorView(), "正在装修");
        while (!tag.hasOnClickListeners()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        form.findViewById(R.id.tv_submission).performClick();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("信息提交成功", ShadowToast.getTextOfLatestToast());

        Activity again = Screens.start(new Intent(app, DecorationInfoActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(again, "正在装修") && selected(find(again.getWindow().getDecorView(), "正在装修"))));
    }

    private static boolean selected(View view) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
