/*
 * Drives the favourite-packet screens under Robolectric against the backend the app calls. Each
 * test makes a packet through FavorPacketApi, opens a screen by a homed link through
 * UserCenterManager, starts the intent the shadow application recorded, and waits for the
 * backend's data before tapping views. The setup launches the app and signs in before every test,
 * and signs out after it, so every test begins signed in with an activity to send links from.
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
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The favourite-packet links of the "my" page: the packet list, a packet row, a packet's content. */
@RunWith(RobolectricTestRunner.class)
public class FavorPacketLinksTest {
    /**
     * The Robolectric application; its shadow records each started intent, which the tests read
     * with getNextStartedActivity after a link or a tap.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity every link is sent from, launched anew before each test.
     */
    private Activity from;

    @Before
    public void signIn() {
        from = AppStart.launch(app, null);
        Screens.signIn();
    }

    @After
    public void signOut() {
        // JUnit runs this even when a test fails, so the next test's sign-in begins from a
        // signed-out state.
        Screens.signOut();
    }

    /** A packet made on the backend with one article in it, as the create dialog makes it; answers its id. */
    private String packet(String name, String groupId) {
        // The callback can answer off the test thread, so the id is passed through an
        // AtomicReference and polled rather than read once.
        AtomicReference<String> id = new AtomicReference<>();
        // groupId is the article placed in the new packet; the two nulls leave the remaining
        // creation arguments unset.
        FavorPacketApi.createFavorPacket(name, groupId, null, null, new EmptyResultCallback<FavorPacketListEntry>() {
            @Override
            public void onStart(ApiResult<FavorPacketListEntry> result) {
                // This callback receives the backend's answer in onStart; if no answer arrives,
                // the id stays null and the wait below fails the test instead of returning null.
                id.set(result.getData().getId());
            }
        });
        assertTrue(Screens.idleUntil(() -> id.get() != null));
        return id.get();
    }

    @Test
    public void aPacketsLinkOpensItsContentWithItsCards() {
        // getSchemeUrl is built from the id and name set below, as the extras checked after the
        // link show, so both must be set before it is called.
        FavorPacketItem item = new FavorPacketItem();
        String id = packet("收纳灵感", "7001");
        item.setFavoriteId(id);
        item.setName("收纳灵感");
        UserCenterManager.getInstance().openSchema(from, Uri.parse(item.getSchemeUrl()), null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FavorContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("favorites_id"));
        assertEquals("收纳灵感", next.getStringExtra("favorites_name"));
        Activity content = Screens.start(next);
        // The backend's answer: the packet's article as a card.
        assertTrue(Screens.idleUntil(() -> Screens.shows(content, "40平小户型的收纳思路")));
        View card = Screens.find(content.getWindow().getDecorView(), "40平小户型的收纳思路");
        // Climbs from the title's text view to its ancestor that is a direct child of the
        // RecyclerView, the whole card, whose click is the one under test.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        // The card's tap opens the article's display url (the backend's article record carries it) in the web page.
        card.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // startsWith lets the url carry more after the article's path; the first argument puts the
        // actual url in the failure message.
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").startsWith("https://p.example/article/7001"));
        // The like reaches the page's onFeedItemClick, which opens a feed-type-1 card's article by its display url too.
        card.findViewById(R.id.ll_like).performClick();
        open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").startsWith("https://p.example/article/7001"));
        Screens.close(content);
    }

    @Test
    public void aPacketsRowInThePacketListCountsItsContent() {
        packet("阳台灵感", "7001");
        // This link opens FavorPacketListActivity, as the next test checks by class name.
        UserCenterManager.getInstance().openSchema(from, Uri.parse("homed://page_favor_packet_list"), null);
        Activity list = Screens.start(shadowOf(app).getNextStartedActivity());
        // The packet made just above must be in the list before its row is looked up.
        assertTrue(Screens.idleUntil(() -> Screens.showsLastPacket(list, "阳台灵感")));
        // The row's count shows the one article the packet holds.
        View row = (View) Screens.find(list.getWindow().getDecorView(), "阳台灵感").getParent();
        // The row's texts also serve as the failure message, so a wrong count shows what the row
        // actually says.
        assertTrue(Screens.texts(row), Screens.texts(row).contains("1个内容"));
    }

    @Test
    public void thePacketListLinkOpensTheListAndARowOpensItsPacket() {
        String id = packet("玄关灵感", "7002");
        UserCenterManager.getInstance().openSchema(from, Uri.parse("homed://page_favor_packet_list"), null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FavorPacketListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Screens.start(next);
        assertTrue(Screens.idleUntil(() -> Screens.showsLastPacket(list, "玄关灵感")));
        // The tap on the packet's row (its container).
        ((View) Screens.find(list.getWindow().getDecorView(), "玄关灵感").getParent()).findViewById(2131297472).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FavorContentActivity.class.getName(), open.getComponent().getClassName());
        // The packet opened is the one made at the start, matched against the id packet()
        // returned.
        assertEquals(id, open.getStringExtra("favorites_id"));
    }

    @Test
    public void renamingAPacketOnItsContentScreenRenamesItsRowInThePacketListBehind() {
        String id = packet("厨房灵感", "7002");
        UserCenterManager.getInstance().openSchema(from, Uri.parse("homed://page_favor_packet_list"), null);
        Activity list = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.showsLastPacket(list, "厨房灵感")));
        ((View) Screens.find(list.getWindow().getDecorView(), "厨房灵感").getParent()).findViewById(2131297472).performClick();
        Activity content = Screens.start(shadowOf(app).getNextStartedActivity());
        // The title of article 7002 confirms the content screen has loaded before its menu is
        // used.
        assertTrue(Screens.idleUntil(() -> Screens.shows(content, "老房翻新第三周：水电改造")));
        // The top bar's more button, its rename option, the rename dialog's new name.
        content.findViewById(R.id.more_view).performClick();
        // Each tap brings up a new dialog, so getLatestDialog is read again after every tap rather
        // than once.
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重命名").performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name_input)).setText("厨房新灵感");
        rename.findViewById(R.id.confirm_button).performClick();
        // The packet list, not loaded again, hears of the rename and shows the new name.
        assertTrue(Screens.idleUntil(() -> Screens.showsLastPacket(list, "厨房新灵感")));
        // The packet goes again: other tests' packet pickers show only the packets that fit on the screen.
        AtomicBoolean gone = new AtomicBoolean();
        // This deletion runs only if every assertion above passed.
        FavorPacketApi.deleteFavorPacket(id, new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                gone.set(true);
            }
        });
        assertTrue(Screens.idleUntil(gone::get));
    }

    @Test
    public void deletingAPacketOnItsContentScreenClosesItAndTheListBehindCountsOneLess() {
        String id = packet("阁楼灵感", "7001");
        UserCenterManager.getInstance().openSchema(from, Uri.parse("homed://page_favor_packet_list"), null);
        Activity list = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.showsLastPacket(list, "阁楼灵感")));
        // The header's count is read before the deletion so the later check can expect exactly one
        // less; the group takes the digits of "共N个收藏夹", so a header reading 5 must later read 4.
        java.util.regex.Matcher count = java.util.regex.Pattern.compile("共(\\d+)个收藏夹")
                .matcher(Screens.texts(list.getWindow().getDecorView()));
        assertTrue(count.find());
        int before = Integer.parseInt(count.group(1));
        ((View) Screens.find(list.getWindow().getDecorView(), "阁楼灵感").getParent()).findViewById(2131297472).performClick();
        Activity content = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(content, "40平小户型的收纳思路")));
        // The top bar's more button, its delete option, the confirm dialog's delete.
        content.findViewById(R.id.more_view).performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // The view with this raw id in the confirm dialog takes the tap that deletes the packet.
        ShadowDialog.getLatestDialog().findViewById(2131298477).performClick();
        // The content screen finishes itself after the deletion, and the toast names the deleted
        // packet in quotes.
        assertTrue(Screens.idleUntil(content::isFinishing));
        assertEquals("已成功删除\"阁楼灵感\"", ShadowToast.getTextOfLatestToast());
        Screens.close(content);
        // The packet list behind drops the packet and its header counts one packet less.
        assertTrue(Screens.idleUntil(() -> Screens.shows(list, "共" + (before - 1) + "个收藏夹")));
        // No wait is used here: once the count has dropped, the row is checked straight away.
        assertFalse(Screens.showsLastPacket(list, "阁楼灵感"));
        Screens.close(list);
    }
}
