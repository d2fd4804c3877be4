package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bytedance.sdk.account.AccountStandIn;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.localserver.Backend;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_app_base.MainTabActivity;
import com.ss.android.homed.pm_usercenter.account.AccountSettingActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.loginmini.LoginMiniActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** The account screens reached the way the app reaches them: the cancel flow, the short sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJoinsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        Screens.signOut();
    }

    private Activity next(Class<? extends Activity> expected) {
        assertTrue(Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.start(intent);
    }

    /** A person's taps on one screen come more than its double-tap guard's half second apart. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    @Test
    public void anAgreedCancelIsCheckedByTheBackendConfirmedAndSignsTheUserOut() throws Exception {
        AppStart.launch(app, null);
        Screens.signIn();
        // Nothing in the app opens the account settings yet (README): the test starts them.
        Screens.start(new Intent(app, AccountSettingActivity.class)).findViewById(R.id.item_advanced).performClick();
        next(com.ss.android.homed.pm_usercenter.account.advanced.AdvancedSettingActivity.class)
                .findViewById(R.id.cancel_account_layout).performClick();
        CancelAccountActivity cancel = (CancelAccountActivity) next(CancelAccountActivity.class);
        ((CheckBox) cancel.findViewById(2131296525)).setChecked(true);
        cancel.findViewById(2131298697).performClick();
        // The phone user's code goes through the account SDK, which turns it down here.
        assertTrue(Screens.idleUntil(() -> AccountStandIn.UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast())));

        // As the verification pages go on once the SDK has passed the code.
        cancel.openCancelCheckFragment();
        assertTrue(Screens.idleUntil(() -> Screens.shows(cancel, "2. 账号状态") && Screens.shows(cancel, "账号无未结清的款项")));
        TextView action = cancel.findViewById(R.id.action_button);
        assertEquals("下一步", action.getText().toString());
        tap(action);
        assertTrue(Screens.idleUntil(() -> cancel.findViewById(R.id.cancel_button) != null));
        tap(cancel.findViewById(R.id.cancel_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_confirm));

        // The backend takes the check's cancel ticket: the user is signed out.
        assertTrue(Screens.idleUntil(() -> !UserCenterManager.getInstance().isLoggedIn()));
        // ...and the main screen opens on its mine tab.
        MainTabActivity main = (MainTabActivity) next(MainTabActivity.class);
        assertTrue(Screens.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("my") != null
                && main.getSupportFragmentManager().findFragmentByTag("my").isVisible()));
    }

    @Test
    public void aWhiteListedAuthorsCancelEndsOnTheAuditResult() throws Exception {
        // The backend signs in one user only: its profile is made white-listed (is_white_author),
        // so every user-info answer says so.
        JSONObject profile = sessionUserProfile();
        profile.put("is_white_author", true);
        try {
            whiteListedCancel();
        } finally {
            profile.remove("is_white_author");
        }
    }

    @SuppressWarnings("unchecked")
    static JSONObject sessionUserProfile() throws Exception {
        Field profiles = Backend.class.getDeclaredField("profiles");
        profiles.setAccessible(true);
        return ((Map<String, JSONObject>) profiles.get(LocalServer.startForApp().backend())).get("10001");
    }

    private void whiteListedCancel() throws Exception {
        Activity top = AppStart.launch(app, null);
        Screens.signIn();
        // The mine tab loads the user's home detail, where the settings are reached from.
        MainTabActivity.launchMyTab(top);
        next(MainTabActivity.class);
        assertTrue(Screens.idleUntil(() -> UserCenterManager.getInstance().getUserInfo().getUserInfo() != null
                && UserCenterManager.getInstance().getUserInfo().getUserInfo().isFollowed()));
        Screens.start(new Intent(app, AccountSettingActivity.class)).findViewById(R.id.item_advanced).performClick();
        next(com.ss.android.homed.pm_usercenter.account.advanced.AdvancedSettingActivity.class)
                .findViewById(R.id.cancel_account_layout).performClick();
        CancelAccountActivity cancel = (CancelAccountActivity) next(CancelAccountActivity.class);
        // A white-listed author's flow opens on the audit result.
        assertTrue(Screens.idleUntil(() -> Screens.shows(cancel, "审核申请")));

        // Confirmed from the warning page, the white user's request (no ticket) brings the result back.
        cancel.showCancelWarn();
        assertTrue(Screens.idleUntil(() -> cancel.findViewById(R.id.cancel_button) != null));
        tap(cancel.findViewById(R.id.cancel_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("若审核通过，你的账号将被注销，同时"));
        tap(dialog.findViewById(R.id.tv_confirm));
        assertTrue(Screens.idleUntil(() -> UserCenterManager.getInstance().getUserInfo().getUserInfo().isCancelApplied()));
        assertTrue(Screens.idleUntil(() -> cancel.findViewById(R.id.cancel_button) == null && Screens.shows(cancel, "审核申请")));
        cancel.onBackPressed();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
    }

    @Test
    public void theHelperLinkAsksASignedOutUserToSignInOnTheShortPageWhichTheSdkTurnsDown() throws Exception {
        Screens.signOut();
        Activity top = AppStart.launch(app, "homedecoration://page_deco_helper_chat?user_id=1978773474387053");
        assertEquals(LoginMiniActivity.class, top.getClass());
        assertTrue(Screens.idleUntil(() -> top.findViewById(R.id.phone_number) != null));
        ((TextView) top.findViewById(R.id.phone_number)).setText("13800000000");
        top.findViewById(R.id.get_captcha_btn).performClick();
        assertTrue(Screens.idleUntil(() -> AccountStandIn.UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast())));

        ((TextView) top.findViewById(R.id.captcha)).setText("123456");
        ((CheckBox) top.findViewById(R.id.user_agreement_check)).setChecked(true);
        tap(top.findViewById(R.id.login_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserCenterManager.getInstance().isLoggedIn());
        assertFalse(top.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        top.finish();
    }
}
