/*
 * Drives the house-type create page end to end under Robolectric. The app is launched, and the
 * city selector is started with request code 1002; it must start CreateHouseTypeActivity, which is
 * then built from that very intent. A picture file is written to the cache directory and handed
 * back through ChooserManager as if picked. The agreement box is then checked and publish is
 * clicked. The test waits for the page to finish, then checks its result and the next screen it
 * started.
 */
package com.ss.android.homed.pm_operate.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.homed.decoration.R;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl;
import com.ss.android.homed.pm_chooser.manager.ChooserManager;
import com.ss.android.homed.pm_operate.OperateService;
import com.ss.android.homed.pm_operate.diagnosis.diagnosismy.DiagnosisMyActivity;
import com.ss.android.homed.pm_operate.diagnosis.housetype.CreateHouseTypeActivity;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * The house-type create page, opened as the home list's upload action opens it (the operate
 * service's city selector, request 1002): a floor plan picked through the chooser is uploaded and
 * sent to the backend, and the page answers with the city and opens the user's diagnoses.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateHouseTypeTest {

    @Test
    public void aPickedFloorPlanIsSentAndThePageAnswersWithTheCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        OperateService.getInstance().getCitySelector().requestCode(1002).start(from);
        // getNextStartedActivityForResult pops the oldest start-for-result recorded on the
        // launching activity, so it is read before anything else is started from it.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CreateHouseTypeActivity.class.getName(), started.intent.getComponent().getClassName());
        // setup() runs the page up to resumed and visible, so its views exist right after; the
        // controller is kept so the finally block can tear the page down.
        ActivityController<CreateHouseTypeActivity> screen = Robolectric.buildActivity(CreateHouseTypeActivity.class, started.intent).setup();
        try {
            Activity page = screen.get();
            RecyclerView grid = page.findViewById(R.id.rv_upload_house_type);
            // The grid fills asynchronously; Screens.idleUntil answers whether the condition came
            // true, and the assert turns a timeout into a failure.
            assertTrue(Screens.idleUntil(() -> grid.getChildCount() > 0));

            // The add cell opens the chooser; the chooser hands the picked picture back as its own
            // "done" does.
            grid.getChildAt(0).performClick();
            // The first cell's click must start the chooser from the page itself; that intent
            // carries the call code the delivery below passes back.
            Intent chooser = shadowOf(page).getNextStartedActivity();
            assertNotNull(chooser);
            // The picked picture points at a real file in the app's cache directory, written
            // before it is delivered.
            File plan = new File(app.getCacheDir(), "plan.jpg");
            try (FileOutputStream out = new FileOutputStream(plan)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            MediaModel picture = new MediaModel(8L);
            picture.setFilePath(plan.getPath());
            // (the chooser's page, which the pick closes)
            Activity chooserPage = Robolectric.buildActivity(Activity.class).setup().get();
            // The call code is read from the chooser intent's "extra" bundle and passed back, so
            // the delivery matches the pick the page started.
            ChooserManager.getInstance().deliverImages(chooserPage, Collections.singletonList(new ChooserModelImpl(picture)),
                    chooser.getBundleExtra("extra").getInt("params_call_code"));

            ((CheckBox) page.findViewById(R.id.check_agreement)).setChecked(true);
            page.findViewById(R.id.btn_publish).performClick();
            // Publishing works asynchronously, so the main looper is idled until the page
            // finishes; only then are its result and next start recorded.
            assertTrue(Screens.idleUntil(page::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // Only the presence of the city extra is checked, not its value.
            assertTrue(shadowOf(page).getResultIntent().hasExtra("extra_select_city_result"));
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(DiagnosisMyActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Pausing, stopping and destroying in finally releases the page even when an assertion
            // above fails.
            screen.pause().stop().destroy();
        }
    }
}
