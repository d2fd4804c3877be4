/*
 * Exercises the sign-in, settings, notify-settings, feedback and merchant pages under Robolectric.
 * Each is entered the way a link or route does (AppStart.launch with a scheme, SchemeEntry.open,
 * RouteBuilder), and the test then follows the intents the application records, starting them by
 * hand. Sign-in attempts end on the account SDK's refusal toast and leave the user signed out. The
 * settings tests walk to about and the licence, the update check, the notify settings and the
 * common phrases. The feedback tests send text, and then a picture through the chooser, and check
 * the message list. One test removes the backend's app_release entry and puts it back in a finally
 * block; the @After hook signs out.
 */
package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.router.RouteBuilder;
import com.bytedance.sdk.account.AccountStandIn;
import com.evsaria.android.module.update.impl.UpdateDialog;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.business.bm_mine.page.settings.NotifySettingsActivity;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl;
import com.ss.android.homed.pm_chooser.manager.ChooserManager;
import com.ss.android.homed.pm_im.suggest.list.SuggestListActivity;
import com.ss.android.homed.pm_usercenter.about.AboutActivity;
import com.ss.android.homed.pm_usercenter.about.license.LicenseActivity;
import com.ss.android.homed.pm_usercenter.feedback.FeedbackActivity;
import com.ss.android.homed.pm_usercenter.feedback.FeedbackMessageActivity;
import com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder.FeedbackViewHolderFactory;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;
import com.ss.android.homed.pm_usercenter.login.choose_merchant.ChooseMerchantAT;
import com.ss.android.homed.pm_usercenter.login.password.PasswordLoginFragment;
import com.ss.android.homed.pm_usercenter.login.quick.QuickLoginMobileFragment;
import com.ss.android.homed.pm_usercenter.setting.SettingActivity;
import com.ss.android.homed.pm_usercenter.view.LoginEditText;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;
import com.zyyoona7.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** The account screens: sign-in, settings with about, the licence and the notify settings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void theMineLinkSendsASignedOutUserToSignInWhereTheSdkTurnsTheCodeDown() {
        Activity top = AppStart.launch(app, "homed://mine_page");
        // With no signed-in user, the mine link lands on LoginActivity rather than the mine page.
        assertEquals(LoginActivity.class, top.getClass());
        FragmentActivity login = (FragmentActivity) top;
        // No carrier offers one-key sign-in here, so the screen falls back to the phone number.
        assertTrue(Screens.idleUntil(() -> phonePage(login) != null));
        // phonePage is polled first because the fragment and its view are attached only after the
        // activity starts.
        Fragment phone = phonePage(login);
        ((LoginEditText) phone.getView().findViewById(2131297768)).getEditText().setText("13800000000");
        ((CheckBox) phone.getView().findViewById(2131296524)).setChecked(true);
        // The phone number is filled and the agreement box checked before this tap sends the code
        // request. This is the view whose label a later test reads as "获取验证码" (get verification
        // code).
        phone.getView().findViewById(2131298897).performClick();
        assertTrue(Screens.idleUntil(() -> AccountStandIn.UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast())));
        // The sign-in state is read through the service locator, the way other modules see it.
        assertFalse(ServiceLocator.getUserCenterService().isLoggedIn());
    }

    @Test
    public void aPasswordSignInShowsTheSdksRefusal() {
        FragmentActivity login = (FragmentActivity) AppStart.launch(app, "homed://mine_page");
        assertTrue(Screens.idleUntil(() -> phonePage(login) != null));
        // This view is the one a later test reads as "密码登录" (password login). Tapping it replaces
        // the page in layout_container, so the wait below polls until a PasswordLoginFragment with
        // a view is there.
        phonePage(login).getView().findViewById(2131298368).performClick();
        // A one-element array lets the polling lambda keep the fragment it found, since a lambda
        // cannot assign a captured local.
        Fragment[] page = new Fragment[1];
        assertTrue(Screens.idleUntil(() -> (page[0] = login.getSupportFragmentManager().findFragmentById(R.id.layout_container)) instanceof PasswordLoginFragment && page[0].getView() != null));
        ((LoginEditText) page[0].getView().findViewById(R.id.et_mobile)).getEditText().setText("13800000000");
        ((LoginEditText) page[0].getView().findViewById(R.id.et_password)).getEditText().setText("secret123");
        ((CheckBox) page[0].getView().findViewById(R.id.cb_api_agreement_check)).setChecked(true);
        // The login tap follows the switch tap closely, so the double-click guard is waited out
        // first; otherwise the tap could be dropped as a repeat.
        Screens.pastDoubleClick();
        page[0].getView().findViewById(R.id.login_button).performClick();
        // The latest toast text is the assert's message, so a failure shows what the page said
        // instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.idleUntil(() -> AccountStandIn.UNAVAILABLE.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ServiceLocator.getUserCenterService().isLoggedIn());
    }

    @Test
    public void theSignInPagesSubmitAndPasswordSwitchSayWhatTheyDo() {
        FragmentActivity login = (FragmentActivity) AppStart.launch(app, "homed://mine_page");
        assertTrue(Screens.idleUntil(() -> phonePage(login) != null));
        android.view.View page = phonePage(login).getView();
        // Both labels are compared as shown text, which is what the user reads on the phone page.
        assertEquals("获取验证码", ((android.widget.TextView) page.findViewById(2131298897)).getText().toString());
        assertEquals("密码登录", ((android.widget.TextView) page.findViewById(2131298368)).getText().toString());
    }

    /**
     * Returns the QuickLoginMobileFragment only once its view exists, so callers can use getView
     * directly. It returns null until then, which is what the polling waits on.
     */
    private static Fragment phonePage(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuickLoginMobileFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void theSettingLinkOpensSettingsWhichLeadToAboutAndTheLicence() {
        Activity top = AppStart.launch(app, "homed://page_setting");
        assertEquals(SettingActivity.class, top.getClass());
        assertTrue(Screens.idleUntil(() -> Screens.shows(top, "设置")));
        // "退出登录" (sign out) shows that the settings page has finished laying out its rows.
        assertTrue(Screens.shows(top, "退出登录"));

        top.findViewById(2131297263).performClick();
        // Robolectric does not launch a started activity by itself. The intent is taken from the
        // application, its class checked, and then started with Screens.start.
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Activity aboutPage = Screens.start(about);
        aboutPage.findViewById(R.id.ll_about_license).performClick();
        Intent licence = shadowOf(app).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), licence.getComponent().getClassName());
        Activity licencePage = Screens.start(licence);
        assertNotNull(licencePage.findViewById(R.id.ll_license_business));
    }

    /** The settings' 检查更新 asks the backend: its newer release brings the update dialog; with none, the app says it is up to date. */
    @Test
    public void theSettingsUpdateRowOffersTheBackendsNewerReleaseOrSaysTheAppIsUpToDate() throws Exception {
        Activity top = AppStart.launch(app, "homed://page_setting");
        assertTrue(Screens.idleUntil(() -> Screens.shows(top, "设置")));
        top.findViewById(2131297651).performClick();
        // The update check answers asynchronously, so the test waits for an UpdateDialog that is
        // also showing. The backend's release data makes it offer 9.0.0.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 9.0.0"));
        ShadowDialog.getLatestDialog().dismiss();

        // Removing app_release makes the same check find no newer release. The removed value is
        // kept so the finally block can restore it for later tests, even when an assert fails.
        Object release = Screens.backendData().remove("app_release");
        try {
            // The second tap on the same row comes soon after the first, so the double-click guard
            // is waited out first.
            Screens.pastDoubleClick();
            top.findViewById(2131297651).performClick();
            // This time any showing dialog is accepted, provided its view tree holds "已是最新版本"
            // (already the latest version).
            assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                    && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已是最新版本") != null));
        } finally {
            Screens.backendData().put("app_release", release);
        }
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void theSettingsMessageRowOpensTheNotifySettingsWithTheBackendsTimeRange() {
        Activity top = AppStart.launch(app, "homed://page_setting");
        assertTrue(Screens.idleUntil(() -> Screens.shows(top, "设置")));
        // This row starts NotifySettingsActivity; the test checks the intent's class before
        // starting the page.
        top.findViewById(2131297548).performClick();
        Intent notify = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifySettingsActivity.class.getName(), notify.getComponent().getClassName());
        Activity page = Screens.start(notify);
        // "22:00-08:00" is the time range the backend returns, shown once the page's request is
        // answered.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "22:00-08:00")));
    }

    @Test
    public void theNotifySettingsTypePickedIsSavedAndShownOnReopening() {
        Activity top = AppStart.launch(app, "homed://page_setting");
        assertTrue(Screens.idleUntil(() -> Screens.shows(top, "设置")));
        top.findViewById(2131297548).performClick();
        Intent notify = shadowOf(app).getNextStartedActivity();
        Activity page = Screens.start(notify);
        // The page is ready once the current type, the first message of each day, is shown.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "用户每天的第一条消息")));
        // Position 1 on the wheel picks the type shown later as every message of the day.
        pickType(page, 1);
        assertTrue(Screens.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The page is closed and the same intent started again, so the new page reads the saved
        // type afresh.
        Screens.close(page);
        Activity again = Screens.start(notify);
        assertTrue(Screens.idleUntil(() -> Screens.shows(again, "用户每天的全部消息")));
        // The backend keeps the data file's type again.
        pickType(again, 0);
        // Position 0 brings back the first-message type that the test found when it started.
        assertTrue(Screens.idleUntil(() -> Screens.shows(again, "用户每天的第一条消息")));
        Screens.close(again);
    }

    /** Taps the notify settings' type row and confirms its wheel at the position. */
    private static void pickType(Activity page, int position) {
        // The row opens a picker dialog. The first child of its wheel container is the wheel that
        // gets the position, then the confirm button saves the choice. The latest dialog must be
        // the picker, so nothing else may open a dialog in between.
        page.findViewById(com.ss.android.homed.business.bm_mine.R.id.im_content_root).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(com.evsaria.android.uikit.R.id.wheel_container);
        ((WheelView<?>) wheels.getChildAt(0)).setSelectedItemPosition(position);
        // The row tap just before makes the confirm tap a quick second click, so the guard is
        // waited out first.
        Screens.pastDoubleClick();
        picker.findViewById(com.evsaria.android.uikit.R.id.picker_btn_confirm).performClick();
    }

    @Test
    public void theSettingsCommonWordsRowOpensTheChatsCommonPhrases() {
        Activity top = AppStart.launch(app, "homed://page_setting");
        assertTrue(Screens.idleUntil(() -> Screens.shows(top, "设置")));
        // Only the started intent's class is checked; the common-phrases page itself is never
        // started.
        top.findViewById(2131297463).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SuggestListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void feedbackSentIsListedAmongTheUsersFeedback() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        // As the main tab's rating dialog's "bad" button sends it.
        SchemeEntry.open(from, Uri.parse("homed://page_feedback"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        Activity form = Screens.start(started);
        ((android.widget.TextView) form.findViewById(2131296679)).setText("收藏夹里的图片打不开");
        // This tap sends the feedback text typed above.
        form.findViewById(2131298897).performClick();

        // Sending is asynchronous. The intent is peeked rather than taken, so it stays queued for
        // getNextStartedActivity on the next line.
        assertTrue(Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackMessageActivity.class.getName(), messages.getComponent().getClassName());
        Activity list = Screens.start(messages);
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "收藏夹里的图片打不开")));
    }

    @Test
    public void feedbackSentWithAPictureIsListedWithThePicture() throws Exception {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        SchemeEntry.open(from, Uri.parse("homed://page_feedback"));
        Activity form = Screens.start(shadowOf(app).getNextStartedActivity());
        ((android.widget.TextView) form.findViewById(2131296679)).setText("上传的图片打开是灰的");
        // The picture grid's add cell opens the chooser.
        tapAddCell(form.findViewById(2131298013));
        // Hands the chooser's picture back to the form before the send tap, so the send carries
        // one picture.
        pickPicture(form);
        form.findViewById(2131298897).performClick();

        // The picture is uploaded, the feedback sent with its url, and the user's feedback opens.
        assertTrue(Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Activity list = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "上传的图片打开是灰的")));
        // The picture is checked by row view type. Any row of type TYPE_IMAGE_RIGHT counts, and
        // the |= keeps a match found in any row.
        RecyclerView.Adapter<?> rows = ((RecyclerView) list.findViewById(R.id.message_list)).getAdapter();
        boolean picture = false;
        for (int i = 0; i < rows.getItemCount(); i++) {
            picture |= rows.getItemViewType(i) == FeedbackViewHolderFactory.TYPE_IMAGE_RIGHT;
        }
        assertTrue(picture);
        // Both pages are closed so they do not stay running into later tests.
        Screens.close(list);
        Screens.close(form);
    }

    /** Taps the add cell, the grid's last cell. */
    public static void tapAddCell(RecyclerView grid) {
        // The grid lays out after the page starts, so the wait for a child comes before getChildAt
        // on the last index.
        assertTrue(Screens.idleUntil(() -> grid.getChildCount() > 0));
        grid.getChildAt(grid.getChildCount() - 1).performClick();
    }

    /** The chooser the page opened hands back a picture as its own "done" does (which closes the chooser's page). */
    public static void pickPicture(Activity page) throws java.io.IOException {
        // The chooser intent the page started carries, in its "extra" bundle, the params_call_code
        // that deliverImages is given with the picture.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertNotNull(chooser);
        File file = new File(page.getCacheDir(), "picked.jpg");
        // Writes a four-byte file so the picture's path points to a file that exists on disk.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        MediaModel picture = new MediaModel(9L);
        picture.setFilePath(file.getPath());
        // A plain activity, set up and later paused, stopped and destroyed, plays the chooser's
        // page that delivers the pictures and then closes.
        ActivityController<Activity> chooserPage = Robolectric.buildActivity(Activity.class).setup();
        ChooserManager.getInstance().deliverImages(chooserPage.get(), Collections.singletonList(new ChooserModelImpl(picture)),
                chooser.getBundleExtra("extra").getInt("params_call_code"));
        chooserPage.pause().stop().destroy();
    }

    @Test
    public void theMerchantRouteListsTheSignedInUsersShops() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        // As the sign-in's merchant step opens it for a user with several shops.
        RouteBuilder.buildRoute(from, "//pm_usercenter/choose_merchant").open();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseMerchantAT.class.getName(), started.getComponent().getClassName());
        Activity page = Screens.start(started);
        // The page loads the shops asynchronously; both names must be shown.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "小林装饰旗舰店") && Screens.shows(page, "小林设计工作室")));
    }
}
