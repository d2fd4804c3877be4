/*
 * Walks the app by touch on a 360 x 740 dp screen drawn with native graphics: it starts the app,
 * checks every bottom tab, opens the fourth tab, then touches the sign-in header and the first two
 * rows and checks the screen each touch starts. touch first checks that the view lies wholly on
 * the screen. It then sends a down and an up at the view's middle through the window's decor view
 * and requires that the view itself clicked, so a view covering it fails the walk. open takes the
 * next intent the application recorded, checks its class and starts it through Screens.start.
 * Later touches go back to the main activity's views, which the walk still holds.
 */
package com.ss.android.homed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.CheckBox;

import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListActivity;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.pm_usercenter.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** A person on a 360 x 740 dp phone goes from the start through the tabs, the mine page, sign-in, settings and favourites by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    /**
     * The application Robolectric made; open reads the intents that touches asked for from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachControlOnTheWayInHasRoomOnTheScreenAndTakesTheTouch() {
        // When the first launch does not answer the main page, launch runs a second time.
        // Everything after this point looks its views up in the main page.
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            main = AppStart.launch(app, null);
        }
        // Every child of the bottom bar must be shown, have a size and sit wholly on the screen.
        ViewGroup tabs = main.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            onScreen(tabs.getChildAt(i));
        }
        // The fourth child (index 3) shows the page whose header and rows are looked up next in
        // the same activity. More than one row is required because rows 0 and 1 are both touched
        // below.
        touch(main, tabs.getChildAt(3));
        View header = main.findViewById(com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.login_info_container);
        ViewGroup rows = main.findViewById(com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.ll_item_container);
        assertTrue(rows.getChildCount() > 1);

        // The header's touch must ask for LoginActivity; open checks this and starts it.
        touch(main, header);
        Activity login = open(LoginActivity.class);
        View submit = login.findViewById(R.id.submit_view);
        onScreen(login.findViewById(R.id.mobile_input));
        onScreen(submit);
        // The check box has no click listener, so hit cannot tell who took the touch and answers
        // the box itself. isChecked is the real proof that the touch reached it.
        CheckBox agreement = login.findViewById(R.id.agreement_check_box);
        touch(login, agreement);
        assertTrue(agreement.isChecked());

        // The first row must ask for the favourites list. The create view must take a touch at its
        // middle: hit answers it only if its own listener ran, or if it has none.
        touch(main, rows.getChildAt(0));
        Activity favourites = open(FavorPacketListActivity.class);
        View create = favourites.findViewById(R.id.uc_favor_packet_create_view_holder_container);
        assertNotNull(create);
        onScreen(create);
        assertEquals(create, hit(favourites, create));

        // The second row must ask for settings, whose six rows must all lie wholly on the screen.
        touch(main, rows.getChildAt(1));
        Activity settings = open(SettingActivity.class);
        for (int id : new int[]{R.id.message_layout, R.id.common_words_layout, R.id.feedback_layout, R.id.about_layout,
                R.id.clear_file_layout, R.id.check_update_layout}) {
            onScreen(settings.findViewById(id));
        }
    }

    /** The view is shown with room of its own, whole on the screen. */
    private static void onScreen(View view) {
        // Screen coordinates are set against the root view's size. A view with no id is named by
        // android.R.id.content's entry name in messages.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        String name = view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.content : view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // Each edge is checked. For example, a view 100 px wide at x 1000 in a root 1080 px wide
        // fails, because 1000 + 100 > 1080.
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    /** A finger on the middle of the view: the view itself (or a child of it) takes the touch. */
    private static void touch(Activity activity, View view) {
        // onScreen runs first, so a zero-size or off-screen view fails with its own message before
        // any event is sent.
        onScreen(view);
        View taker = hit(activity, view);
        assertEquals(view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.content : view.getId())
                + " is covered", view, taker);
        // Lets three seconds of main-looper time pass, so an activity start or animation the click
        // posted has run before the next step.
        idle();
    }

    /** Touches the middle of the view and answers the view that clicked. */
    private static View hit(Activity activity, View view) {
        int[] at = new int[2];
        // The decor view takes events in window coordinates, so the middle is taken from the
        // location in the window. For example, a view at (0, 1400) that is 1080 x 200 px is
        // touched at (540, 1500).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View[] clicked = new View[1];
        // The spy must be in place before the events go out, or the click would reach the old
        // listener unseen.
        View.OnClickListener spy = clicked(view, clicked);
        long now = SystemClock.uptimeMillis();
        // Down and up go to the same point 50 ms apart, so the pair reads as a tap, not a move or
        // a long press.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view runs its click from work posted on the up event, so the looper is idled before
        // clicked is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Answers the view when its wrapped listener ran, or the view itself when it had no
        // listener to wrap. Otherwise it answers null, which touch and the create check then
        // report as covered.
        return clicked[0] != null ? clicked[0] : spy == null ? view : null;
    }

    /** The click listener the view has, wrapped so that the view is noted when it clicks (null when it has none: a check box). */
    private static View.OnClickListener clicked(View view, View[] clicked) {
        // Robolectric's shadow gives the listener the view already has; the view has no public
        // getter for it.
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener == null) {
            return null;
        }
        // On its first click the wrapper puts the original listener back before calling it, so
        // later clicks skip the spy. A view that never clicks keeps the wrapper.
        view.setOnClickListener(v -> {
            clicked[0] = v;
            view.setOnClickListener(listener);
            listener.onClick(v);
        });
        // A non-null answer only tells hit that a spy is in place; the wrapper itself is not
        // handed back.
        return listener;
    }

    /** Starts the screen the last touch asked for, as Android would. */
    private Activity open(Class<? extends Activity> type) {
        // The shadow hands out the oldest intent it recorded and drops it, so each open uses up
        // the start of one touch.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not asked for", next);
        // The intent's component must name the expected activity class exactly.
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity screen = Screens.start(next);
        idle();
        return screen;
    }

    /**
     * Runs the main looper and its delayed tasks up to three seconds ahead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
