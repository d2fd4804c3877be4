/*
 * Robolectric tests of the IM screens: the chat, the helper chat, the conversation list and the
 * history page, opened from launch helpers, links or plain intents. Most tests first call signIn,
 * which fetches the account from the local backend and restores it into the user centre; signOut
 * runs after every test so the next one starts signed out. Chat tests wait until the conversation
 * exists in ConversationManager before they type, and messages from another user are posted to the
 * local backend over HTTP. Waiting uses idleUntil and text reading uses texts, both from
 * ImSettingsScreensTest, while find searches a view tree for a view of a given type and text.
 */
package com.ss.android.homed.pm_im;

import static com.ss.android.homed.pm_im.ImSettingsScreensTest.idleUntil;
import static com.ss.android.homed.pm_im.ImSettingsScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl;
import com.ss.android.homed.pm_chooser.choose.view.activity.ChooseActivity;
import com.ss.android.homed.pm_chooser.manager.ChooserManager;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatImageRightViewHolder;
import com.ss.android.homed.shell.mediamanager.media.MediaModel;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_im.chat.ChatActivity;
import com.ss.android.homed.pm_im.chat.ChatFragment;
import com.ss.android.homed.pm_im.chat.helper.HelperActivity;
import com.ss.android.homed.pm_im.chat.helper.HelperFragment;
import com.ss.android.homed.pm_im.chat.helper.HelperViewModel4Fragment;
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.ChatSingleCardViewHolder;
import com.ss.android.homed.pm_im.chat.history.HistoryImActivity;
import com.ss.android.homed.pm_im.conversationlist.ConversationListActivity;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.request.UserApi;
import com.ss.android.homed.localserver.LocalServer;
import com.ss.android.homed.pm_notification.view.ImRemindView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The IM service's launch helper builds the chat's bundle; ChatActivity started with it shows the
 * chat fragment with its message list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * Runs after each test, so a sign-in made by one test does not carry over into the next.
     */
    @After
    public void signOut() {
        com.ss.android.homed.pm_usercenter.Screens.signOut();
    }

    @Test
    public void openImShowsTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        // The chat's bundle comes from the IM service's openIM builder, with the other user's id
        // as its long param and a page name; this test does not sign in first.
        Intent intent = new Intent(app, ChatActivity.class)
                .putExtras(IMService.getInstance().openIM().setLongParam(1001L).setPageName("0:1:1001:2").toBundle());

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Idling commits the fragment transactions posted during setup before the fragments are
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = null;
        // If more than one ChatFragment is attached, the last one listed is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                fragment = f;
            }
        }
        assertNotNull(fragment);
        assertTrue(fragment.isAdded());
        // The message list is looked up by its raw resource id.
        RecyclerView list = fragment.getView().findViewById(2131298010);
        assertNotNull(list);
        assertNotNull(list.getAdapter());
    }

    @Test
    public void aTextSentInTheChatIsKeptInTheConversationListAndHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity chat = AppStart.launch(app, "homedecoration://page_im_chat?user_id=10002");
        assertEquals(ChatActivity.class, chat.getClass());
        View bar = chat.findViewById(2131297512);
        // The input bar is filled in later, so the test waits for an EditText inside it before
        // typing.
        assertTrue(idleUntil(() -> find(bar, EditText.class, null) != null));
        // The chat makes its conversation in the background (after the backend's user check).
        assertTrue(idleUntil(() -> ConversationManager.getInstance().getConversation("0:1:10001:10002") != null));
        ((EditText) find(bar, EditText.class, null)).setText("请问量房收费吗");
        // The send control is the TextView labelled for sending, found inside the same bar.
        find(bar, TextView.class, "发送").performClick();
        assertTrue(idleUntil(() -> texts(chat).contains("请问量房收费吗")));

        // The conversation list shows the sent text as the preview of the conversation's row.
        Activity list = AppStart.launch(app, "homedecoration://page_message_center");
        assertEquals(ConversationListActivity.class, list.getClass());
        assertTrue(texts(list), idleUntil(() -> texts(list).contains("请问量房收费吗")));
        // The row previews the text itself, not the JSON content the chat sends.
        assertEquals("请问量房收费吗", ((TextView) list.findViewById(R.id.preview_text)).getText().toString());
        // Its row opens the conversation again.
        list.findViewById(R.id.container).performClick();
        // The row's click queues the chat intent, whose conversation_id extra must be the id that
        // names both users.
        assertEquals("0:1:10001:10002", shadowOf(app).getNextStartedActivity().getStringExtra("conversation_id"));

        // The history link for the same user must show the same text.
        Activity history = AppStart.launch(app, "homedecoration://page_im_history?user_id=10002");
        assertEquals(HistoryImActivity.class, history.getClass());
        assertTrue(idleUntil(() -> texts(history).contains("请问量房收费吗")));
    }

    @Test
    public void aMessageAnotherUserSendsRaisesTheNotificationWhoseTapOpensTheChatShowingIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity list = AppStart.launch(app, "homedecoration://page_message_center");
        // 10002 sends 10001 a text through the backend.
        try (okhttp3.Response sent = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(LocalServer.startForApp().baseUrl() + "/v1/im/0?uid=10002")
                .post(new okhttp3.FormBody.Builder().add("to_user_id", "10001").add("msg_type", "1")
                        .add("content", "{\"text\":\"明天上午方便量房吗\"}").build()).build()).execute()) {
            assertTrue(sent.isSuccessful());
        }
        // It arrives in the conversation list, and the app raises its notification over the screen.
        assertTrue(texts(list), idleUntil(() -> texts(list).contains("明天上午方便量房吗")));
        // A one-element array, so the lambda can record the popup it finds.
        View[] popup = new View[1];
        assertTrue(idleUntil(() -> {
            // Windows added through the activity's WindowManager are read from its shadow; the
            // last ImRemindView seen is kept, and an earlier find survives later windows of other
            // types.
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(list.getWindowManager())).getViews()) {
                popup[0] = window instanceof ImRemindView ? window : popup[0];
            }
            return popup[0] != null;
        }));
        // The notice is titled with the sender's name, not the sender's id.
        assertTrue(Screens.texts(popup[0]), Screens.texts(popup[0]).contains("阿澄设计"));
        ((ViewGroup) popup[0]).getChildAt(0).performClick();
        Activity chat = Screens.start(shadowOf(app).getNextStartedActivity());
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("明天上午方便量房吗")));
        Screens.close(chat);
    }

    /** The message centre link's log params (its enter_from) go with the conversation list it opens. */
    @Test
    public void theMessageCentreLinksEnterFromGoesWithTheConversationList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity list = AppStart.launch(app, "homedecoration://page_message_center?enter_from=click_mine");
        assertEquals(ConversationListActivity.class, list.getClass());
        // LogParams.readFromIntent reads the log params carried on the intent that opened the
        // list, and enter_from must match the link's value.
        assertEquals("click_mine", com.ss.android.homed.pi_basemodel.log.LogParams.readFromIntent(list.getIntent()).get("enter_from"));
    }

    @Test
    public void aConversationRowsDeleteTakesTheRowOffTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity chat = AppStart.launch(app, "homedecoration://page_im_chat?user_id=10002");
        View bar = chat.findViewById(2131297512);
        assertTrue(idleUntil(() -> find(bar, EditText.class, null) != null
                && ConversationManager.getInstance().getConversation("0:1:10001:10002") != null));
        ((EditText) find(bar, EditText.class, null)).setText("这套方案还能改吗");
        find(bar, TextView.class, "发送").performClick();

        Activity list = AppStart.launch(app, "homedecoration://page_message_center");
        assertTrue(texts(list), idleUntil(() -> texts(list).contains("这套方案还能改吗")));
        // The newest conversation's row comes first; its more button deletes the conversation.
        list.findViewById(R.id.more_button).performClick();
        // Waits for the row's text to disappear rather than checking right after the tap.
        assertTrue(texts(list), idleUntil(() -> !texts(list).contains("这套方案还能改吗")));
    }

    @Test
    public void aChatOpenedFromItsConversationRowShowsTheOtherUsersNameAsItsTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity first = AppStart.launch(app, "homedecoration://page_im_chat?user_id=10002");
        View bar = first.findViewById(2131297512);
        assertTrue(idleUntil(() -> find(bar, EditText.class, null) != null
                && ConversationManager.getInstance().getConversation("0:1:10001:10002") != null));
        ((EditText) find(bar, EditText.class, null)).setText("什么时候能量房");
        find(bar, TextView.class, "发送").performClick();

        // The list is started by class rather than by link; its row then opens the chat.
        Activity list = Screens.start(new Intent(app, ConversationListActivity.class));
        assertTrue(texts(list), idleUntil(() -> texts(list).contains("什么时候能量房")));
        list.findViewById(R.id.container).performClick();
        Activity chat = Screens.start(shadowOf(app).getNextStartedActivity());
        TextView title = chat.findViewById(2131298974);
        // idleUntil repeats the check because the title may be set after the chat opens; the
        // current title is the failure message.
        assertTrue(String.valueOf(title.getText()), idleUntil(() -> "阿澄设计".contentEquals(title.getText())));
        Screens.close(chat);
        Screens.close(list);
    }

    @Test
    public void theHelperLinkOpensTheHelperChatWithTheRobotsPrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity helper = AppStart.launch(app, "homedecoration://page_deco_helper_chat?user_id=1978773474387053");
        assertEquals(HelperActivity.class, helper.getClass());
        EditText input = helper.findViewById(R.id.edit_input);
        // The helper's prompt is the input's hint, converted with String.valueOf and compared as
        // text.
        assertTrue(idleUntil(() -> "问问装修小助手".contentEquals(String.valueOf(input.getHint()))));
    }

    @Test
    public void theHelperChatsInfoButtonOpensTheHelpersPageWithItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity helper = AppStart.launch(app, "homedecoration://page_deco_helper_chat?user_id=1978773474387053");
        helper.findViewById(R.id.info_view).performClick();
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(texts(page), idleUntil(() -> texts(page).contains("装修小助手")));
        Screens.close(page);
    }

    @Test
    public void theHelperChatWithoutAConversationOrAUserSaysItCannotBeMadeAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        // A user_id of 0 and no conversation extra is the case under test: the page must finish by
        // itself and show its failure toast.
        Activity helper = Screens.start(new Intent(app, HelperActivity.class).putExtra("user_id", 0L));
        assertTrue(idleUntil(helper::isFinishing));
        assertEquals("\u521b\u5efa\u4f1a\u8bdd\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHelpersCardSentThroughTheBackendShowsInTheHelperChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity helper = AppStart.launch(app, "homedecoration://page_deco_helper_chat?user_id=1978773474387053");
        // The page has opened the two users' conversation, which the card then arrives in, and shown the helper's suggestions.
        HelperViewModel4Fragment page = null;
        // The last HelperFragment among the activity's fragments supplies the view model whose
        // conversation id is checked.
        for (Fragment f : ((FragmentActivity) helper).getSupportFragmentManager().getFragments()) {
            page = f instanceof HelperFragment ? ((HelperFragment) f).getViewModel() : page;
        }
        // Copied into an effectively final local so the lambda can read it.
        HelperViewModel4Fragment opened = page;
        // Waits for both the conversation id and a suggestion text, so the card posted next has an
        // open conversation to arrive in.
        assertTrue(idleUntil(() -> "0:1:10001:1978773474387053".equals(opened.conversationId) && texts(helper).contains("试试其它功能")));
        try (okhttp3.Response sent = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(LocalServer.startForApp().baseUrl() + "/v1/im/0?uid=1978773474387053")
                .post(new okhttp3.FormBody.Builder().add("to_user_id", "10001")
                        .add("msg_type", String.valueOf(HelperMessageType.SINGLE_CARD.getMType()))
                        .add("content", "{\"card_info\":{\"pre_info\":{\"text\":\"装修前先看预算\"},\"section\":{\"title\":\"预算清单\"}}}").build()).build()).execute()) {
            assertTrue(sent.isSuccessful());
        }
        RecyclerView list = helper.findViewById(R.id.recycler_view);
        // Holds only once a ChatSingleCardViewHolder is among the attached rows and the card's
        // section title is shown; the first such row decides each round.
        boolean shown = idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof ChatSingleCardViewHolder) {
                    return texts(helper).contains("预算清单");
                }
            }
            return false;
        });
        assertTrue(texts(helper), shown);
        Screens.close(helper);
    }

    @Test
    public void theImStaysSignedInWhileTheAppIsInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        // The message centre and the main screen's mine tab (whose page needs a city) are open.
        Screens.pickCity(AppStart.launch(app, "homedecoration://page_message_center"), "北京");
        AppStart.launch(app, "homedecoration://page_main_my");
        // After the app is sent to the background, the IM service must still report that it is
        // logged in.
        AppStart.background();
        assertTrue(IMService.getInstance().isLogin());
    }

    @Test
    public void aPictureChosenFromThePictureButtonIsSentAndShowsInTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity chat = Screens.start(new Intent(app, ChatActivity.class)
                .putExtras(IMService.getInstance().openIM().setLongParam(10002L).toBundle()));
        View bar = chat.findViewById(2131297512);
        // Waits for both the picture button and the conversation, so the picture has a
        // conversation to be sent in.
        assertTrue(idleUntil(() -> find(bar, TextView.class, "图片") != null
                && ConversationManager.getInstance().getConversation("0:1:10001:10002") != null));
        find(bar, TextView.class, "图片").performClick();
        // The picture button starts ChooseActivity, and its intent is read from the chat's own
        // shadow queue.
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), chooser.getComponent().getClassName());

        // The chooser hands the picked picture back as it does on its finish.
        File file = new File(app.getCacheDir(), "room.jpg");
        // A small file is written to the cache directory, so the picked picture has a real file
        // path to upload.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        MediaModel picture = new MediaModel(1L);
        picture.setFilePath(file.getPath());
        picture.setWidth(800);
        picture.setHeight(600);
        // A plain activity is set up to deliver the images from; it is destroyed at the end of the
        // test.
        ActivityController<Activity> chooserPage = Robolectric.buildActivity(Activity.class).setup();
        ((ChooserManager) ServiceLocator.getCommonService()).deliverImages(chooserPage.get(),
                List.of(new ChooserModelImpl(picture)), chooser.getBundleExtra("extra").getInt("params_call_code"));
        // The picture is uploaded and its message sent with the uploaded picture's address.
        assertTrue(idleUntil(() -> {
            // A sent message of type 2 whose first attachment has a non-empty URI marks a picture
            // that was uploaded and then sent.
            for (Message sent : ConversationManager.getInstance().getMessages("0:1:10001:10002")) {
                if (sent.getMsgType() == 2 && sent.getAttachments() != null && !TextUtils.isEmpty(sent.getAttachments().get(0).getUri())) {
                    return true;
                }
            }
            return false;
        }));
        RecyclerView list = chat.findViewById(2131298010);
        // The first attached row of the chat list must be the right-side image holder.
        assertTrue(idleUntil(() -> list.getChildCount() > 0 && list.getChildViewHolder(list.getChildAt(0)) instanceof ChatImageRightViewHolder));
        chooserPage.destroy();
        Screens.close(chat);
    }

    @Test
    public void theConversationListAsksABusinessToBindTheOfficialAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity list = Screens.start(new Intent(app, ConversationListActivity.class));
        assertTrue(texts(list), idleUntil(() -> texts(list).contains("绑定微信服务号，商机提醒更及时")));
        list.findViewById(R.id.ll_tip_header).performClick();
        assertEquals("https://www.example.com/wechat/official_account/steps",
                Uri.parse(shadowOf(app).getNextStartedActivity().getStringExtra("url")).buildUpon().clearQuery().toString());
        Screens.close(list);
    }

    @Test
    public void theChatsShortcutButtonsShowAndOneSendsItsRequest() throws Exception {
        Activity chat = tapShortcut(null, "查看优惠活动");
        // Checked right after the tap, without waiting: another shortcut's label must already be
        // shown.
        assertTrue(texts(chat), texts(chat).contains("查看装修信息"));
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("我发起了查看优惠活动的请求")));
        Screens.close(chat);
    }

    @Test
    public void theQuoteShortcutSendsTheQuoteOnceTheHouseIsKept() throws Exception {
        // The kept house details for the key 10002:10001 are seeded before the chat opens, so the
        // quote can be sent.
        Screens.kept("quoteInfos").put("10002:10001", java.util.Set.of("house_level=1", "house_area=95"));
        Activity chat = tapShortcut(null, "发送报价");
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("你向对方发送了报价")));
        Screens.close(chat);
    }

    @Test
    public void theContactShortcutsSendTheRequestTheOtherUsersContactAllows() throws Exception {
        Activity chat = tapShortcut(null, "请求电话");
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("我发起了查看电话请求")));
        Screens.close(chat);
    }

    @Test
    public void theDecorationShortcutSendsItsRequestOnce() throws Exception {
        Activity chat = tapShortcut(null, "请求装修信息");
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("我发起了查看装修信息请求")));
        // A second tap on the same shortcut in the same chat must toast instead of sending the
        // request again.
        tapShortcut(chat, "请求装修信息");
        assertTrue(idleUntil(() -> "今天已经请求过了哦".equals(ShadowToast.getTextOfLatestToast())));
        Screens.close(chat);
    }

    @Test
    public void thePhoneAndEvaluationShortcutsAreKeptByTheBackend() throws Exception {
        Activity chat = tapShortcut(null, "索要手机号");
        tapShortcut(chat, "管家评价");
        tapShortcut(chat, "顾问评价");
        // Both kept stores must change: the phone requests for 10001 must include 10002, and the
        // evaluation requests for 10001:10002 must be exactly the two evaluation kinds.
        assertTrue(idleUntil(() -> Screens.kept("phoneRequests").getOrDefault("10001", java.util.Set.of()).contains("10002")
                && java.util.Set.of("housekeeper_evaluation", "consulting_service_evaluation")
                .equals(Screens.kept("evaluationRequests").get("10001:10002"))));
        Screens.close(chat);
    }

    @Test
    public void theDialShortcutsAskToCallTheOtherUsersNumber() throws Exception {
        Activity chat = tapShortcut(null, "拨打电话");
        // The latest dialog's decor view must show the call prompt with the other user's number.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫: 13800000002") != null));
        // The dialog is dismissed, so the dialog checked after the next tap is the one that tap
        // raises.
        ShadowDialog.getLatestDialog().dismiss();
        tapShortcut(chat, "联系客户");
        assertTrue(idleUntil(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫: 17000000002") != null));
        ShadowDialog.getLatestDialog().dismiss();
        Screens.close(chat);
    }

    /** Taps the chat's shortcut button that says text, in chat or (null) in a chat with 10002 opened signed in. */
    private static Activity tapShortcut(Activity chat, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (chat == null) {
            signIn(app);
            chat = Screens.start(new Intent(app, ChatActivity.class)
                    .putExtras(IMService.getInstance().openIM().setLongParam(10002L).toBundle()));
        }
        // Waits for the labelled shortcut and for the conversation before tapping, as each chat
        // test does.
        View bar = chat.findViewById(2131297512);
        assertTrue(idleUntil(() -> find(bar, TextView.class, text) != null
                && ConversationManager.getInstance().getConversation("0:1:10001:10002") != null));
        ((View) find(bar, TextView.class, text).getParent()).performClick();
        return chat;
    }

    /**
     * Signs in as the local backend's session user the way the app keeps a session: it asks the
     * backend for the signed-in account, keeps it (setUserInfo caches it), and the user centre
     * restores the kept session into the account state, as it does at its start.
     */
    static void signIn(Application app) throws Exception {
        // The app is launched with no link before the account request.
        AppStart.launch(app, null);
        UserAccount[] account = new UserAccount[1];
        // The account is taken from onStart's result, so the test keeps whatever data the first
        // callback carries; onSuccess and onError are ignored.
        UserApi.getUserInfo(new ResultCallback<UserAccount>() {
            @Override
            public void onStart(ApiResult<UserAccount> result) {
                account[0] = result.getData();
            }

            @Override
            public void onSuccess(ApiResult<UserAccount> result) {
            }

            @Override
            public void onError(ApiResult<UserAccount> result) {
            }
        });
        // The callback may run later, so the test waits until the account is set.
        assertTrue(idleUntil(() -> account[0] != null));
        // The account is stored with an empty first argument, together with its JSON from toJson.
        UserCenterManager.getInstance().setUserInfo("", account[0], account[0].toJson());
        // restoreAccountState is private, so it is called through reflection with setAccessible.
        Method restore = UserCenterManager.class.getDeclaredMethod("restoreAccountState");
        restore.setAccessible(true);
        restore.invoke(UserCenterManager.getInstance());
        // Sign-in counts only if the user centre service then reports logged in.
        assertTrue(ServiceLocator.getUserCenterService().isLoggedIn());
    }

    /**
     * Depth-first, checking the view itself before its children, and returns the first match in
     * tree order or null. With a non-null text the match is cast to TextView, so callers pass
     * TextView types whenever they give a text; contentEquals compares it with any CharSequence.
     */
    private static View find(View view, Class<? extends View> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
