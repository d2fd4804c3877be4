/*
 * Checks the business module's mine and message services against the local server's data file.
 * Each test launches the app and asks the service manager for a fragment. It adds the fragment to
 * the main page's container with commitNow, then idles until the rows from the file appear. Main
 * is kept in a field so that close can finish it and sign out after each test.
 */
package com.ss.android.homed.business;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.business.bi_business.IMineService;
import com.ss.android.homed.business.bi_message.IMessageService;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The business module's IMineService, served by the service manager through its __ServiceProxy: its page, on the main page, lists the backend's myPage/ rows. */
@RunWith(RobolectricTestRunner.class)
public class BusinessMineServiceTest {
    /**
     * Set by each test; close finishes it only when a test got that far.
     */
    private Activity main;

    /**
     * Signing out here keeps the second test's sign-in from carrying into a later test.
     */
    @After
    public void close() {
        if (main != null) {
            main.finish();
        }
        Screens.signOut();
    }

    @Test
    public void theServedMinePageListsTheBackendsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity start = AppStart.launch(app, null);
        if (!(start instanceof MainPageActivity)) {
            // On a cold start the splash can still be waiting when launch returns; start again, as a person would.
            start = AppStart.launch(app, null);
        }
        main = start;
        // commitNow adds the fragment at once, so its view is made before the rows are waited for.
        Fragment mine = ServiceManager.getService(IMineService.class).createMineFragment();
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(com.ss.android.homed.pm_app_base.R.id.container, mine).commitNow();

        // The expected row count is read from the same data file the local server answers from.
        JSONArray items = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getJSONArray("my_page_items");
        int rowsId = com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.ll_item_container;
        // Waits until the container holds exactly one child per item; for example, six items need
        // six children. A missing view or container simply keeps the wait going.
        assertTrue(Screens.idleUntil(() -> mine.getView() != null && mine.getView().findViewById(rowsId) != null
                && ((ViewGroup) mine.getView().findViewById(rowsId)).getChildCount() == items.length()));
        // The last item's title must show, so the list is checked to its end and not just counted.
        assertTrue(Screens.shows(main, items.getJSONObject(items.length() - 1).getString("title")));
    }

    /** The business IMessageService's page is the business module's own message list, which lists the backend's system messages. */
    @Test
    public void theServedMessagePageListsTheBackendsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app is started once so that sign-in has a running app. It is started again so the
        // main page used below is made after sign-in.
        AppStart.launch(app, null);
        Screens.signIn();
        main = AppStart.launch(app, null);
        Fragment page = ServiceManager.getService(IMessageService.class).createMessageFragment();
        // The service must answer the business module's own list type, not just any fragment.
        assertTrue(page instanceof com.ss.android.homed.business.bm_message.page.message.MessageListFragment);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(com.ss.android.homed.pm_app_base.R.id.container, page).commitNow();

        // The first system message's title in the data file is the row to look for.
        String title = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8))
                .getJSONArray("decoration_system_messages").getJSONObject(0).getString("title");
        int rows = com.ss.android.homed.business.bm_message.page.message.R.id.rv_message;
        // The rows are those the screen's own layout makes as its frames pass.
        for (long end = System.currentTimeMillis() + 10_000; (page.getView() == null || Screens.find(page.getView().findViewById(rows), title) == null)
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(Screens.find(page.getView().findViewById(rows), title) != null);
    }
}
