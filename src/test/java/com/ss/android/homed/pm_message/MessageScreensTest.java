/*
 * Checks, under Robolectric, that the shop service from ServiceLocator starts the message screens.
 * Opening the message centre starts SettingActivity, and closeScheme with type "1" starts
 * InteractionMessageActivity carrying that type. The settings' fourth switch, turned off by a tap,
 * must still be off when the settings open again. Each test first reads the intent the application
 * recorded as started, then builds that activity from the same intent and idles the main looper
 * before asserting.
 */
package com.ss.android.homed.pm_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_message.fragment.interaction.InteractionMessageActivity;
import com.ss.android.homed.pm_message.setting.SettingActivity;
import com.ss.android.homed.pm_message.setting.SettingFragment;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.uikit.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre service, asked for as the program asks for it, opens the message screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @Test
    public void messageCentreOpensTheMessageSettings() {
        // The application itself is the caller, so the started intent is recorded on the
        // application's shadow and read from there.
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.getShopService().openMessageCenter(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        // Runs whatever the activity posted to the main thread during setup before the view
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by raw resource id; the test only requires that a SwitchView exists under it.
        SwitchView fourth = activity.findViewById(2131298243);
        assertNotNull(fourth);
    }

    @Test
    public void messageCentreOpensTheInteractionMessagesOfAType() {
        Application app = RuntimeEnvironment.getApplication();
        // The type string must come through unchanged as the "type" extra, as the assertion below
        // checks.
        ServiceLocator.getShopService().closeScheme(app, "1", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InteractionMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("type"));

        InteractionMessageActivity activity = Robolectric.buildActivity(InteractionMessageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that is not finishing and holds at least one fragment shows it accepted the
        // type and attached its content.
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theSettingsFourthSwitchStaysOffWhenTheSettingsOpenAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Launching the app and signing in come before opening the settings; signOut at the end
        // undoes the sign-in.
        AppStart.launch(app, null);
        Screens.signIn();
        ServiceLocator.getShopService().openMessageCenter(app, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The fourth row (内容推荐) takes the backend's fourth setting (data.json's notify type 4)
        // once both the settings and the notification state have come; a tap turns it off.
        SettingFragment settings = settingsOf(Screens.start(started));
        // Waits for both conditions, since a tap before the listeners are attached, or before the
        // row is bound to setting 4, would not exercise the setting under test.
        assertTrue(Screens.idleUntil(() -> settings.listenersAttached && "4".equals(settings.fourthSwitch.getTag())));
        settings.fourthSwitch.performClick();
        // The screen hands the switch back once the backend has answered (and kept it).
        assertTrue(Screens.idleUntil(() -> settings.getViewModel().getSwitchViewLiveData().getValue() == settings.fourthSwitch));
        Screens.close(settings.getActivity());

        // The same intent opens a fresh SettingActivity, so an off switch can only come from what
        // was kept, not from the closed screen's views.
        SettingFragment again = settingsOf(Screens.start(started));
        assertTrue(Screens.idleUntil(() -> again.listenersAttached && "4".equals(again.fourthSwitch.getTag())));
        assertFalse(again.fourthSwitch.isOn());
        again.fourthSwitch.performClick(); // on again, as the data file has it
        // Waiting for the screen to hand the switch back again lets the restore finish before the
        // activity is closed.
        assertTrue(Screens.idleUntil(() -> again.getViewModel().getSwitchViewLiveData().getValue() == again.fourthSwitch));
        Screens.close(again.getActivity());
        Screens.signOut();
    }

    private static SettingFragment settingsOf(Activity activity) {
        // The casts throw ClassCastException if the activity is not a SettingActivity or the
        // fragment in R.id.container is not a SettingFragment.
        return (SettingFragment) ((SettingActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
