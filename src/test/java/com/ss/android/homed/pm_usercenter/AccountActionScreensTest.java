/*
 * Drives account pages and a view model under Robolectric. The forgotten-password page and the
 * phone-binding page send their requests to the account SDK, whose AccountStandIn.UNAVAILABLE
 * refusal comes back in a toast or a dialog. VerifyCodeFragmentViewModel is checked for a resend
 * answered after onCleared. The black list is filled by blocking two users through ShareBlockApi,
 * then read and edited through BlackListActivity. Each test launches the app first, and the @After
 * hook signs out so a signed-in state never leaks into the next test. Black-list rows are found by
 * searching the view tree for its RecyclerView and matching row texts.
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
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.account.AccountStandIn;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.share.ShareBlockApi;
import com.ss.android.homed.pm_usercenter.account.password.PasswordActionActivity;
import com.ss.android.homed.pm_usercenter.account.password.VerifyCodeFragmentViewModel;
import com.ss.android.homed.pm_usercenter.account.phone.PhoneActionActivity;
import com.ss.android.homed.pm_usercenter.blacklist.BlackListActivity;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** What the user does to his account: a new password, a phone, the black list. */
@RunWith(RobolectricTestRunner.class)
public class AccountActionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void aForgottenPasswordAsksTheSdkForACodeForThePhoneWhichTurnsItDown() {
        Activity from = AppStart.launch(app, null);
        // As the short sign-in's password page opens it for a user who is not signed in.
        PasswordActionActivity.start(from, null);
        // Robolectric only records started intents. getNextStartedActivity takes the one
        // PasswordActionActivity.start queued on the application, and Screens.start brings that
        // page up by hand.
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        ((LoginEditText) page.findViewById(R.id.phone_input)).getEditText().setText("13800000000");
        page.findViewById(R.id.btn_next).performClick();
        assertTrue(Screens.idleUntil(() -> AccountStandIn.UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void bindingAPhoneShowsTheSdksAnswerInADialog() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        // As the account settings' phone row and the mine page's prompt open it.
        PhoneActionActivity.start(from, "type_bind_phone", null, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The intent's target class is checked before the page starts, so a route to another page
        // fails here rather than later on a missing view.
        assertEquals(PhoneActionActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Screens.start(started);
        ((LoginEditText) page.findViewById(R.id.et_phone)).getEditText().setText("13900000000");
        page.findViewById(R.id.tv_submit).performClick();
        assertTrue(Screens.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog must be showing as well as carry the refusal text. getLatestDialog can
            // return a dialog that was shown earlier and already closed.
            return dialog != null && dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(AccountStandIn.UNAVAILABLE);
        }));
    }

    @Test
    public void aResendTurnedDownAfterTheCodePageIsLeftIsDroppedQuietly() {
        AppStart.launch(app, null);
        VerifyCodeFragmentViewModel model = new VerifyCodeFragmentViewModel();
        model.start(app, "page_find_pwd", "page_verify_code", "type_find_pwd", "13800000000");
        model.resendVerifyCode("13800000000");
        // The user leaves the code page before the SDK answers.
        model.onCleared();
        // Idling the main looper runs whatever the SDK's answer posted after onCleared. The test
        // passes only if that run raises nothing and leaves resendVisible TRUE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, model.resendVisible.getValue());
    }

    @Test
    public void aUserTakenOffTheBlackListIsNoLongerOnIt() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        // blocked counts onStart calls, one per blockUser request. Reaching 2 means both blocks
        // were answered before the list page opens and loads.
        AtomicInteger blocked = new AtomicInteger();
        for (String user : new String[]{"10002", "10003"}) {
            ShareBlockApi.blockUser(user, new EmptyResultCallback<Void>() {
                @Override
                public void onStart(ApiResult<Void> result) {
                    blocked.incrementAndGet();
                }
            });
        }
        assertTrue(Screens.idleUntil(() -> blocked.get() == 2));
        Activity list = Screens.start(new Intent(from, BlackListActivity.class));
        // The list fills asynchronously, so the test waits until both blocked users' rows are laid
        // out before tapping one.
        assertTrue(Screens.idleUntil(() -> rowOf(list, "阿澄设计") != null && rowOf(list, "老周装修日记") != null));
        rowOf(list, "阿澄设计").findViewById(R.id.tv_action).performClick();
        // The toast text confirms the other user was taken off the black list.
        assertTrue(Screens.idleUntil(() -> "已将对方解除黑名单".equals(ShadowToast.getTextOfLatestToast())));

        // A fresh BlackListActivity loads the list again. The missing row therefore shows the
        // removal was kept, not merely dropped from the first page's adapter.
        Activity again = Screens.start(new Intent(from, BlackListActivity.class));
        assertTrue(Screens.idleUntil(() -> rowOf(again, "老周装修日记") != null));
        assertFalse(Screens.shows(again, "阿澄设计"));
    }

    /**
     * Returns the first attached child of the page's RecyclerView whose texts include the name. It
     * returns null when no list exists yet or no attached row matches, so a row scrolled out of
     * view reads as missing.
     */
    private static View rowOf(Activity activity, String name) {
        RecyclerView list = findList(activity.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search over the view tree that returns the first RecyclerView met in child
     * order. It returns null for a leaf view or for a tree that has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
