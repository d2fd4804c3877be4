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

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.pm_usercenter.Screens;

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

/** The main page's first tab (首页), the decoration module's MainFragment through IMainService, fed by the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The header shows the backend's home config (firstPageConfig), through IMainService's MainFragment on the first tab. */
    @Test
    public void theHomeTabShowsTheBackendsConfigAndPackages() throws Exception {
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            // On a cold start the splash can still be waiting when launch returns; start again, as a person would.
            main = AppStart.launch(app, null);
        }
        assertEquals(MainPageActivity.class, main.getClass());
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        String title = data.getJSONObject("decoration_home_config").getJSONObject("top").getString("topTitle");

        View screen = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> texts(screen).contains(title)));
    }

    /** The tab's two pages, 装修套餐 (PackageFragment) and 案例展示 (RecommendFragment), list the backend's packages and design cases. */
    @Test
    public void theHomeTabsPagesListTheBackendsPackagesAndDesignCases() throws Exception {
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            main = AppStart.launch(app, null);
        }
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8));
        String pkg = data.getJSONArray("decoration_packages").getJSONObject(0).getString("title");
        String designCase = data.getJSONArray("decoration_cases").getJSONObject(0).getString("title");

        View screen = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> texts(screen).contains(pkg) && texts(screen).contains(designCase)));
    }

    /** Tapping a package card opens that package's detail page, as the card's click does (SchemeNavigator.openPackageDetail). */
    @Test
    public void tappingAPackageCardOpensItsDetailPage() throws Exception {
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            main = AppStart.launch(app, null);
        }
        JSONObject pkg = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8))
                .getJSONArray("decoration_packages").getJSONObject(0);
        String title = pkg.getString("title");
        View screen = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> texts(screen).contains(title)));

        View card = Screens.find(screen, title);
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        shadowOf(app).clearNextStartedActivities();
        card.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.ss.android.homed.pm_app_base.web.ui.WebActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertTrue(url.contains("/decorshop/packageDetail.html") && url.contains("package_id=" + pkg.getString("package_id")));
    }

    private static boolean idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** The texts shown, once the screen is laid out (the pager makes its pages and the lists their rows then). */
    private static List<String> texts(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(screen, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
