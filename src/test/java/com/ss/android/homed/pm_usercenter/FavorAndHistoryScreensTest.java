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
import com.ss.android.homed.pm_usercenter.history.digg.DiggHistoryActivity;
import com.ss.android.homed.pm_usercenter.history.digg.DiggHistoryFragment;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardAdWeb4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardHomeCommentReplyViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardServant1ViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardServant2ViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSimpleImageViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSingleImageViewHolder4Feed;
import com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSubjectViewHolder4Feed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    /** The packets a test made, deleted after it: the picker's short list shows the first few packets only. */
    private final java.util.List<String> made = new java.util.ArrayList<>();

    @After
    public void signOut() {
        for (String id : made) {
            AtomicBoolean gone = new AtomicBoolean();
            FavorPacketApi.deleteFavorPacket(id, new EmptyResultCallback<Void>() {
                @Override
                public void onStart(ApiResult<Void> result) {
                    gone.set(true);
                }
            });
            assertTrue(Screens.idleUntil(gone::get));
        }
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
        made.add(id.get());
        return id.get();
    }

    @Test
    public void pickingAPacketInThePickerFavoursTheArticleIntoIt() {
        packet("灯光灵感");
        FavorPacketListDialogActivity.start(from, "test", "7003", null, null);
        Activity picker = Screens.start(shadowOf(app).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> Screens.showsInList(picker, R.id.uc_favor_packet_list_dialog_fragment_recycler_view, "灯光灵感")));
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
        assertTrue(Screens.idleUntil(() -> Screens.showsInList(picker, R.id.uc_favor_packet_list_dialog_fragment_recycler_view, "餐厅灵感")));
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
    @Test
    public void historyBindsEachCardKindAdImageServantSubject() {
        Activity history = Screens.start(new Intent(app, BrowsingHistoryActivity.class));
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.recycler_view);
        // The data file's history of user 10001 ends with one record of each kind, 7401-7409, before the footer.
        assertTrue(Screens.idleUntil(() -> Screens.shows(history, "40平小户型的收纳思路") && list.getAdapter().getItemCount() >= 12));
        int first = list.getAdapter().getItemCount() - 1 - 9;
        Class<?>[] holders = {FeedCardAdWeb4Feed.class, FeedCardSimpleImageViewHolder4Feed.class, FeedCardSimpleImageViewHolder4Feed.class,
                FeedCardServant1ViewHolder4Feed.class, FeedCardServant1ViewHolder4Feed.class, FeedCardServant2ViewHolder4Feed.class,
                FeedCardServant2ViewHolder4Feed.class, FeedCardServant2ViewHolder4Feed.class, FeedCardSubjectViewHolder4Feed.class};
        // The servant cards show the writer's name (the record's user_info, which the history's own parser reads).
        String[] writers = {null, null, null, "老周装修日记", "老周装修日记", "老周装修日记", "老周装修日记", "老周装修日记", null};
        for (int k = 0; k < holders.length; k++) {
            int position = first + k;
            list.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View card = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(holders[k], list.findViewHolderForAdapterPosition(position).getClass());
            if (writers[k] != null) {
                assertEquals(writers[k], Screens.texts(card).split("\n")[0]);
            }
        }
        Screens.close(history);
    }

    /** The digg history adds feed type 62 to the builder's kinds: the comment-reply card (7410) shows its title and writer, and opens its article. */
    @Test
    public void diggHistoryBindsTheCommentReplyCard() throws InterruptedException {
        digg("7410", "1");
        // As HistoryScreensTest opens it: the list fills on the network layer's thread before the screen is shown.
        ActivityController<DiggHistoryActivity> controller = Robolectric.buildActivity(DiggHistoryActivity.class, new Intent(app, DiggHistoryActivity.class)).create().start();
        DiggHistoryFragment list = null;
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            list = f instanceof DiggHistoryFragment ? (DiggHistoryFragment) f : list;
        }
        for (long end = System.currentTimeMillis() + 10_000; list.headerAdapter.getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        Activity page = controller.postCreate(null).resume().visible().get();
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "回复：次卧改书房要注意采光")));
        View card = Screens.find(page.getWindow().getDecorView(), "回复：次卧改书房要注意采光");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        assertEquals(FeedCardHomeCommentReplyViewHolder4Feed.class, ((androidx.recyclerview.widget.RecyclerView) card.getParent()).getChildViewHolder(card).getClass());
        assertTrue(Screens.texts(card).contains("老周装修日记"));
        card.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("https://p.example/article/7410", open == null ? null : open.getStringExtra("url"));
        controller.pause().stop().destroy();
        digg("7410", "2");
    }

    private static void digg(String groupId, String opType) {
        AtomicBoolean done = new AtomicBoolean();
        ArticleInteractionApi.sendDigg(groupId, opType, new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                done.set(true);
            }
        });
        assertTrue(Screens.idleUntil(done::get));
    }

    /**
     * A packet's single-image card (feed type 23, the "favorite" factory's holder; 7411): its layout holds the views the
     * holder binds, and a tap on its cover opens the picture in the gallery (the card's footer is its favour action).
     */
    @Test
    public void aPacketsSingleImageCardShowsItsCoverAndTheCoverOpensTheGallery() {
        AtomicReference<String> id = new AtomicReference<>();
        FavorPacketApi.createFavorPacket("单图灵感", "7411", null, null, new EmptyResultCallback<FavorPacketListEntry>() {
            @Override
            public void onStart(ApiResult<FavorPacketListEntry> result) {
                id.set(result.getData().getId());
            }
        });
        assertTrue(Screens.idleUntil(() -> id.get() != null));
        made.add(id.get());
        Intent intent = new Intent(app, com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorContentActivity.class)
                .putExtra("favorites_id", id.get()).putExtra("favorites_name", "单图灵感");
        Activity content = Screens.start(intent);
        int coverId = com.ss.android.homed.pu_feed_card.R.id.cover_img;
        assertTrue(Screens.idleUntil(() -> content.findViewById(coverId) != null && content.findViewById(coverId).getWidth() > 0));
        View cover = content.findViewById(coverId);
        View card = cover;
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        assertEquals(FeedCardSingleImageViewHolder4Feed.class, ((androidx.recyclerview.widget.RecyclerView) card.getParent()).getChildViewHolder(card).getClass());
        cover.performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ss.android.homed.pm_gallery.GalleryActivity", gallery == null ? null : gallery.getComponent().getClassName());
        assertTrue(String.valueOf(gallery.getExtras()), String.valueOf(gallery.getExtras().get("image_urls")).contains("http://p.example/pic/7411-1.jpg"));
        Screens.close(content);
    }

    /**
     * The history's cards of the data file's articles 7201-7213, one of each kind: the article card
     * (feed types 2, 3, 4 with a cover, 20, 28, 80), the text card (4 without one), the topic (6),
     * special (5, 32), more (13), recommendation (14) and circle (24) cards. The special card shows
     * its cover alone (its cover's tag is the group id); the circle card its circle's abstract; the
     * history's parser reads no follow list, so the recommendation card shows none of the record's texts.
     */
    @Test
    public void historyBindsEachCardKindArticleTopicSpecialMoreRecCircle() {
        Activity history = Screens.start(new Intent(app, BrowsingHistoryActivity.class));
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> Screens.shows(history, "40平小户型的收纳思路")));
        java.util.List<String> bound = new java.util.ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            int at = p;
            list.scrollToPosition(at);
            assertTrue(Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null));
            View card = list.findViewHolderForAdapterPosition(at).itemView;
            View cover = card.findViewById(com.ss.android.homed.pu_feed_card.R.id.cover_img);
            bound.add(list.findViewHolderForAdapterPosition(at).getClass().getSimpleName() + ":" + Screens.texts(card) + (cover == null ? "" : cover.getTag()));
        }
        String[][] kinds = {{"FeedCardArticleViewHolder4Feed", "卫生间闭水试验全记录"}, {"FeedCardArticleViewHolder4Feed", "六张图看懂厨房动线"},
                {"FeedCardArticleViewHolder4Feed", "一分钟看完阳台改造"}, {"FeedCardTextViewHolder4Feed", "吊顶要不要做？说说我的选择"},
                {"FeedCardArticleViewHolder4Feed", "我家的开关插座点位表"}, {"FeedCardArticleViewHolder4Feed", "儿童房的护墙板怎么选"},
                {"FeedCardArticleViewHolder4Feed", "装修预算表模板"}, {"FeedCardTopicViewHolder4Feed", "晒晒你家的玄关"},
                {"FeedCardSpecialViewHolder4Feed", "7209"}, {"FeedCardSpecialViewHolder4Feed", "7210"}, {"FeedCardMoreViewHolder4Feed", "更多装修灵感"},
                {"FeedCardRecViewHolder4Feed", ""}, {"FeedCardCircleViewHolder4Feed", "每天都有新的装修问答"}};
        for (String[] kind : kinds) {
            assertTrue(kind[0] + " " + kind[1] + " in " + bound, bound.stream().anyMatch(b -> b.startsWith(kind[0] + ":") && b.contains(kind[1])));
        }
        Screens.close(history);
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
        made.add(id.get());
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
