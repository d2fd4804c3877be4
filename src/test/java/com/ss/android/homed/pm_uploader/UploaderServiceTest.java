/*
 * Launches the app under Robolectric and submits one empty temporary picture through the feed
 * service's submitTask. It records, in a shared AtomicReference, which of the four upload
 * callbacks fires. The test then runs the main loop through Screens.idleUntil until some outcome
 * is recorded and expects it to be "failed". Each callback stores its own word, so a success,
 * pause or cancel fails the final assert with that word instead of passing.
 */
package com.ss.android.homed.pm_uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pi_basemodel.upload.UploadItem;
import com.ss.android.homed.pi_basemodel.upload.UploadItemList;
import com.ss.android.homed.pi_basemodel.upload.UploadListenerAdapter;
import com.ss.android.homed.pi_basemodel.upload.UploadWork;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_operate.diagnosis.bean.SourceData;
import com.ss.android.homed.pm_operate.diagnosis.bean.UploadSourceItem;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** The uploader service reports how an upload ended. */
@RunWith(RobolectricTestRunner.class)
public class UploaderServiceTest {

    @Test
    public void anUploadTheBackendRefusesIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        // An empty file: the backend's upload route refuses it.
        File picture = File.createTempFile("empty", ".jpg", app.getCacheDir());
        SourceData source = new SourceData();
        source.add(new UploadSourceItem(picture.getPath()));
        // An AtomicReference is used because the anonymous listener can only capture effectively
        // final locals. It stays null until a callback runs, which is the condition idleUntil
        // waits for.
        AtomicReference<String> outcome = new AtomicReference<>();
        // Each override sets a different word, so the final assert reports which ending actually
        // happened.
        ServiceLocator.getFeedService().submitTask(source, new UploadListenerAdapter() {
            public void onUploadSucceeded(UploadWork work, UploadItemList<? extends UploadItem> data) {
                outcome.set("succeeded");
            }

            public void onUploadPaused(UploadWork work, UploadItemList<? extends UploadItem> data) {
                outcome.set("paused");
            }

            public void onUploadFailed(UploadWork work, UploadItemList<? extends UploadItem> data) {
                outcome.set("failed");
            }

            public void onUploadCancelled(UploadWork work, UploadItemList<? extends UploadItem> data) {
                outcome.set("cancelled");
            }
        });
        // The outcome is read only after idleUntil reports that some callback ran. Asserting its
        // result keeps a listener that never fires from reaching the equality check with null.
        assertTrue(Screens.idleUntil(() -> outcome.get() != null));
        assertEquals("failed", outcome.get());
    }
}
