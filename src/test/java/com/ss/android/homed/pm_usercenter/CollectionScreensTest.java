package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_usercenter.favorpacket.createpacket.FavorPacketCreateActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacket;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.modify.ModifyActivity;
import com.ss.android.homed.pm_usercenter.modify.ModifyFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** The signed-in user's favourite packets and the profile edit page. */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreensTest {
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
    public void aPacketMadeOnTheCreateScreenIsInThePacketListOfTheMyPage() {
        FavorPacketCreateActivity.launch(from, null, null, null, null, null);
        Screens.start(shadowOf(app).getNextStartedActivity());
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.packet_create_content_input)).setText("客厅灵感");
        Screens.find(create.getWindow().getDecorView(), "完成").performClick();
        // The dialog closes at once; the backend's answer then shows a toast or the first-time guide.
        Screens.idleUntil(() -> !create.isShowing()
                && (ShadowToast.getTextOfLatestToast() != null || shadowOf(app).peekNextStartedActivity() != null));

        // The list of packets the "my" page asks for holds it.
        List<String> names = new ArrayList<>();
        FavorPacketApi.queryFavorPacketList("0", "5", "1", new ResultCallback<FavorPacketList>() {
            @Override
            public void onStart(ApiResult<FavorPacketList> result) {
                for (FavorPacket packet : result.getData()) {
                    names.add(packet.getName());
                }
            }

            @Override
            public void onSuccess(ApiResult<FavorPacketList> result) {
            }

            @Override
            public void onError(ApiResult<FavorPacketList> result) {
            }
        });
        assertTrue(Screens.idleUntil(() -> names.contains("客厅灵感")));
    }

    @Test
    public void theCreateDialogsDoneWaitsForAName() {
        FavorPacketCreateActivity.launch(from, null, null, null, null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        Dialog create = ShadowDialog.getLatestDialog();
        View done = Screens.find(create.getWindow().getDecorView(), "完成");
        // No name yet: nothing to send; typing one enables it (an emptied input disables it again).
        assertFalse(done.isEnabled());
        ((EditText) create.findViewById(R.id.packet_create_content_input)).setText("书房");
        assertTrue(done.isEnabled());
        create.findViewById(R.id.back_button).performClick();
        Screens.close(page);
    }

    @Test
    public void aNewNameAndIntroSavedOnTheEditPageShowOnTheUsersPage() throws Exception {
        // The user's own page opens the edit page so.
        UserCenterManager.getInstance().openModifyPage(from, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ModifyActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity page = Screens.start(started);
        ModifyFragment form = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            form = f instanceof ModifyFragment ? (ModifyFragment) f : form;
        }
        Screens.idleUntil(() -> Screens.shows(page, "小林的家"));
        // A plain user's page has no description: its block, text and all, stays hidden.
        assertTrue(!page.findViewById(R.id.user_info_description).isShown());
        // So does its copy button, which copies the link the block names (a business or designer account's).
        assertTrue(!page.findViewById(R.id.copy_avatar).isShown());
        form.onTitleEdited("小林的家"); // what the name row's click calls
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The name as it stands goes nowhere.
        ((EditText) dialog.findViewById(2131296679)).setText("小林的家");
        Screens.find(dialog.getWindow().getDecorView(), "确定").performClick();
        assertTrue(Screens.idleUntil(() -> "没有修改哦~".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject profile = AccountJoinsTest.sessionUserProfile();
        try {
            // A new name, then a new intro, go to the account service, which hands them to the backend.
            Screens.pastDoubleClick();
            form.onTitleEdited("小林的家");
            ((EditText) dialog.findViewById(2131296679)).setText("小林的北欧小家");
            Screens.find(dialog.getWindow().getDecorView(), "确定").performClick();
            assertTrue(Screens.idleUntil(() -> "小林的北欧小家".equals(profile.optString("name"))));
            // The edit page's name row shows the saved name.
            assertTrue(Screens.idleUntil(() -> "小林的北欧小家".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString())));
            Screens.pastDoubleClick();
            form.onValueEdited("两室一厅，北欧风，边住边改"); // what the intro row's click calls
            ((EditText) dialog.findViewById(2131296679)).setText("客厅换了浅木色地板");
            Screens.find(dialog.getWindow().getDecorView(), "确定").performClick();
            assertTrue(Screens.idleUntil(() -> "客厅换了浅木色地板".equals(profile.optString("description"))));
            // Its intro row shows the saved intro; the name row keeps the name.
            assertTrue(Screens.idleUntil(() -> "客厅换了浅木色地板".equals(((TextView) page.findViewById(R.id.tv_description)).getText().toString())));
            assertEquals("小林的北欧小家", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("小林的北欧小家", UserCenterManager.getInstance().getUserInfo().getAccountData().getName());
            // The user's page, loaded from the backend, shows both.
            UserCenterManager.getInstance().openUri(from, Uri.parse("homed://page_user_info?user_id=10001"), null);
            Activity userPage = Screens.start(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> Screens.shows(userPage, "小林的北欧小家") && Screens.shows(userPage, "客厅换了浅木色地板")));
        } finally {
            profile.put("name", "小林的家").put("description", "两室一厅，北欧风，边住边改");
        }
    }

    @Test
    public void aBusinessSeesItsSettingsLinkWhichTheCopyButtonCopies() throws Exception {
        // The backend signs in one user only (a business: it has merchant subjects); its profile carries a business's label here.
        JSONObject profile = AccountJoinsTest.sessionUserProfile();
        profile.put("label", "style_business");
        try {
            UserCenterManager.getInstance().openModifyPage(from, null);
            FragmentActivity page = Screens.start(shadowOf(app).getNextStartedActivity());
            String link = "homed://page_web?display_url=https%3A%2F%2Fwww.example.com%2Fbusiness%2Faccount%2Fsetting%3Fuser_id%3D10001";
            assertTrue(Screens.idleUntil(() -> page.findViewById(R.id.copy_avatar).isShown()));
            assertEquals("前往网页端修改店铺设置\n" + link, ((TextView) page.findViewById(R.id.user_info_description)).getText().toString());
            page.findViewById(R.id.copy_avatar).performClick();
            assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制", ShadowToast.getTextOfLatestToast());
            // A new signature goes to the business account service, which keeps it.
            Screens.pastDoubleClick();
            ((ModifyFragment) page.getSupportFragmentManager().findFragmentById(2131297345)).onValueEdited("两室一厅，北欧风，边住边改");
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(2131296679)).setText("整装门店，欢迎到店");
            Screens.find(dialog.getWindow().getDecorView(), "确定").performClick();
            assertTrue(Screens.idleUntil(() -> "修改已提交".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals("整装门店，欢迎到店", profile.getString("description"));
            Screens.close(page);
        } finally {
            profile.remove("label");
            profile.put("description", "两室一厅，北欧风，边住边改");
        }
    }

}
