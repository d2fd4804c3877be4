package com.bytedance.android.homed.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.FilterManager;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.uikit.refresh.HomeRefreshLayout;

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

    /** The shop entry (预约到店) opens the store list at the shop's place: its shopLngLat is longitude then latitude. */
    @Test
    public void theShopEntryOpensTheStoreListAtTheShopsLatitudeAndLongitude() throws Exception {
        JSONArray lngLat = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8))
                .getJSONObject("decoration_shop_info").getJSONArray("shopLngLat");
        android.net.Uri url = android.net.Uri.parse(tapEntry(R.id.rl_shop_layout).getStringExtra("url"));
        // The data file's entry is a path on the web host, as openLocation takes.
        assertEquals("https://erp.example" + homeEntry("entranceList", 0), url.getScheme() + "://" + url.getHost() + url.getPath());
        assertEquals(lngLat.getString(1), url.getQueryParameter("latitude"));
        assertEquals(lngLat.getString(0), url.getQueryParameter("longitude"));
    }

    /** The quote entry (装修报价) opens the house-info web page at the data file's path, as openHouseInfo takes. */
    @Test
    public void theQuoteEntryOpensTheHouseInfoPage() throws Exception {
        android.net.Uri url = android.net.Uri.parse(tapEntry(R.id.rl_decorate_layout).getStringExtra("url"));
        assertEquals("https://erp.example" + homeEntry("entranceList", 1), url.getScheme() + "://" + url.getHost() + url.getPath());
        assertEquals("page_supplement_house_info", url.getQueryParameter("cur_page"));
    }

    /** The free-design card (免费设计) and the service-promise entry (服务承诺) open their web pages through the data file's page_web links. */
    @Test
    public void theFreeDesignAndServicePromiseEntriesOpenTheirWebPages() throws Exception {
        String design = android.net.Uri.parse(homeEntry("freeDesign", -1)).getQueryParameter("display_url");
        assertTrue(tapEntry(R.id.iv_design).getStringExtra("url").startsWith(design));
        String promise = android.net.Uri.parse(homeEntry("goodPromise", -1)).getQueryParameter("display_url");
        assertTrue(tapEntry(R.id.rl_service_layout).getStringExtra("url").startsWith(promise));
    }

    /** The home config's jumpUrl.homedApp of one header entry (an entranceList item when index >= 0). */
    private static String homeEntry(String key, int index) throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8))
                .getJSONObject("decoration_home_config");
        JSONObject entry = index >= 0 ? config.getJSONArray(key).getJSONObject(index) : config.getJSONObject(key);
        return entry.getJSONObject("jumpUrl").getString("homedApp");
    }

    /** Taps a header entry of the home tab until it opens a screen (it opens nothing before the shop's info and the config have come); that screen must be the web page. */
    private Intent tapEntry(int id) {
        Activity first = AppStart.launch(app, null);
        Activity main = first instanceof MainPageActivity ? first : AppStart.launch(app, null);
        View entry = main.findViewById(id);
        shadowOf(app).clearNextStartedActivities();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> {
            entry.performClick();
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null;
        }));
        assertEquals(com.ss.android.homed.pm_app_base.web.ui.WebActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The design cases' filter (筛选) lists the backend's options; a chosen style, 重置, is dropped; chosen again and 确定, it leaves only that style's cases. */
    @Test
    public void theCaseFilterListsTheOptionsAndLeavesOnlyTheChosenStylesCases() throws Exception {
        // As in a fresh start: the options are asked for once the app holds none (an earlier test's page asked).
        FilterManager.getInstance().setOptionModel(null);
        Activity first = AppStart.launch(app, null);
        Activity main = first instanceof MainPageActivity ? first : AppStart.launch(app, null);
        JSONArray cases = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8))
                .getJSONArray("decoration_cases");
        String kept = cases.getJSONObject(1).getString("title");
        String left = cases.getJSONObject(0).getString("title");
        String style = cases.getJSONObject(1).getString("house_style");
        View screen = main.getWindow().getDecorView();
        assertTrue(idleUntil(() -> texts(screen).contains(left) && texts(screen).contains(kept)));
        View tab = Screens.find(screen, "案例展示");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        assertTrue(idleUntil(() -> main.findViewById(R.id.main_filter_container).isShown()));

        // The filter collapses the header, and the options' panel shows once it is collapsed.
        main.findViewById(R.id.main_filter_container).performClick();
        View[] panel = new View[1];
        for (long end = System.currentTimeMillis() + 10_000; panel[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                if (window.findViewById(R.id.btn_reset) != null && window.isShown()) {
                    panel[0] = window;
                }
            }
        }
        assertTrue(panel[0] != null && Screens.find(panel[0], style) != null);
        // 重置 (btn_confirm, MainFragment's onConfirm) drops the picked tag; 确定 (btn_reset, onReset) applies it.
        try {
            for (String button : new String[]{"重置", "确定"}) {
                View tag = Screens.find(panel[0], style);
                while (!tag.hasOnClickListeners()) {
                    tag = (View) tag.getParent();
                }
                tag.performClick();
                Screens.find(panel[0], button).performClick();
                assertTrue(!button.equals("重置") || FilterManager.getInstance().getOptionModel().data.stream()
                        .allMatch(o -> o.values.stream().noneMatch(v -> v.pendingSelected || v.selected)));
            }
            assertTrue(idleUntil(() -> texts(screen).contains(kept) && !texts(screen).contains(left)));
        } finally {
            // The chosen filter is the app's for as long as it runs: later tests start unfiltered.
            FilterManager.getInstance().clearSelection();
        }
    }

    /** A pull on the tab's refresh header that the system cancels springs the header back, as a lift short of the refresh does. */
    @Test
    public void aCancelledPullSpringsTheRefreshHeaderBack() {
        Activity first = AppStart.launch(app, null);
        Activity main = first instanceof MainPageActivity ? first : AppStart.launch(app, null);
        HomeRefreshLayout layout = main.findViewById(R.id.refresh_layout);
        texts(main.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 300, 0));
        for (int y = 320; y <= 400; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        assertTrue(layout.headerOffset > 0);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 540, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0, layout.headerOffset);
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
