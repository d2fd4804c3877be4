/*
 * Tests the developer page and the screens it reaches. The first test opens the page through the
 * mine tab's debug entry. It then taps a list of rows by adapter position, checking that each row
 * starts the expected activity, that the activity stays open and, when a text is given, that it
 * shows it. Two further tests start the font page and the server debug page directly and check
 * their own behaviour. After each test the shared ConstantsHM.DEBUG flag is put back to false.
 */
package com.ss.android.homed.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.homed.decoration.FlutterDebugEntryTest;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.project.download.DownloadActivity;
import com.ss.android.homed.project.ui.newproject.AnywhereDoorActivity;
import com.ss.android.homed.project.ui.newproject.AppInfoProjectActivity;
import com.ss.android.homed.project.ui.newproject.AppLogProjectActivity;
import com.ss.android.homed.project.ui.newproject.FontTestActivity;
import com.ss.android.homed.project.ui.newproject.GidProjectActivity;
import com.ss.android.homed.project.ui.newproject.GitInfoActivity;
import com.ss.android.homed.project.ui.newproject.PiaTestActivity;
import com.ss.android.homed.project.ui.newproject.ProjectEnterActivity;
import com.ss.android.homed.project.ui.newproject.SchemeRouterActivity;
import com.ss.android.homed.project.ui.newproject.ServerDebugNewActivity;
import com.ss.android.homed.project.ui.newproject.SpFlagActivity;
import com.ss.android.homed.project.ui.newproject.UidProjectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer page ("//project"), opened from the mine tab's debug entry of a debug build, and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {
    /**
     * Every test in this class starts its activities from this one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test and puts the static build flag back to false, whatever a test set it
     * to.
     */
    @After
    public void releaseBuild() {
        ConstantsHM.DEBUG = false;
    }

    @Test
    public void theMineTabsDebugEntryOpensTheDeveloperPageAndItsRowsOpenTheirPages() {
        // FlutterDebugEntryTest.tapDebugEntry taps the given debug entry and returns the intent it
        // started; here that is the developer-page entry.
        Intent next = FlutterDebugEntryTest.tapDebugEntry(app, com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.text_project);
        assertEquals(ProjectEnterActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Screens.start(next);
        // This waits for the page's first row text, which shows that the list has been filled.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "服务器 Debug")));

        // Each row and the page it opens, with a text that page shows (its own rows or labels).
        Object[][] rows = {
                {0, ServerDebugNewActivity.class, "修改测试 Host"},
                {1, AppInfoProjectActivity.class, "DID 复制"},
                {2, UidProjectActivity.class, "进入个人主页"},
                {3, GidProjectActivity.class, "进入图文"},
                {4, AppLogProjectActivity.class, "Event 验证开启"},
                {6, SpFlagActivity.class, "一键清除所有标志位"},
                {7, DownloadActivity.class, "下载develop包"},
                {8, SchemeRouterActivity.class, "跳转Scheme"},
                {9, AnywhereDoorActivity.class, null},
                {10, FontTestActivity.class, "单行"},
                {11, GitInfoActivity.class, "Git Branch: develop_v1.6.0"},
                {20, PiaTestActivity.class, null},
        };
        // Rows are reached by adapter position; the table's gaps are positions the test does not
        // tap.
        RecyclerView list = page.findViewById(R.id.recycler_project);
        for (Object[] row : rows) {
            int at = (Integer) row[0];
            // Scrolling first gets the row bound, since findViewHolderForAdapterPosition returns
            // null for rows that are not laid out.
            list.scrollToPosition(at);
            assertTrue(Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null));
            // Waiting for the view holder above means this second lookup finds it.
            list.findViewHolderForAdapterPosition(at).itemView.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
            Activity screen = Screens.start(opened);
            // A screen that finished in onCreate would still have started, so being open is
            // checked on its own.
            assertTrue(row[1] + " closed", !screen.isFinishing());
            // Rows with a null text only get the two checks above.
            if (row[2] != null) {
                assertTrue(row[1] + " shows no " + row[2], Screens.idleUntil(() -> Screens.shows(screen, (String) row[2])));
            }
        }
    }

    /** The font page measures its samples once laid out and then shows the multi-line ones, each hint with its height. */
    @Test
    public void theFontPageShowsItsMultiLineSamplesWithTheirHeights() {
        // The font page is started directly with a bare intent, without going through the
        // developer page.
        Activity page = Screens.start(new Intent(app, FontTestActivity.class)); // as its start does
        android.widget.TextView hint = page.findViewById(R.id.text_multi_hint_1);
        // The hint must be shown and hold a whole number with no leading zero: "48" passes, while
        // "0", "" and "4.5" do not.
        assertTrue(Screens.idleUntil(() -> hint.isShown() && hint.getText().toString().trim().matches("[1-9]\\d*")));
        Screens.close(page);
    }

    /** The server debug page's PPE toggle turns PPE on: the x-use-ppe cookie is set for the app's hosts and the toggle then offers to turn it off. */
    @Test
    public void theServerDebugPagesPpeToggleSetsThePpeCookieAndOffersToTurnItOff() {
        // The server debug page is started directly with a bare intent.
        Activity page = Screens.start(new Intent(app, com.ss.android.homed.project.serverdebug.ServerDebugActivity.class)); // as the developer page's row does
        android.widget.TextView label = page.findViewById(R.id.tv_toggle_ppe_text);
        // Before the tap the label offers to turn PPE on; the same label is read again after the
        // click.
        assertEquals("打开PPE", label.getText().toString());
        Screens.pastDoubleClick();
        page.findViewById(R.id.tv_toggle_ppe).performClick();
        assertEquals("关闭PPE", label.getText().toString());
        // The cookie is read back for one of the app's hosts and must be exactly the PPE pair.
        assertEquals("x-use-ppe=1", android.webkit.CookieManager.getInstance().getCookie("http://svc-one.example/"));
        Screens.close(page);
    }
}
