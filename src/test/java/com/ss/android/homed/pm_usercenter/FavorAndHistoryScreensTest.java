package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bytedance.router.RouteBuilder;
import com.bytedance.router.SmartRouter;
import com.evsaria.android.utils.common.OnceFlags;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.ArticleInteractionApi;
import com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.api.FavorPacketApi;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListDialogActivity;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorSuccessGuideDialogActivity;
import com.ss.android.homed.pm_usercenter.history.BrowsingHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The signed-in user's packets, the packet picker and the browsing history. Nothing in the code
 * opens the history by name, so it (and here the packet list, whose link FavorPacketLinksTest
 * follows) starts as Android would from an explicit intent; the packet picker opens through its
 * own launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class FavorAndHistoryScreensTest {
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

    /** A packet made on the backend, as the create dialog makes it; answers its id. */
    private String packet(String name) {
        AtomicReference<String> id = new AtomicReference<>();
        FavorPacketApi.createFavorPacket(name, null, null, null, new EmptyResultCallback<FavorPacketListEntry>() {
            @Override
            public void onStart(ApiResult<FavorPacketListEntry> result) {
                id.set(result.getData().getId());
            }
        });
        assertTrue(Screens.idleUntil(() -> id.get() != null));
        return id.get();
    }

    @Test
    public void pickingAPacketInThePickerFavoursTheArticleIntoIt() {
        packet("灯光灵感");
        FavorPacketListDialogActivity.start(from, "test", "7003", null, null);
        Activity picker = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(picker, "灯光灵感")));
        // The tap on the packet's row (its container) picks it.
        ((View) Screens.find(picker.getWindow().getDecorView(), "灯光灵感").getParent()).findViewById(2131297415).performClick();
        // The backend's answer shows the favour toast (or, the first time, the guide screen).
        assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("收藏成功")
                || shadowOf(app).peekNextStartedActivity() != null));
    }

    @Test
    public void theFirstFavourIntoAPacketShowsTheGuideWhichLeadsToThePackets() {
        packet("餐厅灵感");
        OnceFlags.setOnceFlag("favor_success_guide_dialog", true); // a first favour
        FavorPacketListDialogActivity.start(from, "test", "7003", null, null);
        Activity picker = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.shows(picker, "餐厅灵感")));
        ((View) Screens.find(picker.getWindow().getDecorView(), "餐厅灵感").getParent()).findViewById(2131297415).performClick();
        assertTrue(Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FavorSuccessGuideDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The guide's button opens the packet list by its link.
        Screens.start(intent).findViewById(R.id.tv_favorite).performClick();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(FavorPacketListActivity.class.getName(), list.getComponent().getClassName());
        Activity packets = Screens.start(list);
        assertTrue(Screens.idleUntil(() -> Screens.showsLastPacket(packets, "餐厅灵感")));
    }

    @Test
    public void theImageFavouritesRouteCountsThePicturesOfAFavouredArticle() {
        // The article bar's favour button, as on an article page: article 7002 has a picture.
        AtomicBoolean done = new AtomicBoolean();
        ArticleInteractionApi.sendFavour("7002", "1", "0", new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                done.set(true);
            }
        });
        assertTrue(Screens.idleUntil(done::get));
        SmartRouter.buildRoute(from, "//myImageFavoriteList").open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageFavoriteActivity.class.getName(), intent.getComponent().getClassName());
        Activity images = Screens.start(intent);
        // The tool bar's title is the backend's count.
        assertTrue(Screens.idleUntil(() -> Screens.texts(images.getWindow().getDecorView()).matches("(?s).*(^|\\n)[1-9][0-9]*张图片.*")));
        // The grid lays out the pictures (it sits in its refresh layout), and a tap opens the gallery there.
        assertTrue(Screens.idleUntil(() -> images.findViewById(R.id.iv_image) != null));
        images.findViewById(R.id.iv_image).performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ss.android.homed.pm_gallery.GalleryActivity", gallery.getComponent().getClassName());
        Screens.close(images);
    }

    @Test
    public void thePacketListShowsTheUsersPackets() {
        packet("书房灵感");
        Activity list = Screens.start(new Intent(app, FavorPacketListActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.showsLastPacket(list, "书房灵感")));
    }

    @Test
    public void theBrowsingHistoryShowsTheArticlesTheUserRead() {
        Activity history = Screens.start(new Intent(app, BrowsingHistoryActivity.class));
        // The data file's history of user 10001: articles 7002 and 7001.
        assertTrue(Screens.idleUntil(() -> Screens.shows(history, "老房翻新第三周：水电改造")
                && Screens.shows(history, "40平小户型的收纳思路")));
        // The articles carry no card label, so their card (title and time) stays hidden.
        assertTrue(!history.findViewById(R.id.tv_card_title).isShown());
        // 清空 asks first (ClearTipDialog); its 取消 keeps the history.
        history.findViewById(R.id.tv_clear).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screens.find(ask.getWindow().getDecorView(), "清空") != null);
        Screens.find(ask.getWindow().getDecorView(), "取消").performClick();
        assertTrue(!ask.isShowing() && Screens.shows(history, "40平小户型的收纳思路"));
    }

    @Test
    public void aTapOnAHistoryCardOpensItsArticle() {
        Activity history = Screens.start(new Intent(app, BrowsingHistoryActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(history, "40平小户型的收纳思路")));
        View card = Screens.find(history.getWindow().getDecorView(), "40平小户型的收纳思路");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("https://p.example/article/7001", open == null ? null : open.getStringExtra("url"));
        Screens.close(history);
    }

    /** The article bar's favour request, as on an article page: "7" favours, "8" takes it back. */
    private static void favour(String groupId, String opType) {
        AtomicBoolean done = new AtomicBoolean();
        ArticleInteractionApi.sendFavour(groupId, opType, "0", new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                done.set(true);
            }
        });
        assertTrue(Screens.idleUntil(done::get));
    }

    @Test
    public void theArticleCardsCollectFavoursItAndTheCardShowsIt() {
        RouteBuilder.buildRoute(from, "//myArticleList").withParam("user_id", "10002").open();
        Activity page = tapFavours(com.ss.android.homed.pu_feed_card.R.id.collectLayout, com.ss.android.homed.pu_feed_card.R.id.collectIcon);
        // The card carries no outside comment: its comment area, name and text, stays hidden.
        assertFalse(page.findViewById(com.ss.android.homed.pu_feed_card.R.id.area_comment_user_name).isShown());
        Screens.close(page);
        favour("7001", "8");
    }

    @Test
    public void theUserPagesArticleCardFavoursItAndASecondTapTakesItBack() {
        UserCenterManager.getInstance().openUri(from, android.net.Uri.parse("homed://page_user_info?user_id=10002"), null);
        // The article tab's card (the person scene's image-text card) and its favour button.
        Activity page = tapFavours(com.ss.android.homed.pu_feed_card.R.id.layout_fav, com.ss.android.homed.pu_feed_card.R.id.iv_fav);
        Screens.pastDoubleClick();
        page.findViewById(com.ss.android.homed.pu_feed_card.R.id.layout_fav).performClick();
        // The take-back: the backend keeps no favour of the article and the card shows none.
        assertTrue(Screens.idleUntil(() -> !favoured("7001") && !page.findViewById(com.ss.android.homed.pu_feed_card.R.id.iv_fav).isSelected()));
        Screens.close(page);
    }

    /** Whether the signed-in user's favourites on the backend hold the article. */
    private static boolean favoured(String groupId) {
        return Screens.kept("favourites").getOrDefault("10001", java.util.Set.of()).contains(groupId);
    }

    /**
     * On the page just opened, article 7001's card is not favoured; its button favours it (with two
     * packets or more, which earlier tests make, into the picker's first), the backend keeps it and the
     * card shows it. Answers the page.
     */
    private Activity tapFavours(int button, int iconId) {
        favour("7001", "8");
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> page.findViewById(button) != null && page.findViewById(button).isShown()));
        View icon = page.findViewById(iconId);
        assertFalse(icon.isSelected());
        page.findViewById(button).performClick();
        assertTrue(Screens.idleUntil(() -> icon.isSelected() || shadowOf(app).peekNextStartedActivity() != null));
        if (!icon.isSelected()) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(FavorPacketListDialogActivity.class.getName(), intent.getComponent().getClassName());
            Activity picker = Screens.start(intent);
            assertTrue(Screens.idleUntil(() -> picker.findViewById(2131297415) != null));
            picker.findViewById(2131297415).performClick();
        }
        assertTrue(Screens.idleUntil(() -> icon.isSelected() && favoured("7001")));
        return page;
    }

    /**
     * The history's cards of feed types 27, 16, 30, 31, 34, 35, 36 and 37 (the data file's articles
     * 7301 and 7303-7309 that user 10001 read): each is bound by the feed factory's holder for its view
     * type and shows its record's title (the second-refresh card, whose type list the history's parser
     * does not read, shows none). Type 15 (7302), for which that factory has no holder, shows in a packet
     * through the favourite factory's cover holder, whose tap opens the article.
     */
    @Test
    public void historyBindsEachCardKindDecorationAndCase() {
        Activity history = Screens.start(new Intent(app, BrowsingHistoryActivity.class));
        assertTrue(Screens.idleUntil(() -> Screens.shows(history, "40平小户型的收纳思路")));
        String[][] expected = {
                {"FeedCardDecorationStageViewHolder4Feed", "装修八个阶段，从量房到入住"},
                {"FeedCardDecorationNodeViewHolder4Feed", "水电验收节点：这五项要看仔细"},
                {"FeedCardPictureCollectionViewHolder4Feed", "阳台小花园改造前后"},
                {"FeedCardThreeDCaseViewHolder4Feed", "三居室现代风3D全景案例"},
                {"FeedCardCommentViewHolder4Feed", "整装公司点评：工期准时，售后到位"},
                {"FeedCardCaseImageGatherViewHolder4Feed", "现代简约三居案例图集"},
                {"FeedCardSecondRefreshViewHolder4Feed", ""},
                {"FeedCardAvoidTrapViewHolder4Feed", "避坑指南：瓷砖铺贴的六个坑"}};
        for (String[] kind : expected) {
            View card = cardOfKindsDecorationAndCase(history, kind[0]);
            assertTrue(kind[0], card != null && Screens.texts(card).contains(kind[1]));
        }
        Screens.close(history);
        Activity packet = packetOfKindsDecorationAndCase("封面灵感", "7302");
        assertTrue(Screens.idleUntil(() -> cardOfKindsDecorationAndCase(packet, "FeedCardDecorationCoverViewHolder4Favor") != null));
        cardOfKindsDecorationAndCase(packet, "FeedCardDecorationCoverViewHolder4Favor").performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("https://p.example/article/7302", open == null ? null : open.getStringExtra("url"));
        Screens.close(packet);
    }

    /** A decoration node card in a packet: its tap opens its article, its favour footer takes the favour back. */
    @Test
    public void aPacketsDecorationNodeCardOpensOnATapAndItsFooterTakesTheFavourBack() {
        Activity packet = packetOfKindsDecorationAndCase("节点灵感", "7303");
        assertTrue(Screens.idleUntil(() -> cardOfKindsDecorationAndCase(packet, "FeedCardDecorationNodeViewHolder4Feed") != null));
        View node = cardOfKindsDecorationAndCase(packet, "FeedCardDecorationNodeViewHolder4Feed");
        node.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("https://p.example/article/7303", open == null ? null : open.getStringExtra("url"));
        assertTrue(favoured("7303"));
        Screens.pastDoubleClick();
        node.findViewById(com.ss.android.homed.pu_feed_card.R.id.feed_footer_area).performClick();
        assertTrue(Screens.idleUntil(() -> !favoured("7303")));
        Screens.close(packet);
    }

    /** A packet made on the backend with the article in it, opened by its link; answers its content screen. */
    private Activity packetOfKindsDecorationAndCase(String name, String groupId) {
        AtomicReference<String> id = new AtomicReference<>();
        FavorPacketApi.createFavorPacket(name, groupId, null, null, new EmptyResultCallback<FavorPacketListEntry>() {
            @Override
            public void onStart(ApiResult<FavorPacketListEntry> result) {
                id.set(result.getData().getId());
            }
        });
        assertTrue(Screens.idleUntil(() -> id.get() != null));
        com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem item = new com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem();
        item.setFavoriteId(id.get());
        item.setName(name);
        UserCenterManager.getInstance().openSchema(from, android.net.Uri.parse(item.getSchemeUrl()), null);
        return Screens.start(shadowOf(app).getNextStartedActivity());
    }

    /** The card of a page's list (scrolled to) that the holder of this class name binds, or null. */
    private static View cardOfKindsDecorationAndCase(Activity page, String holderName) {
        java.util.Deque<View> views = new java.util.ArrayDeque<>(java.util.List.of(page.getWindow().getDecorView()));
        while (!views.isEmpty() && !(views.peek() instanceof androidx.recyclerview.widget.RecyclerView)) {
            View view = views.pop();
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) views.peek();
        for (int position = 0; list != null && list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
            int at = position;
            list.scrollToPosition(at);
            assertTrue(Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null));
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
            if (holder.getClass().getSimpleName().equals(holderName)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
