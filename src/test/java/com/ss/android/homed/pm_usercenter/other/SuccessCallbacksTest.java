/*
 * Two tests of results that come back on the success path. The first starts the business info page
 * the way the brand business page does and waits for the backend's introduction text. The second
 * uploads a small temporary picture through OperateService and waits until either listener method
 * records an outcome. The test then checks that the result is a URL under the upload host. Either
 * way, the result travels through Screens.idleUntil, which idles until the page or callback has
 * answered.
 */
package com.ss.android.homed.pm_usercenter.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pi_basemodel.upload.UploadData;
import com.ss.android.homed.pi_basemodel.upload.UploadItem;
import com.ss.android.homed.pi_basemodel.upload.UploadWork;
import com.ss.android.homed.pm_operate.OperateService;
import com.ss.android.homed.pm_operate.diagnosis.bean.SourceData;
import com.ss.android.homed.pm_operate.diagnosis.bean.UploadSourceItem;
import com.ss.android.homed.pm_operate.diagnosis.housetype.UploadWorkListener;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.other.subpage.info.activity.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** Answers that arrive on the success path: a business's info page, and a finished upload. */
@RunWith(RobolectricTestRunner.class)
public class SuccessCallbacksTest {

    @Test
    public void theBusinessInfoPageShowsTheBackendsInfo() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        // As BrandBusinessHomeViewModel.openBusinessInfo: user, company, organization, brand type 3.
        InfoActivity.startInfoActivity(from, "10004", "30001", "40001", 3, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Screens.start(intent);
        // The text is loaded from the backend after start, so the test idles until it shows.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "十年专注整装，木作自产自装")));
        Screens.close(page);
    }

    @Test
    public void aFinishedUploadReachesTheSuccessCallbackWithTheBackendsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        // The file sits in the app's cache directory, so the upload reads a real path.
        File picture = File.createTempFile("plan", ".jpg", app.getCacheDir());
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // As the diagnosis create page sends its pictures.
        SourceData source = new SourceData();
        source.add(new UploadSourceItem(picture.getPath()));
        // The reference stays null until one listener method runs, which is what the wait below
        // checks for.
        AtomicReference<String> outcome = new AtomicReference<>();
        OperateService.getInstance().upload(source, new UploadWorkListener() {
            public void onUploadSuccess(UploadWork work, UploadData<? extends UploadItem> data) {
                // The success path records the title of the first item's payload, which the test
                // expects to hold the uploaded file's URL.
                outcome.set(data.get(0).getPayload().getTitle());
            }

            public void onUploadFailed(UploadWork work, UploadData<? extends UploadItem> data) {
                // On failure the outcome is "failed", which fails the prefix check below and is
                // shown as its message.
                outcome.set("failed");
            }
        });
        assertTrue(Screens.idleUntil(() -> outcome.get() != null));
        // Passing the outcome as the message shows the actual value, whether "failed" or another
        // URL, when the check fails.
        assertTrue(outcome.get(), outcome.get().startsWith("https://upload.homed.local/homed/"));
    }
}
