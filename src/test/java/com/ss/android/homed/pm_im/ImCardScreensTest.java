/*
 * Robolectric tests that open the chat with user 10002, push one incoming card message of a chosen
 * type and JSON content into it, and check what the card shows and does. chatWithCard opens
 * ChatActivity the way the IM service builds its bundle, waits for the conversation, then builds
 * the card message. card polls the chat's RecyclerView until a row's view holder has the wanted
 * class and returns that row's view. Tests then click into the card and check the started intent,
 * the shown texts, toasts and dialogs, or what Screens.kept reports the backend stored. Each test
 * signs in through ChatScreenTest.signIn first and closes each activity it opened with
 * Screens.start; @After signs out.
 */
package com.ss.android.homed.pm_im;

import static com.ss.android.homed.pm_im.ImSettingsScreensTest.idleUntil;
import static com.ss.android.homed.pm_im.ImSettingsScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.p;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;
import com.ss.android.homed.pm_im.chat.ChatActivity;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatBGetPhoneGuideViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatContactWriteViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDemandGuideViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatDemandLeftViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.housekeeper.ChatServiceScoreViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatContentGuideViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatNewNewCouponLeftViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.ChatSystemViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.activity_list_card.ChatActivityCardListViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.housekeeper.ChatHouseKeeperGuideViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.ChatLocalBusinessGuideViewHolder;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.ChatQuoteFormViewHolder;
import com.ss.android.homed.pm_im.chat.dialog.PhoneBindDialog;
import com.ss.android.homed.pm_usercenter.other.view.activity.OtherActivity;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.quote.detail.ChatQuoteDetailLeftViewHolder;
import com.ss.android.homed.pm_im.chat.score.ServiceScoreActivity;
import com.ss.android.homed.pm_im.clue.detail.ClueDetailActivity;
import com.ss.android.homed.pm_im.clue.demand.DemandDetailActivity;
import com.ss.android.homed.pm_im.clue.write.DecorationWriteActivity;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;


/**
 * A star of the chat's service-score card opens the score screen with the backend's menus; the
 * demand-guide card's write entry opens the decoration write page, whose second round's demand row
 * opens the demand-detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImCardScreensTest {
    /**
     * The chat with 10002 must resolve to this conversation id: chatWithCard waits for it in
     * ConversationManager before adding the card, and the phone-card test scans its messages by
     * this id.
     */
    private static final String CONVERSATION = "0:1:10001:10002";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Signing out after each test keeps one test's session from reaching the next; each test signs
     * in again itself.
     */
    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void aStarOfTheScoreCardOpensTheScoreScreenWithTheBackendsMenus() throws Exception {
        ChatScreenTest.signIn(app);
        // The content string is the card's JSON body; the view holder reads title, evaluation_id
        // and evaluation_type from it.
        Activity chat = chatWithCard(IMMessageType.SERVICE_SCORE.getMType(),
                "{\"title\":\"请为本次服务打分\",\"evaluation_id\":\"e1\",\"evaluation_type\":\"housekeeper\"}");
        View card = card(chat, ChatServiceScoreViewHolder.class);
        assertTrue(texts(chat).contains("请为本次服务打分"));
        // Clicking the fourth star starts the score screen; the submit test shows that this star
        // becomes the kept score "4".
        card.findViewById(R.id.iv_score_4).performClick();

        // getNextStartedActivity takes the intent off the chat's queue without starting it, so
        // Screens.start is what actually opens the score screen.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ServiceScoreActivity.class.getName(), intent.getComponent().getClassName());
        Activity score = Screens.start(intent);
        // The menus arrive from the backend after start, so the text is polled with idleUntil; the
        // current texts are the failure message.
        assertTrue(texts(score), idleUntil(() -> texts(score).contains("请为管家的服务打分")));
        assertTrue(texts(score), texts(score).contains("满意"));
        Screens.close(score);
        Screens.close(chat);
    }

    @Test
    public void theScoreScreensSubmitKeepsTheScoreOnTheBackend() throws Exception {
        ChatScreenTest.signIn(app);
        // A fresh evaluation id per run means the kept score found below can only come from this
        // submit, not from an earlier one under the same key.
        String evaluation = "e" + System.nanoTime();
        Activity chat = chatWithCard(IMMessageType.SERVICE_SCORE.getMType(),
                "{\"title\":\"请为本次服务打分\",\"evaluation_id\":\"" + evaluation + "\",\"evaluation_type\":\"housekeeper\"}");
        card(chat, ChatServiceScoreViewHolder.class).findViewById(R.id.iv_score_4).performClick();
        Activity score = Screens.start(shadowOf(chat).getNextStartedActivity());
        // Submit is clicked only once the menu text is on screen.
        assertTrue(texts(score), idleUntil(() -> texts(score).contains("满意")));

        score.findViewById(R.id.tv_submit).performClick();
        // The score screen finishes itself after a successful submit; the latest toast text
        // explains a timeout.
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(score::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps a set of scores per evaluation id; one click on star 4 must leave
        // exactly {"4"}.
        assertEquals(java.util.Set.of("4"), Screens.kept("evaluationScores").get(evaluation));
        Screens.close(score);
        Screens.close(chat);
    }

    @Test
    public void theDemandGuideCardOpensTheDecorationWritePage() throws Exception {
        ChatScreenTest.signIn(app);
        // An empty JSON object is enough for the guide card to show its write entry.
        Activity chat = chatWithCard(IMMessageType.DECORATION_INFO_GUIDE.getMType(), "{}");
        card(chat, ChatDemandGuideViewHolder.class).findViewById(R.id.cl_write_empty).performClick();

        Intent intent = shadowOf(chat).getNextStartedActivity();
        // Only the target class is checked; the write page itself is not started here.
        assertEquals(DecorationWriteActivity.class.getName(), intent.getComponent().getClassName());
        Screens.close(chat);
    }

    @Test
    public void theDecorationInfoCardShowsTheHouseAndOpensTheClueDetail() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.DECORATION_INFO.getMType(),
                "{\"house_city\":\"330100\",\"house_city_name\":\"杭州\",\"house_area\":90,\"house_status\":1}");
        // The whole row is clickable; the click both leaves the city text on screen and queues the
        // clue-detail intent.
        card(chat, ChatDemandLeftViewHolder.class).performClick();
        assertTrue(texts(chat), texts(chat).contains("杭州"));

        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ClueDetailActivity.class.getName(), intent.getComponent().getClassName());
        Screens.close(chat);
    }

    @Test
    public void theWritePagesSecondRoundDemandRowOpensTheDemandDetailPageWhoseTextItKeeps() throws Exception {
        ChatScreenTest.signIn(app);
        // The house values are all strings because saveHouse sends them as the decoration form's
        // answers.
        Map<String, String> house = new HashMap<>();
        house.put("house_city", "330100");
        house.put("house_city_name", "杭州");
        house.put("house_area", "90");
        // The house is saved before the chat opens, so the write page starts from stored answers.
        ImDetailScreensTest.saveHouse(house);
        Activity chat = chatWithCard(IMMessageType.DECORATION_INFO_GUIDE.getMType(), "{}");
        card(chat, ChatDemandGuideViewHolder.class).findViewById(R.id.cl_write_empty).performClick();
        Activity write = Screens.start(shadowOf(chat).getNextStartedActivity());
        // The write page's first round is ready once its prompt text shows.
        assertTrue(texts(write), idleUntil(() -> texts(write).contains("让他更快了解你的需求")));

        // Saving moves the page to its second round; the demand row only exists and shows there,
        // so the wait checks both null and isShown.
        write.findViewById(R.id.save).performClick();
        assertTrue(texts(write) + ShadowToast.getTextOfLatestToast(), idleUntil(() -> write.findViewById(R.id.et_demand_detail) != null
                && write.findViewById(R.id.et_demand_detail).isShown()));
        write.findViewById(R.id.et_demand_detail).performClick();

        // The demand row starts the detail page from the write page, so the intent is read from
        // the write page's own queue.
        Intent intent = shadowOf(write).getNextStartedActivity();
        assertEquals(DemandDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Screens.start(intent);
        assertTrue(texts(detail), idleUntil(() -> texts(detail).contains("其他需求")));

        ((TextView) detail.findViewById(R.id.edit_demand)).setText("客厅要做投影墙");
        // text_finish sets the result and finishes at once, so isFinishing is checked without
        // waiting.
        detail.findViewById(R.id.text_finish).performClick();
        assertTrue(detail.isFinishing());
        // Robolectric does not hand results back by itself; receiveResult feeds the detail page's
        // code and intent to the write page as the answer to that request.
        shadowOf(write).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The write page keeps the entered demand text and shows it once the result is handled.
        assertTrue(texts(write), idleUntil(() -> texts(write).contains("客厅要做投影墙")));
        Screens.close(detail);
        Screens.close(write);
        Screens.close(chat);
    }

    @Test
    public void theQuoteDetailCardShowsItsQuoteInTheChat() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.QUOTE_DETAIL.getMType(),
                "{\"title_part\":{\"prefix\":\"本次报价\",\"middle\":\"12.5万\",\"suffix\":\"起\"}}");
        card(chat, ChatQuoteDetailLeftViewHolder.class);
        // The three parts of title_part are joined with single spaces: "本次报价", "12.5万" and "起"
        // become "本次报价 12.5万 起".
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("本次报价 12.5万 起")));
        Screens.close(chat);
    }

    @Test
    public void thePhoneCardsSendIsTakenAndMarksTheCardDone() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.B_GET_PHONE_GUIDE.getMType(),
                "{\"title\":\"留个电话方便联系\",\"phone\":\"13800000000\"}");
        // Only the submit button is clicked; the phone comes from the card's own JSON.
        card(chat, ChatBGetPhoneGuideViewHolder.class).findViewById(R.id.get_phone_submit).performClick();
        // The backend took the phone (onStart), so the card's message is marked processed ("process" 1).
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(() -> {
            // The first phone-guide message that carries a "process" property decides the result;
            // its first item's value must be "1".
            for (Message sent : ConversationManager.getInstance().getMessages(CONVERSATION)) {
                if (sent.getMsgType() == IMMessageType.B_GET_PHONE_GUIDE.getMType() && sent.getPropertyItemListMap() != null
                        && sent.getPropertyItemListMap().containsKey("process")) {
                    return "1".equals(sent.getPropertyItemListMap().get("process").get(0).value);
                }
            }
            return false;
        }));
        // The chat's list is rebuilt with the processed card, which its holder hides.
        RecyclerView list = chat.findViewById(2131298010);
        // The same list id as in card(); the wait passes once no phone-guide row is visible, which
        // also holds when the list has no such row at all.
        assertTrue(idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof ChatBGetPhoneGuideViewHolder && list.getChildAt(i).isShown()) {
                    return false;
                }
            }
            return true;
        }));
        Screens.close(chat);
    }

    @Test
    public void thePhoneCardsDialogSaysTheCodeIsSentOnceTheBackendTakesThePhone() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.B_GET_PHONE_GUIDE.getMType(),
                "{\"title\":\"留个电话方便联系\",\"phone\":\"13800000000\"}");
        // Tapping the card's wrapper, not its submit button, opens the phone-binding dialog.
        card(chat, ChatBGetPhoneGuideViewHolder.class).findViewById(R.id.act_wrapper).performClick();
        // The dialog is checked by class and by being shown, since an older dialog could still be
        // the latest one.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PhoneBindDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_code_phone)).setText("13900000001");
        // Nothing is clicked after the number is typed, so the toast has to follow from the text
        // change alone.
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
        Screens.close(chat);
    }

    @Test
    public void aSystemTipShowsInTheChat() throws Exception {
        ChatScreenTest.signIn(app);
        // The system tip carries a sub_type and its text; only the text is checked.
        Activity chat = chatWithCard(IMMessageType.SYSTEM.getMType(), "{\"sub_type\":1,\"text\":\"对方已查看你的装修需求\"}");
        card(chat, ChatSystemViewHolder.class);
        assertTrue(texts(chat), texts(chat).contains("对方已查看你的装修需求"));
        Screens.close(chat);
    }

    @Test
    public void theContentGuideCardOpensItsLink() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.CONTENT_GUIDE.getMType(),
                "{\"title\":\"小户型收纳\",\"group_id\":\"7001\",\"jump_url\":\"homedecoration://page_user_info?user_id=10002\"}");
        // The click follows jump_url; its user_id query value must arrive as the user_id extra of
        // the profile screen.
        card(chat, ChatContentGuideViewHolder.class).performClick();

        // The intent is read from the application's queue rather than the chat's, unlike the score
        // and write tests.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("user_id"));
        Screens.close(chat);
    }

    @Test
    public void theNewCouponCardShowsItsActivity() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.NEW_COUPON.getMType(),
                "{\"activity_title\":\"量房立减500\",\"activity_date\":\"12.1-12.31\",\"discount_price\":\"500\"}");
        // Only display is checked here: the row is found and the activity title is on screen.
        card(chat, ChatNewNewCouponLeftViewHolder.class);
        assertTrue(texts(chat), texts(chat).contains("量房立减500"));
        Screens.close(chat);
    }

    @Test
    public void theQuoteFormsGetQuoteKeepsTheHouseOnTheBackend() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.QUOTE_FORM.getMType(),
                "{\"title\":\"免费获取报价\",\"house_level_items\":[{\"code\":1,\"desc\":\"简装\",\"checked\":true}],\"house_area\":{\"area\":95}}");
        // Getting the quote sends the form's current choices with no further input.
        card(chat, ChatQuoteFormViewHolder.class).findViewById(R.id.tv_getquote).performClick();
        assertTrue(idleUntil(() -> Screens.kept("quoteInfos").containsKey("10001:10002")));
        // The checked level item's code 1 becomes "house_level=1" and house_area.area 95 becomes
        // "house_area=95", kept under "10001:10002".
        assertEquals(java.util.Set.of("house_level=1", "house_area=95"), Screens.kept("quoteInfos").get("10001:10002"));
        Screens.close(chat);
    }

    @Test
    public void theHousekeeperGuideShowsItsIntroduction() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.HOUSEKEEPER_GUIDE.getMType(),
                "{\"official_introduction\":[{\"title\":\"全程管家\",\"subtitle\":\"开工到验收一路跟进\"}]}");
        card(chat, ChatHouseKeeperGuideViewHolder.class);
        assertTrue(texts(chat), texts(chat).contains("开工到验收一路跟进"));
        Screens.close(chat);
    }

    @Test
    public void theLocalBusinessCardShowsItsCompaniesAndOpensTheirPages() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.LOCAL_BUSINESS.getMType(),
                "{\"company_list\":[{\"user_id\":\"10002\",\"company_id\":\"c1\",\"name\":\"阿澄装饰\",\"avg_price\":\"300\","
                        + "\"jump_url\":\"homedecoration://page_user_info?user_id=10002\"}]}");
        View card = card(chat, ChatLocalBusinessGuideViewHolder.class);
        // The company rows are bound after the card itself, so the name is polled.
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("阿澄装饰")));
        ((RecyclerView) card.findViewById(R.id.v_map_list)).getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("user_id"));

        TextView link = card.findViewById(R.id.tv_realtime_map_link);
        Spanned text = (Spanned) link.getText();
        // Adding 1 to the phrase's start picks a character inside it. If the phrase starts at
        // index 10, the span is looked up over [11, 12), which finds the ClickableSpan covering
        // the phrase; [0] fails the test when there is none.
        int at = text.toString().indexOf("装修信息卡") + 1;
        // The span's onClick is called directly with the link view; the span opens the decoration
        // write page.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(link);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DecorationWriteActivity.class.getName(), intent.getComponent().getClassName());
        Screens.close(chat);
    }

    @Test
    public void theLocalBusinessCardSendsTheConsultationToTheSelectedBusiness() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.LOCAL_BUSINESS.getMType(),
                "{\"company_list\":[{\"user_id\":\"10002\",\"company_id\":\"c1\",\"name\":\"阿澄装饰\"},"
                        + "{\"user_id\":\"10003\",\"company_id\":\"c2\",\"name\":\"小满家装\"}],"
                        + "\"end_cw\":{\"content\":\"一键咨询\"}}");
        View card = card(chat, ChatLocalBusinessGuideViewHolder.class);
        RecyclerView businesses = card.findViewById(R.id.v_map_list);
        // The rows must be bound before the first one's select button can be found.
        assertTrue(idleUntil(() -> businesses.getChildCount() > 0));
        // Only the first business (user 10002) is selected; the second stays unselected.
        businesses.getChildAt(0).findViewById(R.id.btn_select).performClick();
        // v_text3 is the card's consult entry labelled by end_cw.
        card.findViewById(R.id.v_text3).performClick();

        // Consultations are kept under "10001" as a set of business user ids; only the selected
        // 10002 may be in it, not 10003.
        assertTrue(idleUntil(() -> java.util.Set.of("10002").equals(Screens.kept("consultations").get("10001"))));
        assertTrue(idleUntil(() -> "咨询已送达，商家会很快回复".equals(ShadowToast.getTextOfLatestToast())));

        // Once sent, a second tap sends nothing and shows no second tip.
        ShadowToast.reset();
        // This keeps the second tap from counting as a double click of the first, so a missing
        // toast can only come from the sent state.
        Screens.pastDoubleClick();
        // The card is looked up again because the list may have rebound its rows after sending.
        card(chat, ChatLocalBusinessGuideViewHolder.class).findViewById(R.id.v_text3).performClick();
        // The wait must time out: no toast may appear after the second tap.
        assertFalse(idleUntil(() -> ShadowToast.shownToastCount() > 0));
        Screens.close(chat);
    }

    @Test
    public void thePhoneWrittenOnTheContactCardIsKeptByTheBackend() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.CONTACT_WRITE.getMType(),
                "{\"title_v_2\":\"留个电话\",\"text\":\"方便设计师联系你\",\"connect_type\":2}");
        // Tapping the write area opens a contact input dialog; it is taken as the latest shown
        // dialog.
        card(chat, ChatContactWriteViewHolder.class).findViewById(R.id.cl_write).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edit_contact)).setText("13900000001");
        input.findViewById(R.id.tv_submit).performClick();

        // The connect_type 2 from the card and the typed number are kept together as
        // "2=13900000001" under "10001:10002".
        assertTrue(idleUntil(() -> java.util.Set.of("2=13900000001").equals(Screens.kept("contactFills").get("10001:10002"))));
        Screens.close(chat);
    }

    @Test
    public void theActivityCardShowsItsActivitiesAndOpensTheirDetails() throws Exception {
        ChatScreenTest.signIn(app);
        Activity chat = chatWithCard(IMMessageType.ACTIVITY_CARD_LIST.getMType(),
                "{\"local_activities\":[{\"activity_id\":\"a1\",\"activity_title\":\"冬季装修节\",\"discount_desc\":\"满万减千\","
                        + "\"activity_detail_link\":\"homedecoration://page_user_info?user_id=10002\"}]}");
        View card = card(chat, ChatActivityCardListViewHolder.class);
        // The activity rows are bound after the card, so the title is polled.
        assertTrue(texts(chat), idleUntil(() -> texts(chat).contains("冬季装修节")));
        ((RecyclerView) card.findViewById(R.id.rv_coupon_list)).getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("user_id"));
        Screens.close(chat);
    }

    /** The chat with 10002, opened as the IM service opens it, after the other side sent a card. */
    private Activity chatWithCard(int type, String content) {
        // The bundle comes from the IM service's open-IM builder with 10002 as its long parameter,
        // the same route the app uses to open a chat.
        Activity chat = Screens.start(new Intent(app, ChatActivity.class)
                .putExtras(IMService.getInstance().openIM().setLongParam(10002L).toBundle()));
        // The conversation is created after the chat starts, so its short id and type are only
        // readable once this wait passes.
        assertTrue(idleUntil(() -> ConversationManager.getInstance().getConversation(CONVERSATION) != null));
        Message card = new Message();
        card.setConversationId(CONVERSATION);
        card.setConversationShortId(ConversationManager.getInstance().getConversation(CONVERSATION).getConversationShortId());
        card.setConversationType(ConversationManager.getInstance().getConversation(CONVERSATION).getConversationType());
        // Sender 10002 makes the card come from the other side, not from the signed-in user.
        card.setSender(10002L);
        card.setMsgType(type);
        card.setContent(content);
        p.a(card, null);
        // The chat is returned without waiting for the card; callers wait for its row through
        // card().
        return chat;
    }

    /**
     * Polls the chat's list until a visible child's view holder is an instance of the given class
     * and returns the first such child's view; the test fails when none shows before idleUntil
     * gives up.
     */
    private static View card(Activity chat, Class<?> holder) {
        RecyclerView list = chat.findViewById(2131298010);
        // A one-element array lets the lambda record the match; the loop stops at the first hit.
        View[] found = new View[1];
        assertTrue(idleUntil(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        }));
        assertNotNull(found[0]);
        return found[0];
    }
}
