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
import com.ss.android.homed.localserver.Backend;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugins.GeneratedPluginRegistrant;

import org.json.JSONArray;
import org.json.JSONObject;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main page's message tab (消息), the decoration module's MessageListFragment, fed by the backend's system/frontPage. */
@RunWith(RobolectricTestRunner.class)
public class DecorationTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        Screens.signOut();
    }

    /** The bottom bar's badge is the list's unread total; once the Flutter list says it was read, the tab reloads and the badge follows. */
    @Test
    public void theBadgeFollowsTheUnreadTotalAndAReadListReloadsIt() throws Exception {
        Activity main = openMessageTab();
        JSONArray messages = systemMessages();
        int total = 0;
        for (int i = 0; i < messages.length(); i++) {
            total += messages.getJSONObject(i).getInt("messageCount");
        }
        View tabs = main.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom);
        String badge = String.valueOf(total);
        assertTrue(idleUntil(() -> texts(tabs).contains(badge)));

        // The first message's list is read (as the Flutter list does on the server).
        int first = messages.getJSONObject(0).getInt("messageCount");
        messages.getJSONObject(0).put("messageCount", 0);
        // The Flutter list tells the app on the "f_happiness_x" channel of its engine's plug-ins.
        FlutterEngine engine = new FlutterEngine(app);
        try {
            GeneratedPluginRegistrant.registerWith(engine, new ShimPluginRegistry(engine));
            engine.getDartExecutor().handleMessageFromDart("f_happiness_x", StandardMethodCodec.INSTANCE.encodeMethodCall(
                    new MethodCall("postFlutterEventToNative", "{\"name\":\"systemAlreadyRead\"}")), reply -> { });
            String after = String.valueOf(total - first);
            assertTrue(idleUntil(() -> texts(tabs).contains(after)));
        } finally {
            engine.destroy();
            messages.getJSONObject(0).put("messageCount", first);
        }
    }

    /** The list shows a row for each system message the backend answers (the tab's page is added as the main looper runs). */
    @Test
    public void theListShowsTheSystemMessagesTitles() throws Exception {
        Activity main = openMessageTab();
        String title = systemMessages().getJSONObject(0).getString("title");
        int list = com.bytedance.android.homed.decoration.bm_decoration.message.R.id.rv;
        assertTrue(idleUntil(() -> texts(main.findViewById(list)).contains(title)));
    }

    /** The rows show on the screen as it lays the tab out, under the title bar; a row opens that message's list. */
    @Test
    public void theRowsShowOnTheScreenAndARowOpensItsMessageList() throws Exception {
        Activity main = openMessageTab();
        String title = systemMessages().getJSONObject(0).getString("title");
        int rv = com.bytedance.android.homed.decoration.bm_decoration.message.R.id.rv;
        // No layout by the test: the rows are those the screen's own layout makes as its frames pass.
        for (long end = System.currentTimeMillis() + 10_000; (main.findViewById(rv) == null || Screens.find(main.findViewById(rv), title) == null)
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        RecyclerView list = main.findViewById(rv);
        assertTrue(Screens.find(list, title) != null && Screens.find(list, title).isShown());
        View row = Screens.find(list, title);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        shadowOf(app).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next != null && String.valueOf(next.getExtras()).contains("/message_list"));
    }

    /** While the list loads, the tab shows its skeleton (the message_tab asset's grey blocks); it goes once the list is in. */
    @Test
    public void theTabShowsItsSkeletonWhileTheListLoads() {
        Activity main = openMessageTab();
        int container = com.bytedance.android.homed.decoration.bm_decoration.message.R.id.skeleton_View_container;
        boolean shown = false;
        // One main-looper task at a time: the skeleton is up between the load's start and its answer.
        for (long end = System.currentTimeMillis() + 10_000; !shown && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            ViewGroup skeleton = main.findViewById(container);
            shown = skeleton != null && skeleton.isShown() && skeleton.getChildCount() > 0
                    && ((ViewGroup) skeleton.getChildAt(0)).getChildCount() > 0;
        }
        assertTrue(shown);
        assertTrue(idleUntil(() -> main.findViewById(container).getVisibility() == View.GONE));
    }

    /** On a first start the main page's tip (装修进度已迁至【新家】频道) points at the 新家 tab. */
    @Test
    @SuppressWarnings("unchecked")
    public void theFirstStartsTipPointsAtTheNewHomeTab() {
        // A first start: the tip has not been seen (the flag outlives a test in the app's preference cache).
        com.evsaria.android.utils.common.OnceFlags.setOnceFlag("main_bottom_tip_flutter", true);
        AppStart.launch(app, null);
        android.widget.PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip != null && tip.isShowing() && texts(tip.getContentView()).contains("装修进度已迁至【新家】频道\n点击查看"));
        View anchor = ((java.lang.ref.WeakReference<View>) org.robolectric.util.ReflectionHelpers.getField(tip, "mAnchor")).get();
        assertEquals(java.util.Collections.singletonList("新家"), texts(anchor));
        // The tip goes by itself after 5 s and is not shown again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The links homed://message_page and homed://mine_page open the main page on its message tab and its mine tab. */
    @Test
    public void theMessageAndMineLinksOpenTheirTabs() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        com.ss.android.homed.pm_app_base.scheme.SchemeEntry.open(from, android.net.Uri.parse("homed://message_page"));
        androidx.fragment.app.FragmentActivity messages = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> messages.getSupportFragmentManager().findFragmentByTag("message") != null
                && Screens.shows(messages, "装修进度提醒")));
        com.ss.android.homed.pm_app_base.scheme.SchemeEntry.open(from, android.net.Uri.parse("homed://mine_page"));
        androidx.fragment.app.FragmentActivity mine = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> mine.getSupportFragmentManager().findFragmentByTag("mine") != null
                && Screens.shows(mine, "我的收藏")));
    }

    private Activity openMessageTab() {
        AppStart.launch(app, null);
        // Signed in as the backend's user 10001: the message tab asks for a signed-in user.
        Screens.signIn();
        Activity main = AppStart.launch(app, null);
        assertEquals(MainPageActivity.class, main.getClass());
        ViewGroup tabs = main.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom);
        tabs.getChildAt(2).performClick();
        return main;
    }

    /** The backend's own list (what the route answers from). */
    private static JSONArray systemMessages() throws Exception {
        Backend backend = LocalServer.startForApp().backend();
        Field data = Backend.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((JSONObject) data.get(backend)).getJSONArray("decoration_system_messages");
    }

    private static boolean idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private static List<String> texts(View view) {
        if (view instanceof RecyclerView) {
            // The rows exist once the list is laid out, as on a screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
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
