/*
 * Signs a user in before each test through @Before and out after it. The tests then drive the
 * privacy page, the account settings' password row and the way to the cancel-account page. The
 * privacy test turns off the personalized-recommendation switch through its row and confirm
 * dialog. It reads the stored value back through PrivacySettingApi.loadSettings, the same call the
 * app makes, and then reopens the page to see the switch off. Rows are found by their texts inside
 * the rv_privacy list. savedState runs the main loop until the API answers.
 */
package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.account.AccountSettingActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.AdvancedSettingActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.privacy.PrivacyActivity;
import com.ss.android.homed.pm_usercenter.privacy.api.PrivacySettingApi;
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList;
import com.ss.android.homed.uikit.view.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The account's own settings: the privacy switches, and the way from the account settings to cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingScreensTest {
    private static final String RECOMMEND = "个性化内容推荐";
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity from;

    @Before
    public void signIn() {
        from = AppStart.launch(app, null);
        Screens.signIn();
    }

    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void aPrivacySwitchTurnedOffIsSavedAndShownOffWhenThePageOpensAgain() {
        Activity page = Screens.start(new Intent(from, PrivacyActivity.class));
        // The list fills from the backend, so the row is polled before its switch is read.
        assertTrue(Screens.idleUntil(() -> switchOf(page, RECOMMEND) != null));
        SwitchView recommend = switchOf(page, RECOMMEND);
        // The switch starts on, so the row tap below turns it off.
        assertTrue(recommend.isOn());
        // A tap anywhere on the row flips its switch; turning it off asks first, with the item's toast.
        rowOf(page, RECOMMEND).performClick();
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("关闭后将看到非个性化内容"));
        // button_remind is the dialog button this test taps to go ahead with turning the switch
        // off.
        confirm.findViewById(com.ss.android.homed.pu_base_ui.R.id.button_remind).performClick();

        // The backend has the switch off once the app's own read of the settings says so.
        assertTrue(Screens.idleUntil(() -> Boolean.FALSE.equals(savedState(50))));
        // Reopening starts a new page that loads the settings again, so the switch state comes
        // from the backend rather than the first page's views.
        Screens.close(page);
        Activity again = Screens.start(new Intent(from, PrivacyActivity.class));
        assertTrue(Screens.idleUntil(() -> switchOf(again, RECOMMEND) != null));
        assertFalse(switchOf(again, RECOMMEND).isOn());
        Screens.close(again);
    }

    /** The privacy row with this title, once the list shows it. */
    private static View rowOf(Activity page, String title) {
        // Only attached children are searched; null means no list yet or no row with that title
        // laid out.
        RecyclerView list = page.findViewById(R.id.rv_privacy);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static SwitchView switchOf(Activity page, String title) {
        View row = rowOf(page, title);
        // Returns null while the row is absent, which is what callers poll on.
        return row == null ? null : row.findViewById(R.id.sw_switch);
    }

    /** The state the backend answers for a privacy item, read as the app reads it; null until it answers. */
    private static Boolean savedState(int type) {
        // Stays null until the callback runs, so null means the API has not answered yet.
        AtomicReference<Boolean> state = new AtomicReference<>();
        PrivacySettingApi.loadSettings(new EmptyResultCallback<PrivacySettingList>() {
            @Override
            public void onStart(ApiResult<PrivacySettingList> result) {
                // Every item is scanned; if several share the id, the last one's state wins.
                for (PrivacySettingList.Item item : result.getData()) {
                    if (item.getItemId() == type) {
                        state.set(item.getSwitchEnabled());
                    }
                }
            }
        });
        // idleUntil's result is ignored here. If the API never answers, null is returned and the
        // caller's own idleUntil keeps polling.
        Screens.idleUntil(() -> state.get() != null);
        return state.get();
    }

    @Test
    public void thePasswordRowSaysWhetherTheAccountHasAPassword() {
        Activity settings = Screens.start(new Intent(from, AccountSettingActivity.class));
        // The status text fills in once the account data arrives, hence the wait below.
        TextView status = settings.findViewById(R.id.password_status_text);
        // User 10001 signs in with his phone (the data file's accounts) and has set no password.
        assertTrue(Screens.idleUntil(() -> "未设置".contentEquals(status.getText())));
        Screens.close(settings);
    }

    @Test
    public void cancellingTheAccountGoesFromTheAdvancedSettingsToTheAgreementWhichMustBeAccepted() {
        Activity settings = Screens.start(new Intent(from, AccountSettingActivity.class));
        settings.findViewById(R.id.item_advanced).performClick();
        Intent advanced = shadowOf(app).getNextStartedActivity();
        assertEquals(AdvancedSettingActivity.class.getName(), advanced.getComponent().getClassName());
        Activity advancedPage = Screens.start(advanced);
        advancedPage.findViewById(R.id.cancel_account_layout).performClick();

        // The backend's account check answers first: the user signs in with his phone.
        assertTrue(Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent cancel = shadowOf(app).getNextStartedActivity();
        assertEquals(CancelAccountActivity.class.getName(), cancel.getComponent().getClassName());
        Activity cancelPage = Screens.start(cancel);
        View submit = cancelPage.findViewById(2131298697);
        // Submitting without accepting the agreement is refused at once. The toast "尚未同意注销须知" (the
        // cancellation terms not yet accepted) is read right after the tap, with no idling.
        submit.performClick();
        assertEquals("尚未同意注销须知", ShadowToast.getTextOfLatestToast());
    }
}
