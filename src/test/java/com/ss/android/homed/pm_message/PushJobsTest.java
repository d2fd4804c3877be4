package com.ss.android.homed.pm_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.push.PushHolder;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_message.fragment.system.SystemRecommendActivity;
import com.ss.android.homed.pm_push.PushAccountSyncProvider;
import com.ss.android.homed.pm_push.account.AccountSyncService;
import com.ss.android.homed.pm_push.account.AuthenticatorService;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.shell.utils.RedBadgePrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push handling: a tapped push opens its page through the opener the push service hands the push
 * SDK at init, an arriving push's badge count is kept by the badge handler handed with it, and the
 * sync account that push init registers is served by the app's authenticator and sync adapter
 * services.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedPushOpensItsPageWithItsData() throws Exception {
        AppStart.launch(app, null);
        Screens.signIn();
        JSONObject payload = new JSONObject().put("id", 88001).put("title", "审核结果")
                .put("open_url", "homed://page_system_tips?message_id=7001");
        // As the push SDK hands a tapped notification to the host's opener.
        PushHolder.get().onNotificationClick(app, 1, payload);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Uri.parse("homed://page_system_tips?message_id=7001"), opened.getData());
        assertEquals(88001L, opened.getLongExtra("msg_id", 0));

        Activity page = AppStart.launch(app, opened.getDataString());
        assertEquals(SystemRecommendActivity.class, page.getClass());
        MessageFlowTest.idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(page.getWindow().getDecorView(), "你的装修日记已通过审核") != null);
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(page.getWindow().getDecorView(), "你的装修日记已通过审核"));
        Screens.signOut();
    }

    @Test
    public void aPushedMessagesBadgeCountIsKeptByThePushServicesBadgeHandler() throws Exception {
        AppStart.launch(app, null);
        // As the push SDK hands an arriving message to the host's badge handler.
        PushHolder.get().onPushMessage(app, 1, new JSONObject().put("id", 88002).put("title", "新的回复").put("badge", 7));
        assertEquals(7, RedBadgePrefs.getCount());
    }

    @Test
    public void theSyncAccountIsServedByTheAppsAuthenticatorAndSyncAdapter() {
        PushAccountSyncProvider provider = new PushAccountSyncProvider();
        provider.enableAccountSync(app);
        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getPackageName());
        assertEquals(1, accounts.length);
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], provider.getAuthority()));

        // The system finds and binds the services by the actions the account framework uses.
        assertBinds("android.accounts.AccountAuthenticator", AuthenticatorService.class);
        assertBinds("android.content.SyncAdapter", AccountSyncService.class);
    }

    private void assertBinds(String action, Class<? extends Service> type) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(type.getName(), found.get(0).serviceInfo.name);
        assertTrue(found.get(0).serviceInfo.metaData.containsKey(action));
        assertNotNull(Robolectric.buildService(type, intent).create().get().onBind(intent));
    }
}
