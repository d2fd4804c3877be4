package com.ss.android.homed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.homed.pm_app_base.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test; the plain test run leaves it out): does the host's part and no more.
 * Robolectric makes the application from the manifest; the launcher activity starts (or, given a
 * link, the activity that the app's manifest resolves for it), each activity that it starts is
 * started in turn, and the screen that is left is printed.
 * Run: mvn -q test-compile exec:exec [-Dstart.link=LINK]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The screens launch started in this test (an earlier test's are let go). */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    public static void main(String[] args) {
        // Robolectric loads the test class anew, so the link goes to it as a system property.
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("start.link", args[0]);
        }
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity top = launch(RuntimeEnvironment.getApplication(), System.getProperty("start.link"));
        System.out.println(describe(top));
    }

    /** Starts what Android would start for the launcher (or for the link) and follows it on. */
    public static Activity launch(Application app, String link) {
        STARTED.removeIf(screen -> screen.get().getApplication() != app);
        com.ss.android.homed.localserver.LocalServer.startForApp(); // the app's backend, here
        Intent intent;
        if (link == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("no activity of the app takes " + intent);
        }
        intent.setClassName(app, info.activityInfo.name);
        Activity top = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            top = start(intent);
            intent = next(app);
            if (intent == null && agreeToPrivacyNotice()) {
                intent = next(app);
            }
        }
        return top;
    }

    /** The next activity of the app that it started; what no activity of the app takes (the host's own screen, such as a permission request) is passed over. */
    private static Intent next(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                return next.setClassName(app, info.activityInfo.name);
            }
        }
        return next;
    }

    /** A person starting the app for the first time agrees to the privacy notice that it shows. */
    private static boolean agreeToPrivacyNotice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View agree = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.personal_info_agree) : null;
        if (agree == null) {
            return false;
        }
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            STARTED.add(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the screens launch started in this test, as the user leaving them does. */
    public static void close() {
        for (ActivityController<? extends Activity> screen : STARTED) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    /** Pauses and stops the screens launch started in this test, as the app going to the background does. */
    public static void background() {
        for (ActivityController<? extends Activity> screen : STARTED) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop();
            }
        }
    }

    /** The activity, its fragments and the texts on screen. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName())
                .append(activity.isFinishing() ? " (finished)" : "").append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                out.append("fragment: ").append(fragment.getClass().getName())
                        .append(fragment.isVisible() ? "" : " (hidden)").append('\n');
            }
        }
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(dialog.getClass().getName()).append('\n');
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
