package com.ss.android.homed.pm_operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.homed.decoration.R;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.image.TextureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.Backend;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_chooser.choose.view.activity.ChooseActivity;
import com.ss.android.homed.pm_operate.diagnosis.diagnosismy.DiagnosisMyActivity;
import com.ss.android.homed.pm_operate.diagnosis.housetype.CreateHouseTypeActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The home list's upload entry opens the house-type create page; a floor plan picked in the
 * chooser is uploaded and the request posted, the backend keeps it and the page hands on to the
 * user's diagnoses.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseTypeCreateTest {

    /** The last start for a result of the given screen (the started-activity record is shared: earlier starts are passed over). */
    private static ShadowActivity.IntentForResult nextStarted(Activity from, Class<?> screen) {
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                found = next;
            }
        }
        assertTrue(screen.getSimpleName() + " was not started", found != null);
        return found;
    }

    @Test
    public void aPostedFloorPlanIsKeptByTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app, null, null, false);
        }
        // The chooser's grid asks the GPU for its largest texture; answered as on a phone (see ChooserPicturesTest).
        TextureUtils.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(int methodNumber, Object[] args, Object receiver, boolean isStatic) {
                return methodNumber == 80109;
            }

            @Override
            public Object accessDispatch(int methodNumber, Object[] args, Object receiver, boolean isStatic) {
                return 4096;
            }
        };
        File plan = new File(app.getCacheDir(), "plan.jpg");
        try (FileOutputStream out = new FileOutputStream(plan)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ChooserPicturesTest.PICTURES.clear();
        ChooserPicturesTest.PICTURES.add(plan);
        Robolectric.setupContentProvider(ChooserPicturesTest.MediaStoreOfThePhone.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity from = AppStart.launch(app, null);
        // As the home list's upload action (HomeDiagnosisListViewModel4Fragment.showActionDialog).
        OperateService.getInstance().getCitySelector().withFragment(null).requestCode(1002).start(from);
        ShadowActivity.IntentForResult started = nextStarted(from, CreateHouseTypeActivity.class);
        assertEquals(1002, started.requestCode);
        ActivityController<CreateHouseTypeActivity> page = Robolectric.buildActivity(CreateHouseTypeActivity.class, started.intent).setup();
        ActivityController<ChooseActivity> chooser = null;
        try {
            RecyclerView grid = page.get().findViewById(R.id.rv_upload_house_type);
            assertTrue(Screens.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null));
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();

            ShadowActivity.IntentForResult choose = nextStarted(page.get(), ChooseActivity.class);
            chooser = Robolectric.buildActivity(ChooseActivity.class, choose.intent).setup();
            RecyclerView media = chooser.get().findViewById(com.ss.android.homed.pm_chooser.R.id.chooser_media_list);
            assertTrue(Screens.idleUntil(() -> media.findViewHolderForAdapterPosition(0) != null));
            media.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(Screens.idleUntil(() -> grid.getAdapter().getItemViewType(0) == 2));

            String description = "三室两厅，主卧带卫生间，想把次卧改成衣帽间";
            ((EditText) page.get().findViewById(R.id.et_house_type_desc)).setText(description);
            ((CheckBox) page.get().findViewById(R.id.check_agreement)).setChecked(true);
            page.get().findViewById(R.id.btn_publish).performClick();
            assertTrue("the page did not finish after publishing", Screens.idleUntil(page.get()::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
            boolean myDiagnoses = false;
            for (android.content.Intent next; (next = shadowOf(page.get()).getNextStartedActivity()) != null; ) {
                myDiagnoses |= DiagnosisMyActivity.class.getName().equals(next.getComponent().getClassName());
            }
            assertTrue("the user's diagnoses were not opened", myDiagnoses);

            Field data = Backend.class.getDeclaredField("data");
            data.setAccessible(true);
            JSONArray diagnoses = ((JSONObject) data.get(LocalServer.startForApp().backend())).getJSONArray("diagnoses");
            JSONObject request = diagnoses.getJSONObject(diagnoses.length() - 1).getJSONObject("request");
            assertEquals(description, request.getString("content"));
            assertTrue(request.toString(), request.getJSONArray("image_list").getJSONObject(0).getString("url").startsWith("https://upload.homed.local/"));
        } finally {
            if (chooser != null) {
                chooser.pause().stop().destroy();
            }
            page.pause().stop().destroy();
        }
    }
}
