package com.ss.android.homed.pm_usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.localserver.Backend;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.thirdlogin.AccountHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** What the user-centre screen tests share: running the main looper, starting screens, reading them, a session. */
public final class Screens {
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    private Screens() {
    }

    /** Runs the main looper (where results arrive) until done, 10 s at most; answers done. */
    public static boolean idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
            OPEN.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes a screen started here, as the user leaving it does: it is destroyed and lets go of the app's listeners. */
    public static void close(Activity activity) {
        for (ActivityController<? extends Activity> screen : OPEN) {
            if (screen.get() == activity) {
                screen.pause().stop().destroy();
                OPEN.remove(screen);
                return;
            }
        }
    }

    /**
     * The screens started here are left as the user leaves them, so that the sign-in state
     * listeners of an earlier test's pages (the app's singletons outlive a test) don't act in this one.
     */
    private static void closeAll() {
        for (ActivityController<? extends Activity> screen : OPEN) {
            if (!screen.get().isDestroyed()) {
                try {
                    screen.pause().stop().destroy();
                } catch (IllegalStateException e) {
                    // A screen of an earlier test: its window went with that test's main looper
                    // once the screen's own onDestroy had run.
                }
            }
        }
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the view and its children show. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The first text view under view whose text is text, or null. */
    public static View find(View view, String text) {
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

    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Whether the packet list shows the text once scrolled to its last row, where a new packet goes (earlier tests' packets stay on the backend). */
    public static boolean showsLastPacket(Activity packetList, String text) {
        RecyclerView list = packetList.findViewById(R.id.packet_recycler_view);
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shows(packetList, text);
    }

    /** Whether the list shows the text on one of its rows, scrolled to from its last row up (earlier tests' packets stay on the backend). */
    public static boolean showsInList(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int at = list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 1; at >= 0; at--) {
            list.scrollToPosition(at);
            shadowOf(Looper.getMainLooper()).idle();
            if (shows(activity, text)) {
                return true;
            }
        }
        return shows(activity, text);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * User 10001 of the backend's data is signed in, as after a sign-in on a phone: the account SDK
     * (a stand-in that can't sign anyone in here) holds the session, and the app then loads the
     * user's profile from the backend as its sign-in does.
     */
    public static void signIn() {
        signIn("10001");
    }

    /** Signs that user in, in the app and as the backend's session user (a designer or business acting on its own page); signOut goes back to 10001. */
    public static void signIn(String user) {
        closeAll();
        backendSession(user);
        ServiceLocator.getUserCenterService();
        com.bytedance.sdk.account.api.e.get().a(true);
        com.bytedance.sdk.account.api.e.get().a(Long.parseLong(user));
        AccountHelper.loadUserDetail(user, null);
        idleUntil(() -> UserCenterManager.getInstance().getUserInfo() != null);
    }

    private static void backendSession(String user) {
        try {
            backendData().put("session_user", user);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts a kept list of the backend back as it was (its text before), for the other tests: the backend is one per run. */
    public static void putBack(org.json.JSONArray kept, String before) throws org.json.JSONException {
        org.json.JSONArray was = new org.json.JSONArray(before);
        while (kept.length() > 0) {
            kept.remove(0);
        }
        for (int i = 0; i < was.length(); i++) {
            kept.put(was.get(i));
        }
    }

    /** The backend's kept data (the data file's, as the app has changed it). */
    public static org.json.JSONObject backendData() {
        try {
            java.lang.reflect.Field data = Backend.class.getDeclaredField("data");
            data.setAccessible(true);
            return (org.json.JSONObject) data.get(LocalServer.startForApp().backend());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the screen for a moment, as a user waits before tapping again: the app's double-click guard (DoubleClickGuard) drops a tap within 500 ms of the last one on a screen. */
    public static void pastDoubleClick() {
        long end = System.currentTimeMillis() + 600;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** One of the sets the backend keeps and answers from ("favourites" by user, "diggs" by article, ...). */
    @SuppressWarnings("unchecked")
    public static Map<String, Set<String>> kept(String name) {
        try {
            java.lang.reflect.Field sets = Backend.class.getDeclaredField(name);
            sets.setAccessible(true);
            return (Map<String, Set<String>>) sets.get(LocalServer.startForApp().backend());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks the city on the app's city page, opened as the house-info forms open it: it becomes the current city. */
    public static void pickCity(Activity from, String name) {
        UserCenterManager.getInstance().openCityPage(from, null, null);
        Activity page = start(shadowOf(from).getNextStartedActivity());
        idleUntil(() -> find(page.getWindow().getDecorView(), name) != null);
        find(page.getWindow().getDecorView(), name).performClick();
        close(page);
    }

    /** The user signs out as the settings' sign-out does. */
    public static void signOut() {
        closeAll();
        AccountHelper.logout();
        idleUntil(() -> !UserCenterManager.getInstance().isLoggedIn());
        backendSession("10001");
    }
}
