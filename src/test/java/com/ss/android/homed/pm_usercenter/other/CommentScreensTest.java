package com.ss.android.homed.pm_usercenter.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_usercenter.AccountScreensTest;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.bean.CommentPermission;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.activity.CommentDetailActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.activity.CommentListActivity;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.activity.WriteCommentActivity;
import com.ss.android.homed.pm_usercenter.request.DesignerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** A designer's comments: the list their page's score row opens, and a comment written of them. */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    @Test
    public void aCommentWrittenOfADesignerShowsInTheirCommentListWithItsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        // The backend acts for its session user (10001) here, as for the signed-in user.
        IUserCenterService service = ServiceLocator.getUserCenterService();
        service.openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());

        // The header's score row (a designer's, with evaluations) opens their comment list,
        // which shows what the backend holds.
        Activity list = openCommentList(app, page);
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "方案改了三版，收纳做得很细，工期也准时")));
        // The card shows the evaluation's date and place as the answer gives them.
        assertTrue(Screens.shows(list, "2025-12-06 北京"));

        // Writing: the user-centre service opens the form with the permission the backend gives.
        AtomicReference<CommentPermission> permission = new AtomicReference<>();
        DesignerApi.loadCommentPermission("10004", new ResultCallback<CommentPermission>() {
            public void onStart(ApiResult<CommentPermission> result) {
                permission.set(result.getData());
            }

            public void onSuccess(ApiResult<CommentPermission> result) {
            }

            public void onError(ApiResult<CommentPermission> result) {
            }
        });
        assertTrue(Screens.idleUntil(() -> permission.get() != null));
        service.publishComment(list, "style_designer", "10004", null, "木白设计工作室", false, permission.get());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WriteCommentActivity.class.getName(), intent.getComponent().getClassName());
        Activity write = Screens.start(intent);
        Screens.idleUntil(() -> Screens.shows(write, "木白设计工作室"));
        ((ViewGroup) write.findViewById(R.id.scoreLayout)).getChildAt(4).performClick();
        String text = "沟通顺畅，图纸出得快，细节都考虑到了，推荐";
        ((EditText) write.findViewById(R.id.etWriteComment)).setText(text);
        // A picture, picked as the chooser hands it back; it is uploaded and sent with the comment.
        AccountScreensTest.tapAddCell(write.findViewById(R.id.rvCommentImages));
        AccountScreensTest.pickPicture(write);
        // The city row opens the city page; the city picked there is handed back to the form.
        write.findViewById(R.id.tvCompanyCity).performClick();
        Intent cityPage = shadowOf(write).getNextStartedActivity();
        Activity cities = Screens.start(cityPage);
        assertTrue(Screens.idleUntil(() -> Screens.find(cities.getWindow().getDecorView(), "北京") != null));
        Screens.find(cities.getWindow().getDecorView(), "北京").performClick();
        shadowOf(write).receiveResult(cityPage, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(Screens.idleUntil(() -> Screens.shows(write, "北京")));
        Screens.pastDoubleClick();
        write.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Screens.idleUntil(write::isFinishing));
        // The designer's page, told that a comment was written, counts it in its comment block.
        assertTrue(Screens.idleUntil(() -> homeTexts(page).contains("共2条")));

        Activity again = openCommentList(app, page);
        assertTrue(Screens.idleUntil(() -> Screens.shows(again, text)));
        // Its card shows the picture (the backend keeps evaluate_pics as the evaluation's pics).
        RecyclerView pictures = card(again, text).findViewById(R.id.rvImage);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1, pictures.getAdapter().getItemCount());
        // The header counts it: two comments, the mean of the data file's 4.5 and this 5.0.
        assertTrue(Screens.idleUntil(() -> again.findViewById(R.id.text_view_score_desc) != null));
        assertEquals("4.8", ((TextView) again.findViewById(R.id.text_view_score_desc)).getText().toString());
        assertEquals("2", ((TextView) again.findViewById(R.id.text_view_score_count)).getText().toString());
        Screens.close(again);
        Screens.close(write);
        Screens.close(list);
        Screens.close(page);
    }

    @Test
    public void theListsBottomButtonOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        Activity list = openCommentList(app, page);
        // The button the backend answers (the evaluation rules) shows its word; a tap opens its link.
        TextView button = list.findViewById(R.id.tv_bottom_consult);
        assertTrue(Screens.idleUntil(() -> "评价规则".contentEquals(button.getText())));
        button.performClick();
        Intent rule = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(rule), rule != null && String.valueOf(rule.getExtras()).contains("www.example.com/evaluate/rule"));
        Screens.close(list);
        Screens.close(page);
    }

    private static final String COMMENT = "方案改了三版，收纳做得很细，工期也准时";

    @Test
    public void aCommentInTheListOpensItsDetailWithItsReplies() {
        // Tapping the comment's card opens its detail: the comment, its writer and the replies to it.
        Activity detail = openCommentDetail();
        assertTrue(Screens.idleUntil(() -> Screens.shows(detail, "老周装修日记")));
        // The replies follow below the comment.
        RecyclerView replies = detail.findViewById(R.id.rv_main);
        assertTrue(Screens.idleUntil(() -> {
            replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
            return Screens.shows(detail, "谢谢认可，收纳是我们最用心的部分");
        }));
        detail.finish();
    }

    @Test
    public void theFavourButtonOfACommentsDetailFlipsWithTheBackendsAnswer() {
        Activity detail = openCommentDetail();
        // The bottom bar's favour button favours the comment's group; the button shows the
        // backend's answer.
        View favour = detail.findViewById(R.id.si_favor);
        boolean before = favour.isSelected();
        favour.performClick();
        assertTrue(Screens.idleUntil(() -> favour.isSelected() != before));
        // Opened again, the detail shows the favour the backend kept.
        Intent again = detail.getIntent();
        Screens.close(detail);
        Activity reopened = Screens.start(again);
        assertTrue(Screens.idleUntil(() -> reopened.findViewById(R.id.si_favor).isSelected() != before));
        // Tapped again, the favour is taken back once the backend answers.
        reopened.findViewById(R.id.si_favor).performClick();
        assertTrue(Screens.idleUntil(() -> reopened.findViewById(R.id.si_favor).isSelected() == before));
        Screens.close(reopened);
    }

    @Test
    public void aReplyTypedInTheSheetOfACommentsDetailIsKeptAndListed() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity detail = openCommentDetail();
            // 说点什么... opens the sheet with the comments of the comment's group: the reply to it.
            detail.findViewById(R.id.tv_edit_comment_hint).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            View content = sheet.getWindow().getDecorView();
            assertTrue(Screens.idleUntil(() -> sheet.isShowing() && Screens.texts(content).contains("谢谢认可，收纳是我们最用心的部分")));
            List<?> kept = (List<?>) ((Map<?, ?>) Screens.kept("comments")).get("900001");
            int before = kept.size();
            // The send button follows the input; a blank text sends nothing.
            View send = Screens.find(content, "发送");
            EditText input = (EditText) ((ViewGroup) send.getParent()).getChildAt(1);
            input.setText(" ");
            send.performClick();
            Screens.pastDoubleClick();
            assertEquals(before, kept.size());
            String text = "收纳柜的尺寸能发我一份吗";
            input.setText(text);
            send.performClick();
            // Once the backend keeps it, the input is emptied and the sheet lists it.
            assertTrue(Screens.idleUntil(() -> input.length() == 0 && Screens.texts(content).contains(text)));
            assertEquals(before + 1, kept.size());
            assertTrue(kept.get(before).toString().contains(text));
            Screens.close(detail);
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void theDiggButtonOfACommentsCardDiggsItAndTheListShowsItWhenOpenedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        try {
            ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
            Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
            Activity list = openCommentList(app, page);
            assertTrue(Screens.idleUntil(() -> Screens.shows(list, COMMENT)));
            // No one has digged the data file's comment yet; its digg button digs it and opens nothing.
            View digg = card(list).findViewById(R.id.iv_digg);
            assertFalse(digg.isSelected());
            digg.performClick();
            assertNull(shadowOf(app).getNextStartedActivity());
            assertTrue(Screens.idleUntil(() -> Screens.kept("diggs").getOrDefault("900001", Collections.emptySet()).contains("10001")));
            // The app tells its open pages once the digg is answered; the list's card shows it then.
            assertTrue(Screens.idleUntil(() -> card(list).findViewById(R.id.iv_digg).isSelected()));
            Screens.close(list);
            // Opened again, the card shows the digg and its count as the backend kept them.
            Activity again = openCommentList(app, page);
            assertTrue(Screens.idleUntil(() -> Screens.shows(again, COMMENT) && card(again).findViewById(R.id.iv_digg).isSelected()
                    && "1".contentEquals(((TextView) card(again).findViewById(R.id.tvDiggCount)).getText())));
            // A second tap takes it back.
            card(again).findViewById(R.id.iv_digg).performClick();
            assertTrue(Screens.idleUntil(() -> !Screens.kept("diggs").get("900001").contains("10001")));
            assertTrue(Screens.idleUntil(() -> !card(again).findViewById(R.id.iv_digg).isSelected()));
            Screens.close(again);
            Activity last = openCommentList(app, page);
            assertTrue(Screens.idleUntil(() -> Screens.shows(last, COMMENT) && !card(last).findViewById(R.id.iv_digg).isSelected()));
        } finally {
            Screens.signOut();
        }
    }

    @Test
    public void aDiggInACommentsDetailShowsOnItsCardInTheList() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        Activity list = openCommentList(app, page);
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, COMMENT)));
        boolean digged = card(list).findViewById(R.id.iv_digg).isSelected();
        card(list).performClick();
        Activity detail = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(detail, COMMENT)));
        // The detail's digg tells the list (it told it only when the request failed), whose card shows it.
        detail.findViewById(R.id.image_digg).performClick();
        assertTrue(Screens.idleUntil(() -> card(list).findViewById(R.id.iv_digg).isSelected() != digged));
        Screens.close(detail);
        Screens.close(list);
        Screens.close(page);
    }

    /** The list's card of the data file's comment. */
    private static View card(Activity list) {
        return card(list, COMMENT);
    }

    /** The list's card of the comment with the text. */
    private static View card(Activity list, String text) {
        View row = Screens.find(list.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Opens the designer's comment list and taps the comment's card: answers its detail, showing the comment. */
    private static Activity openCommentDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = AppStart.launch(app, null);
        ServiceLocator.getUserCenterService().openPageWithLogAndCallback(from, "10004", null, null);
        Activity list = openCommentList(app, Screens.start(shadowOf(app).getNextStartedActivity()));
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, COMMENT)));
        card(list).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Screens.start(intent);
        assertTrue(Screens.idleUntil(() -> Screens.shows(detail, COMMENT)));
        return detail;
    }

    /** What the page's home tab lists, laid out whole (the small test screen leaves the tab no height). */
    private static String homeTexts(Activity page) {
        RecyclerView home = page.findViewById(R.id.recycler_view);
        home.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 320, 4000);
        return Screens.texts(home);
    }

    private static Activity openCommentList(Application app, Activity page) {
        assertTrue(Screens.idleUntil(() -> {
            View row = page.findViewById(R.id.score_layout);
            return row != null && row.getVisibility() == View.VISIBLE;
        }));
        page.findViewById(R.id.score_layout).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CommentListActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.start(intent);
    }
}
