package com.bytedance.android.homed.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.flutter.vessel.panel.FlutterInfoPanelActivity;
import com.evsaria.android.utils.constants.ConstantsHM;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab's Flutter debug entry (shown in debug builds) opens the vessel's info panel by its route. */
@RunWith(RobolectricTestRunner.class)
public class FlutterDebugEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void releaseBuild() {
        ConstantsHM.DEBUG = false;
    }

    @Test
    public void theDebugEntryOpensTheFlutterInfoPanel() {
        Intent next = tapDebugEntry(app, com.bytedance.android.homed.decoration.bm_decoration.mine.R.id.flutter_dev_enter);
        assertEquals(FlutterInfoPanelActivity.class.getName(), next.getComponent().getClassName());
        Activity panel = Screens.start(next);
        assertTrue(Screens.idleUntil(() -> Screens.shows(panel, "Engine信息")));
    }

    /** Opens the mine tab of a debug build and taps its debug entry with that id; the intent it starts. */
    public static Intent tapDebugEntry(Application app, int entryId) {
        Activity main = AppStart.launch(app, null);
        if (!(main instanceof MainPageActivity)) {
            main = AppStart.launch(app, null);
        }
        // A debug build: the start turned the flag off, as a release build has it.
        ConstantsHM.DEBUG = true;
        ((ViewGroup) main.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom)).getChildAt(3).performClick();
        Activity shown = main;
        assertTrue(Screens.idleUntil(() -> shown.findViewById(entryId) != null && shown.findViewById(entryId).getVisibility() == View.VISIBLE));
        Screens.pastDoubleClick(); // the tab's tap was on this screen too (DoubleClickGuard: 500 ms)
        main.findViewById(entryId).performClick();
        return shadowOf(app).getNextStartedActivity();
    }
}
