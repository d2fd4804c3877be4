/*
 * Drives the main page's fourth bottom tab under Robolectric. It checks that the tab's row
 * container fills with the data file's my_page_items in order, that the signed-out header opens
 * sign-in, that the settings row opens the settings, and that a signed-in header's arrow opens the
 * profile route. Each test launches through AppStart and relaunches once if the first launch
 * doesn't return MainPageActivity, then clicks child 3 of view_bottom. Rows appear only after
 * main-looper work, so each test polls with idleUntil, and texts gathers every TextView string
 * under a row so titles match wherever the layout puts them.
 */
package com.bytedance.android.homed.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.pm_usercenter.setting.SettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main page's mine tab (我的), the decoration module's MineFragment, fed by the backend's myPage/. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Robolectric's application for the current test; the tests read launched activities from its
     * shadow with getNextStartedActivity, which returns the oldest launch not yet read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFourthTabShowsTheBackendsRowsAndASignedOutHeaderThatOpensSignIn() throws Exception {
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            // On a cold start the splash can still be waiting when launch returns; start again, as a person would.
            main = AppStart.launch(app, null);
        }
        // Fails here if even the second launch did not reach the main page.
        assertEquals(MainPageActivity.class, main.getClass());
        ViewGroup tabs = main.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom);
        // Every test here takes index 3 as the mine tab; the rows only show up after this click
        // and the looper work that follows it.
        tabs.getChildAt(3).performClick();

        // The rows are the backend's my_page_items, in order (a reply reaches the page only when
        // the repository takes the request layer's code-0 onStart as the success it is).
        Activity shown = main;
        // Reads the same data file the local server answers from, so the expected count and titles
        // follow the file rather than values fixed in the test: a file with three items means
        // three rows.
        JSONArray items = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getJSONArray("my_page_items");
        int rowsId = com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.ll_item_container;
        // Polls until the container exists and holds exactly as many children as there are items;
        // more or fewer rows, or no container after ten seconds, makes idleUntil return false.
        assertTrue(idleUntil(() -> shown.findViewById(rowsId) != null && ((ViewGroup) shown.findViewById(rowsId)).getChildCount() == items.length()));
        ViewGroup rows = main.findViewById(rowsId);
        for (int i = 0; i < items.length(); i++) {
            // Row i must carry item i's title among its texts, which checks order as well as
            // content: with items [A, B], row 0 must contain A.
            assertTrue(texts(rows.getChildAt(i)).contains(items.getJSONObject(i).getString("title")));
            // A row's tip is its entry's tabName (the call row's dialog title); these entries have none.
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.item_tip_text_view).getVisibility());
        }

        // Signed out, the header asks to sign in, and tapping it opens the sign-in screen.
        TextView name = main.findViewById(com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.tv_user_detail_title);
        assertEquals("登录/注册", name.getText().toString());
        // Tapping the header should start LoginActivity; if nothing was started, next is null and
        // the class check below throws a NullPointerException instead of an assertion failure.
        main.findViewById(com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.login_info_container).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMineTabsSettingsRowOpensTheSettings() {
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            main = AppStart.launch(app, null);
        }
        ((ViewGroup) main.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom)).getChildAt(3).performClick();
        Activity shown = main;
        int rowsId = com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.ll_item_container;
        // Waits only for at least one row, because this test finds the settings row by its text,
        // not by the data file's order.
        assertTrue(idleUntil(() -> shown.findViewById(rowsId) != null && ((ViewGroup) shown.findViewById(rowsId)).getChildCount() > 0));
        ViewGroup rows = main.findViewById(rowsId);
        // Clicks every row whose texts include 设置; if no row matches, nothing is started and next
        // is null at the assertion.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("设置")) {
                // The backend's row links to the settings (homed://page_setting).
                rows.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInHeadersArrowOpensTheProfilePage() {
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            main = AppStart.launch(app, null);
        }
        // Signs in before the tab is opened so the header is bound in its signed-in form; the
        // finally block signs out even when an assertion fails, so the next test starts signed
        // out.
        Screens.signIn();
        try {
            ((ViewGroup) main.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom)).getChildAt(3).performClick();
            Activity shown = main;
            int arrowId = com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.detail_more_container;
            // Waits until the arrow container is visible, not just present, before clicking it.
            assertTrue(idleUntil(() -> shown.findViewById(arrowId) != null && shown.findViewById(arrowId).getVisibility() == View.VISIBLE));
            main.findViewById(arrowId).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            // The profile screen is identified by the route extra, not by the started component's
            // class.
            assertEquals("/mine_profile", next.getStringExtra("route"));
        } finally {
            Screens.signOut();
        }
    }

    /**
     * Runs all queued main-looper tasks repeatedly until done holds or ten seconds pass. It then
     * evaluates once more, so a condition that became true on the last pass still returns true. It
     * never sleeps, so it spins while waiting on work from other threads.
     */
    private static boolean idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Collects the text of the view and of every descendant TextView, depth first in child order;
     * a view that is both a TextView and a ViewGroup gives its own text and its children's.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
