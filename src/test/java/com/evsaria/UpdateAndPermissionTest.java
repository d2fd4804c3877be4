package com.evsaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.evsaria.android.module.update.impl.UpdateActivity;
import com.evsaria.android.module.update.impl.UpdateDialog;
import com.evsaria.android.tracking.ResultCallback;
import com.evsaria.android.tracking.update.UpdateManager;
import com.evsaria.android.utils.permission.request.PermissionRequestActivity;
import com.evsaria.android.utils.permission.request.PermissionsRequest;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.app.MainHelper;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;

import com.ss.android.homed.localserver.Backend;
import com.ss.android.homed.localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The update module: the main screen's update check against the backend downloads the release
 * (its notification opens UpdateActivity) and offers its install, and quitting shows the forced-update
 * dialog with the release's title;
 * the permission screen asks Android for what a request from outside a screen needs and answers the
 * asker.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final Field backendData;

    static {
        try {
            backendData = Backend.class.getDeclaredField("data");
            backendData.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theUpdateCheckDownloadsTheBackendsReleaseAndQuittingOffersItsInstall() throws Exception {
        Activity main = AppStart.launch(app, null);
        // Robolectric reads no package archive and installs the app unsigned: the test tells the
        // package manager that the app is signed and that the downloaded file is the app signed alike
        PackageManager pm = app.getPackageManager();
        android.content.pm.Signature[] key = {new android.content.pm.Signature("0a0b")};
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        java.io.File apk = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/files/update.apk");
        android.content.pm.PackageInfo archive = new android.content.pm.PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = key;
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

        // What MainHelper.onAppStart does when the settings allow automatic updates (the data
        // file's settings turn them off at the start): check, then hand the result to its listener,
        // which starts the download (here once the check has answered)
        UpdateManager update = ServiceLocator.getSupService();
        assertNotNull(update);
        Field listener = MainHelper.class.getDeclaredField("mOnVersionRefreshListener");
        listener.setAccessible(true);
        update.initialize(main);
        waitFor(update::isUpdateAvailable); // the backend's release is newer than this install
        update.setResultCallback((ResultCallback) listener.get(MainHelper.INSTANCE));

        // the download's progress notification opens UpdateActivity; it ends with the backend's
        // file on the device's storage and a notification that hands it to the installer
        Intent fromNotification = waitForNotificationOpening(UpdateActivity.class);
        Intent install = waitForNotificationOpening(null);
        assertEquals("content", install.getData().getScheme()); // through the app's file provider
        JSONObject served = ((JSONObject) backendData.get(LocalServer.startForApp().backend())).getJSONObject("app_release");
        assertEquals(served.getInt("size"), apk.length());

        // back twice quits, and quitting offers the update
        MainHelper.INSTANCE.onBackPressed();
        MainHelper.INSTANCE.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("发现新版本 9.0.0", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals(served.getString("already_download_tips"), ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        assertTrue(update.isForceUpdate());

        // its update button hands the downloaded file to the installer (no new download; the
        // install notification goes); UpdateActivity shows the release's dialog again
        dialog.findViewById(R.id.rl_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(install.getData(), installer.getData()); // the installer is started with the file
        assertEquals("android.intent.action.INSTALL_PACKAGE", installer.getAction());
        assertTrue(!update.isDownloading() && apk.isFile());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification left : shadowOf(notifications).getAllNotifications()) {
            assertTrue(left.contentIntent == null || !"android.intent.action.INSTALL_PACKAGE".equals(shadowOf(left.contentIntent).getSavedIntent().getAction()));
        }
        ActivityController<UpdateActivity> opened = Robolectric.buildActivity(UpdateActivity.class, fromNotification).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(again), again instanceof UpdateDialog && again.isShowing());
        assertEquals("发现新版本 9.0.0", ((TextView) again.findViewById(R.id.text_title)).getText().toString());
        again.dismiss();
        opened.pause().stop().destroy();

        // the update state is the process's: once the backend has no newer release, a check clears it
        JSONObject data = (JSONObject) backendData.get(LocalServer.startForApp().backend());
        Object release = data.remove("app_release");
        try {
            waitFor(() -> !update.isDownloading());
            update.initialize(main);
            waitFor(() -> !update.isUpdateAvailable() && !update.isDownloading());
        } finally {
            data.put("app_release", release);
        }
    }

    @Test
    public void aRequestFromOutsideAScreenAsksThroughThePermissionScreenAndAnswersGrantedOrDenied() {
        List<String> answers = new ArrayList<>();
        PermissionCallback2 asker = new PermissionCallback2() {
            @Override
            public void onPermissionsGranted(String... permissions) {
                answers.add("granted " + String.join(",", permissions));
            }

            @Override
            public void onPermissionsDenied(String... permissions) {
                answers.add("denied " + String.join(",", permissions));
            }
        };
        PermissionsRequest.with(app).request(asker, Manifest.permission.CAMERA);
        PermissionRequestActivity page = answer(false);
        assertEquals("[denied android.permission.CAMERA]", answers.toString());
        assertTrue(page.isFinishing());

        answers.clear();
        PermissionsRequest.with(app).request(asker, Manifest.permission.CAMERA);
        page = answer(true);
        assertEquals("[granted android.permission.CAMERA]", answers.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPermissionScreenRecreatedWhileAndroidAsksReportsNoAnswerYet() {
        List<String> answers = new ArrayList<>();
        PermissionCallback2 asker = new PermissionCallback2() {
            @Override
            public void onPermissionsDenied(String... permissions) {
                answers.add("denied " + String.join(",", permissions));
            }
        };
        PermissionsRequest.with(app).request(asker, Manifest.permission.CAMERA);
        ActivityController<PermissionRequestActivity> controller = Robolectric.buildActivity(PermissionRequestActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate(); // the device turns while Android's dialog is up
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", answers.toString());
        assertNotNull(shadowOf(controller.get()).getLastRequestedPermission());
    }

    /** Opens the permission screen that the request started and answers Android's dialog. */
    private PermissionRequestActivity answer(boolean grant) {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !PermissionRequestActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity(); // e.g. the settings page after "don't ask again"
        }
        assertNotNull("the permission screen was not started", next);
        assertEquals(PermissionRequestActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PermissionRequestActivity> controller = Robolectric.buildActivity(PermissionRequestActivity.class, next).setup();
        PermissionRequestActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertNotNull("Android was not asked", asked);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Runs the main looper a task at a time until a posted notification's tap opens the given screen (null: the installer). */
    private Intent waitForNotificationOpening(Class<?> screen) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                Intent intent = notification.contentIntent == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
                if (screen == null ? intent != null && "android.intent.action.INSTALL_PACKAGE".equals(intent.getAction())
                        : intent != null && intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        throw new AssertionError("no notification opens " + (screen == null ? "the installer" : screen.getName()));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("not within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
