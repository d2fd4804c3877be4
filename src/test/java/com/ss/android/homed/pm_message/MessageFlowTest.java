/*
 * Exercises the message module under Robolectric, each screen filled from the local backend's
 * data. It covers the message centre's interaction entries with their unread badges and the lists
 * they open, the follow toggle, the system and recommendation lists, and the settings screen's
 * switches. It also covers notifications: one arriving while an activity is on screen, the system
 * notifications posted for IM messages, and the transit activity they open. Screens are reached by
 * deep link through AppStart, by the shop service's closeScheme, or by taking the next started
 * intent from the application's shadow and building that activity. This class's idleUntil returns
 * nothing, so each wait that matters is followed by its own assertion.
 */
package com.ss.android.homed.pm_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_message.fragment.interaction.InteractionMessageActivity;
import com.ss.android.homed.pm_message.fragment.interaction.InteractionMessageFragment;
import com.ss.android.homed.pm_message.fragment.latest.LatestRecommendActivity;
import com.ss.android.homed.pm_message.fragment.system.SystemRecommendActivity;
import com.ss.android.homed.pm_message.setting.SettingActivity;
import com.ss.android.homed.pm_notification.NotificationPopupController;
import com.ss.android.homed.pm_notification.NotificationTransitActivity;
import com.ss.android.homed.pm_notification.R;
import com.ss.android.homed.pm_notification.bean.NotificationItem;
import com.ss.android.homed.pm_notification.view.PushInAppView;
import com.ss.android.homed.uikit.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The message jobs with their data from the local backend: the message centre's interaction
 * entries and the list one opens, a notification
 * that arrives while the app is on screen, and the transit screen a system notification opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFlowTest {

    /**
     * Reads the likes entry's badge, opens the interaction list through it, then relaunches the
     * centre to see the badges after reading.
     */
    @Test
    public void theMessageCentreCountsUnreadInteractionsAndItsEntryOpensThatList() {
        Application app = RuntimeEnvironment.getApplication();
        // The centre is opened by deep link; AppStart answers the activity it landed on.
        Activity centre = AppStart.launch(app, "homedecoration://page_message_center");
        // The header's three entries: comments, likes and favourites, new fans (data.json's
        // interaction_previews); the signed-in user has a like and a collect unread, and one follow.
        idleUntil(() -> centre.findViewById(0x7f090469) != null);
        // The entry and, inside it, its badge are found by raw resource id; the badge's text is
        // the unread count.
        View likes = centre.findViewById(0x7f090469);
        TextView badge = likes.findViewById(0x7f090877);
        assertEquals("2", badge.getText().toString());

        // The tap only records the start; the next started intent is then built into a running
        // activity.
        likes.performClick();
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // its fragments are attached when the manager is read.
        FragmentActivity activity = Robolectric.buildActivity(InteractionMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        InteractionMessageFragment list = null;
        // Keeps the last InteractionMessageFragment the manager holds; other fragments leave the
        // choice unchanged, and finding none leaves it null for the assert below.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            list = f instanceof InteractionMessageFragment ? (InteractionMessageFragment) f : list;
        }
        assertNotNull(list);
        // A final copy for the lambda, which cannot capture list since the loop reassigns it.
        InteractionMessageFragment shown = list;
        // Waits for the adapter's first items; the fragment's messageListAdapter field is read
        // directly.
        idleUntil(() -> shown.messageListAdapter.getItemCount() > 0);
        // Only the like (card 1001) and the collect (1004) are of that type; the like's card names who liked.
        assertEquals(2, shown.messageListAdapter.getItemCount());
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(activity.getWindow().getDecorView(), "老周装修日记") != null);
        // idleUntil reports no timeout, so the wait above is followed by the assertion that fails
        // it.
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(activity.getWindow().getDecorView(), "老周装修日记"));

        // Read now, the like no longer counts; the follow still does.
        Activity again = AppStart.launch(app, "homedecoration://page_message_center");
        // Waits for the follow entry by id before either badge is read.
        idleUntil(() -> again.findViewById(0x7f09047c) != null);
        // A badge with nothing unread is GONE, not left on screen showing 0.
        assertEquals(View.GONE, again.findViewById(0x7f090469).findViewById(0x7f090877).getVisibility());
        // The follow entry keeps its own count of 1 after the likes list was opened.
        assertEquals("1", ((TextView) again.findViewById(0x7f09047c).findViewById(0x7f090877)).getText().toString());
    }

    @Test
    public void theCommentsListShowsTheMentionInAnArticleWithItsCoverAndTheSharedFavouritesRows() {
        Application app = RuntimeEnvironment.getApplication();
        Activity centre = AppStart.launch(app, "homedecoration://page_message_center");
        idleUntil(() -> centre.findViewById(0x7f090437) != null);
        // The comments entry, by raw id; Screens.start brings up the list from the start its tap
        // recorded.
        centre.findViewById(0x7f090437).performClick();
        Activity list = com.ss.android.homed.pm_usercenter.Screens.start(shadowOf(app).getNextStartedActivity());
        // data.json's interaction messages of cards 1008 (@ in an article) and 1011/1012 (shared favourites).
        View root = list.getWindow().getDecorView();
        // Waits until both texts are in the window at once.
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(root, "@了你") != null
                && com.ss.android.homed.pm_usercenter.Screens.find(root, "接受了你的收藏夹共享") != null);
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(root, "@了你"));
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(root, "接受了你的收藏夹共享"));
        // The mention's card shows its article's cover (to_group's cover_image_infos, at_article_image).
        View mention = (View) com.ss.android.homed.pm_usercenter.Screens.find(root, "@了你").getParent();
        // Climbs from the text's parent to the first ancestor containing the cover's view;
        // findViewById searches the view itself and its descendants.
        while (mention.findViewById(0x7f090636) == null) {
            mention = (View) mention.getParent();
        }
        // The cover must be visible, not only present in the card's layout.
        assertEquals(View.VISIBLE, mention.findViewById(0x7f090636).getVisibility());
        // The title bar names the list's kind as the centre's entry does.
        assertEquals("评论", ((TextView) list.findViewById(com.ss.android.homed.pm_message.R.id.tv_center_title)).getText().toString());
        com.ss.android.homed.pm_usercenter.Screens.close(list);
        com.ss.android.homed.pm_usercenter.Screens.close(centre);
    }

    @Test
    public void theCommentCardShowsTheComment() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the app with no deep link, so the service call below runs inside a started app.
        AppStart.launch(app, null);
        // The comments list (type 1): data.json's card 1005 (its oldest), a live comment on article 7003.
        ServiceLocator.getShopService().closeScheme(app, "1", null);
        // The list that closeScheme starts is taken from the application's started queue and
        // brought up.
        Activity list = com.ss.android.homed.pm_usercenter.Screens.start(shadowOf(app).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(com.ss.android.homed.pm_message.R.id.rv_list);
        idleUntil(() -> {
            // Each poll scrolls to the last item, so the oldest card, at the end, is laid out and
            // its text enters the view tree; polls before an adapter is set skip the scroll.
            if (rows.getAdapter() != null) rows.scrollToPosition(Math.max(0, rows.getAdapter().getItemCount() - 1));
            return com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "评论了你的作品：灯带用的什么色温？") != null;
        });
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "评论了你的作品：灯带用的什么色温？"));
        com.ss.android.homed.pm_usercenter.Screens.close(list);
    }

    @Test
    public void aTapOnTheMentionInAnArticleOpensThatArticle() {
        Application app = RuntimeEnvironment.getApplication();
        Activity centre = AppStart.launch(app, "homedecoration://page_message_center");
        idleUntil(() -> centre.findViewById(0x7f090437) != null);
        // The comments entry again; the mention card's body view below is found by raw id under
        // the text's parent.
        centre.findViewById(0x7f090437).performClick();
        Activity list = com.ss.android.homed.pm_usercenter.Screens.start(shadowOf(app).getNextStartedActivity());
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "@了你") != null);
        // The card's body (at_article_body) of data.json's card 1008, about article 7001.
        ((View) com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "@了你").getParent())
                .findViewById(0x7f0905ce).performClick();
        // The body's tap starts the article page; the intent read here carries the article in its
        // url extra.
        Intent open = shadowOf(app).getNextStartedActivity();
        // The null check comes first, so a tap that started nothing fails the assert, with the
        // intent's string as its message, instead of throwing.
        assertTrue(String.valueOf(open), open != null && open.getStringExtra("url").startsWith("https://p.example/article/7001"));
        com.ss.android.homed.pm_usercenter.Screens.close(list);
        com.ss.android.homed.pm_usercenter.Screens.close(centre);
    }

    @Test
    public void theNewFansFollowButtonShowsTheFollowAndATapAgainTakesItBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        // The new fans' list (type 3): data.json's card 1007 of user 10002, not followed back.
        ServiceLocator.getShopService().closeScheme(app, "3", null);
        Activity list = com.ss.android.homed.pm_usercenter.Screens.start(shadowOf(app).getNextStartedActivity());
        // The unfollowed card shows the follow label; the tap must change it to the followed
        // label.
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "+ 关注") != null);
        com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "+ 关注").performClick();
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "已关注") != null);
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "已关注"));
        // Runs between the two taps on the same button, so the second counts as a tap of its own.
        com.ss.android.homed.pm_usercenter.Screens.pastDoubleClick();
        com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "已关注").performClick();
        // The second tap takes the follow back, restoring the follow label.
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "+ 关注") != null);
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(list.getWindow().getDecorView(), "+ 关注"));
        com.ss.android.homed.pm_usercenter.Screens.close(list);
    }

    @Test
    public void theInteractionListsSettingsIconOpensTheMessageSettingsWithTheBackendsSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        Activity centre = AppStart.launch(app, "homedecoration://page_message_center");
        // The comments entry (opening it marks only its own messages read, none of the likes or follows).
        idleUntil(() -> centre.findViewById(0x7f090437) != null);
        // Opens the comments list, whose settings icon is tapped below.
        centre.findViewById(0x7f090437).performClick();
        // Built with setup() from the recorded intent, so the list is resumed before its icon is
        // looked up.
        FragmentActivity list = Robolectric.buildActivity(InteractionMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // One idle runs the tasks already due on the main looper before the icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(com.ss.android.homed.pm_message.R.id.icon_setting).performClick();

        // The icon starts SettingActivity with a plain start; that intent is built into a running
        // activity the same way.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        // A switch takes the first of the backend's message settings (data.json's message_settings:
        // notify type 1, on): the first row with the host's navigator, else the one row shown.
        SwitchView[] shown = new SwitchView[1];
        // Each poll checks both ids and keeps the switch whose tag is the string 1; String.valueOf
        // turns an absent tag into the text null, which never matches.
        idleUntil(() -> {
            for (int id : new int[]{2131298245, 2131298243}) {
                SwitchView view = settings.findViewById(id);
                shown[0] = "1".equals(String.valueOf(view.getTag())) ? view : shown[0];
            }
            return shown[0] != null;
        });
        assertNotNull(shown[0]);
        // The switch's state must come from the backend's setting, which is on.
        assertTrue(shown[0].isOn());
    }

    @Test
    public void theSystemNoticeLinkOpensTheSystemMessagesOnceSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The app is running before the sign-in, and the link is opened only after it, so the
        // system screen loads for a signed-in user.
        AppStart.launch(app, null);
        com.ss.android.homed.pm_usercenter.Screens.signIn();
        Activity screen = AppStart.launch(app, "homedecoration://page_system_tips?message_id=7001");
        // The landing activity's class is compared exactly.
        assertEquals(SystemRecommendActivity.class, screen.getClass());
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(screen.getWindow().getDecorView(), "你的装修日记已通过审核") != null);
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(screen.getWindow().getDecorView(), "你的装修日记已通过审核"));
        // Signs out at the end of the test, since the class has no @After step to do it.
        com.ss.android.homed.pm_usercenter.Screens.signOut();
    }

    @Test
    public void theMessageListsSettingsIconOpensTheSettingsAndItsSystemRowTheSystemMessages() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        com.ss.android.homed.pm_usercenter.Screens.signIn();
        Activity centre = AppStart.launch(app, "homedecoration://page_message_center");
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(centre.getWindow().getDecorView(), "系统通知") != null);
        // The view with this raw id starts SettingActivity, as the assert checks from the started
        // queue.
        centre.findViewById(0x7f090334).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        sleep(600); // the next tap on the screen is not a double tap (DoubleClickGuard: 500 ms)
        // tapRow climbs from the row's text to its clickable ancestor and answers what that tap
        // started.
        Intent started = tapRow(centre, "系统通知");
        assertEquals(SystemRecommendActivity.class.getName(), started.getComponent().getClassName());
        // Built with setup() from the intent the row started, then waited on for the
        // approved-diary notice.
        Activity system = Robolectric.buildActivity(SystemRecommendActivity.class, started).setup().get();
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(system.getWindow().getDecorView(), "你的装修日记已通过审核") != null);
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(system.getWindow().getDecorView(), "你的装修日记已通过审核"));
        com.ss.android.homed.pm_usercenter.Screens.signOut();
    }

    @Test
    public void theMessageListsRecommendationRowOpensTheRecommendedMessages() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        com.ss.android.homed.pm_usercenter.Screens.signIn();
        Activity centre = AppStart.launch(app, "homedecoration://page_message_center");
        // The recommendation row starts the recommended list; tapRow waits for its text first.
        Intent started = tapRow(centre, "精选推荐");
        assertEquals(LatestRecommendActivity.class.getName(), started.getComponent().getClassName());
        Activity recommended = com.ss.android.homed.pm_usercenter.Screens.start(started);
        // data.json's recommend_messages: the one text card (2001), its content as the card's title.
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(recommended.getWindow().getDecorView(), "主灯、筒灯和落地灯怎么配") != null);
        // Waited for above, asserted here, as idleUntil returns nothing.
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(recommended.getWindow().getDecorView(), "主灯、筒灯和落地灯怎么配"));
        // Its views (page_view_count).
        assertNotNull(com.ss.android.homed.pm_usercenter.Screens.find(recommended.getWindow().getDecorView(), "128人浏览"));
        com.ss.android.homed.pm_usercenter.Screens.close(recommended);
        com.ss.android.homed.pm_usercenter.Screens.signOut();
    }

    @Test
    public void aTapOnTheRecommendedCardOpensItsArticle() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        com.ss.android.homed.pm_usercenter.Screens.signIn();
        Activity centre = AppStart.launch(app, "homedecoration://page_message_center");
        // Goes from the centre's recommendation row straight to a running recommended list.
        Activity recommended = com.ss.android.homed.pm_usercenter.Screens.start(tapRow(centre, "精选推荐"));
        // data.json's recommendation 6001 links its article (display_url); the card's container takes the tap.
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(recommended.getWindow().getDecorView(), "主灯、筒灯和落地灯怎么配") != null);
        // The container's id comes from the message module's R; its tap starts the article page.
        recommended.findViewById(com.ss.android.homed.pm_message.R.id.latest_card_container).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // String.valueOf turns an absent url extra into the text null, so the check fails through
        // the assert rather than a NullPointerException.
        assertTrue(String.valueOf(open), open != null && String.valueOf(open.getStringExtra("url")).startsWith("https://p.example/article/7003"));
        com.ss.android.homed.pm_usercenter.Screens.close(recommended);
        com.ss.android.homed.pm_usercenter.Screens.signOut();
    }

    @Test
    public void anArrivingNotificationPopsUpOnTheScreenAndATapTakesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the app before the notification service is asked for.
        AppStart.launch(app, null);
        // A resumed SettingActivity is the screen on display; its window manager is where the
        // popup's view is looked for.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // As the IM host bridge hands an arriving message to the notification service.
        NotificationItem item = imMessage();
        item.setActionUrl("homed://page_user_info?user_id=10002");
        // handlePayload gives the item to the notification service; the idle after it runs what
        // that put on the main looper.
        ServiceLocator.getNotificationService().handlePayload(item);
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric's window-manager shadow lists the added views in order; the last one is
        // taken as the newest.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        assertTrue(popup instanceof PushInAppView);
        // The popup shows the item's title as imMessage set it, with nothing added.
        assertEquals("阿澄设计回复了你", ((TextView) popup.findViewById(R.id.text_title)).getText().toString());
        // A tap takes the item and removes the popup from the screen.
        ((ViewGroup) popup).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The views are read again after the idle; the earlier list was taken before the tap, so
        // it cannot show the removal.
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews().contains(popup));
    }

    @Test
    public void theSystemNotificationOfAnImMessageShowsItsIcon() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NotificationItem item = imMessage();
        // What the popup controller posts for an arriving IM message while the app is in the
        // background (a state the tests can't bring about).
        NotificationPopupController.getInstance().showSystemNotification(screen, item, new Intent(app, NotificationTransitActivity.class), false);
        // Robolectric's NotificationManager shadow keeps every posted notification; the last in
        // the list is taken as the one just posted.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Notification notification = posted.get(posted.size() - 1);
        // The posted title is the item's title with a prefix in front.
        assertEquals("【客户消息】阿澄设计回复了你", notification.extras.getString(Notification.EXTRA_TITLE));
        // The small icon's resource id must resolve to a drawable of the app.
        assertNotNull(app.getDrawable(notification.getSmallIcon().getResId()));
    }

    @Test
    public void eachSystemNotificationOpensItsOwnItem() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch(app, null);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The two items differ in title and link, so the notification and the extras read back can
        // be told apart.
        NotificationItem older = imMessage();
        older.setActionUrl("homed://page_user_info?user_id=10002");
        NotificationItem newer = imMessage();
        newer.setTitle("老周装修日记回复了你");
        newer.setActionUrl("homed://page_user_info?user_id=10003");
        // Two IM messages arrive while the app is in the background; each posts its own notification.
        NotificationPopupController.getInstance().showSystemNotification(screen, older, new Intent(app, NotificationTransitActivity.class).putExtra("notification_params", older).putExtra("from_params", 2), false);
        NotificationPopupController.getInstance().showSystemNotification(screen, newer, new Intent(app, NotificationTransitActivity.class).putExtra("notification_params", newer).putExtra("from_params", 2), false);
        Notification tapped = null;
        // Keeps the last posted notification whose title matches the older item's; the newer one's
        // title differs and is passed over.
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            tapped = "【客户消息】阿澄设计回复了你".equals(posted.extras.getString(Notification.EXTRA_TITLE)) ? posted : tapped;
        }
        assertNotNull(tapped);
        // Tapping the older notification opens the older message's link.
        NotificationItem opened = (NotificationItem) shadowOf(tapped.contentIntent).getSavedIntent().getSerializableExtra("notification_params");
        // The item read back from the older notification's saved intent carries the older link, so
        // posting the newer one left its extras intact.
        assertEquals("homed://page_user_info?user_id=10002", opened.getActionUrl());
    }

    @Test
    public void theTransitScreenOpensTheNotificationsLinkOrNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // An item with only a link, put in the extras as the system notification's tap puts it.
        NotificationItem item = new NotificationItem();
        item.setActionUrl("homed://page_user_info?user_id=10002");
        // The extras of the system notification's tap (NotificationPopupController).
        Intent tap = new Intent(app, NotificationTransitActivity.class).putExtra("notification_params", item).putExtra("from_params", 2);
        // With the item present, the transit activity starts its link as the data of a new intent
        // and is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(NotificationTransitActivity.class, tap).setup().get().isFinishing());
        assertEquals(Uri.parse("homed://page_user_info?user_id=10002"), shadowOf(app).getNextStartedActivity().getData());

        // Without extras it finishes as well.
        assertTrue(Robolectric.buildActivity(NotificationTransitActivity.class).setup().get().isFinishing());
        // The earlier start was taken off the queue when read above, so null here means the second
        // launch started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Taps the message list's row that shows the text (the clickable view around it); what it started. */
    private static Intent tapRow(Activity centre, String text) {
        // Waits for the text, then finds it again for the walk, since idleUntil hands nothing
        // back.
        idleUntil(() -> com.ss.android.homed.pm_usercenter.Screens.find(centre.getWindow().getDecorView(), text) != null);
        View row = com.ss.android.homed.pm_usercenter.Screens.find(centre.getWindow().getDecorView(), text);
        // Climbs from the text to the nearest ancestor with a click listener, which is the view
        // whose tap starts the next screen.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Reads the start from the centre's application shadow; null if the tap started nothing.
        return shadowOf(centre.getApplication()).getNextStartedActivity();
    }

    /** An arriving IM message's notification item (type 3001). */
    private static NotificationItem imMessage() {
        // Type 3001 with this title is the IM message every notification test uses; callers add
        // the link, and one changes the title.
        NotificationItem item = new NotificationItem();
        item.setType(3001);
        item.setTitle("阿澄设计回复了你");
        return item;
    }

    /**
     * Blocks the test thread for real time; an interruption is rethrown unchecked, so callers need
     * no throws clause.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unlike ImSettingsScreensTest.idleUntil, this checks before each idle and returns nothing:
     * each idle runs only the main looper's tasks already due. The loop ends when the condition
     * holds or after 10 seconds of wall-clock time, with no sign of which.
     */
    static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
