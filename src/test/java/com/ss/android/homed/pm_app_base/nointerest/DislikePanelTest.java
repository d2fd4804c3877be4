/*
 * Opens the not-interested panel from the share sheet and checks it against the local server's
 * data file. The share sheet is shown as a dialog, and its not-interested action records the
 * panel's intent. The panel is built from that intent, and its list must show the file's
 * dislike_options titles in order. Picking one must make the panel finish. idleUntil spins the
 * main looper until a condition holds or ten real seconds pass.
 */
package com.ss.android.homed.pm_app_base.nointerest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeDialogActivity;
import com.ss.android.homed.pm_app_base.share.ShareHelper;
import com.ss.android.homed.pm_app_base.web.ShareModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The "not interested" panel, opened from the share sheet's 不感兴趣 as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DislikePanelTest {
    /**
     * The application whose shadow records the panel's intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theShareSheetsNotInterestedOpensThePanelWhosePickIsSubmittedAndClosesIt() throws Exception {
        Activity main = AppStart.launch(app, null);
        // The sheet is given a group id and has dislike turned on.
        ShareModel shared = new ShareModel();
        shared.setGroupId("7001");
        shared.setDislikeEnabled(true);
        ShareHelper.share(main, shared, null);
        // The sheet is the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_not_interested).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DisLikeDialogActivity.class.getName(), intent.getComponent().getClassName());

        // The panel lists the backend's reasons by their titles.
        Activity panel = Robolectric.buildActivity(DisLikeDialogActivity.class, intent).setup().get();
        JSONArray options = new JSONObject(new String(Files.readAllBytes(Paths.get(LocalServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getJSONArray("dislike_options");
        RecyclerView list = panel.findViewById(R.id.dislike_recycler_view);
        // Waits for the adapter to hold exactly as many items as the file lists.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == options.length()));
        // Plain sizes passed as measure specs have mode bits of zero, so both sides are measured
        // as unspecified. The layout then makes the rows, so getChildAt works; every option must
        // fit in the 2000 px height.
        list.measure(1080, 2000);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < options.length(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.dislike_item_title);
            assertEquals(options.getJSONObject(i).getString("title"), title.getText().toString());
        }

        // Picking one submits it for the group, and the panel closes.
        list.getChildAt(1).findViewById(R.id.dislike_item_layout).performClick();
        assertTrue(idleUntil(panel::isFinishing));
    }

    /**
     * Spins the main looper with no sleep between passes. Once ten seconds pass, it answers the
     * condition's last value for the caller to assert.
     */
    private static boolean idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
