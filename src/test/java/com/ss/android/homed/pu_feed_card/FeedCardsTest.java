/*
 * Tests of the feed cards on the favourites page. Each test first favours an article through the
 * article bar's API and waits for its callback. It then opens the "//myFavoriteList" route and
 * scrolls the page until the card's title shows. It then checks the card's writer and hidden score
 * bar, toggles the like, or taps the card to open the article. idleUntil idles the main looper
 * until a condition holds or ten seconds pass. scrollUntilText pairs that wait with scrolling
 * every RecyclerView on the page.
 */
package com.ss.android.homed.pu_feed_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.bytedance.router.SmartRouter;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.ArticleInteractionApi;
import com.ss.android.homed.pm_usercenter.Screens;
import com.ss.android.homed.pm_usercenter.favorite.article.ArticleFavoriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The feed cards as the app shows them: the favourites page (the "//myFavoriteList" route) lists
 * the articles the user favoured on the local backend as feed cards.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    @Test
    public void theFavouritesPageShowsTheFavouredArticleAsAFeedCard() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.launch(app, null);
        // The article bar's favour button, as on an article page.
        AtomicBoolean done = new AtomicBoolean();
        // The ids passed are the article "7002" and the flags "1" and "0"; the test only waits for
        // the callback and does not read the result.
        ArticleInteractionApi.sendFavour("7002", "1", "0", new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                // The flag is set in onStart, so the wait below ends as soon as the callback
                // reports the start.
                done.set(true);
            }
        });
        // idleUntil returns nothing, so the flag is asserted separately to fail here if the ten
        // seconds ran out.
        idleUntil(done::get);
        assertTrue(done.get());

        SmartRouter.buildRoute(main, "//myFavoriteList").open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleFavoriteActivity.class.getName(), intent.getComponent().getClassName());
        // The favourites activity is built from the routed intent with Robolectric's controller,
        // so it is created, started and resumed in one call.
        Activity page = Robolectric.buildActivity(ArticleFavoriteActivity.class, intent).setup().get();
        // The favourite pictures' strip comes first: the list is scrolled down to the card.
        View title = scrollUntilText(page.getWindow().getDecorView(), "老房翻新第三周：水电改造");
        assertNotNull(title);
        // with its writer, as the card reads the writer from the record
        assertNotNull(Screens.find(page.getWindow().getDecorView(), "老周装修日记"));
        // and no score bar (the record asks for no score): its stars sit in the bar and go with it
        View card = title;
        // The climb stops at the direct child of the RecyclerView, which is the card's root, so
        // the lookup below is limited to this one card.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        // The bar holds the stars, so it being not shown also means no stars are shown.
        assertFalse(card.findViewById(R.id.layout_lottie_score).isShown());
    }

    @Test
    public void theLikeOnTheFavouredArticlesCardDiggsItAndTheCardShowsTheLike() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.launch(app, null);
        AtomicBoolean done = new AtomicBoolean();
        ArticleInteractionApi.sendFavour("7002", "1", "0", new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                done.set(true);
            }
        });
        idleUntil(done::get);
        SmartRouter.buildRoute(main, "//myFavoriteList").open();
        // The controller is kept so the page can be paused, stopped and destroyed at the end.
        ActivityController<ArticleFavoriteActivity> page = Robolectric.buildActivity(ArticleFavoriteActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        View card = scrollUntilText(page.get().getWindow().getDecorView(), "老房翻新第三周：水电改造");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        View like = card.findViewById(R.id.ll_like);
        View icon = card.findViewById(R.id.iv_like);
        // whatever an earlier test left: the like turns it round, the digg request's answer redraws the card
        boolean liked = icon.isSelected();
        like.performClick();
        // The icon changes when the digg request's answer redraws the card, so the test idles
        // until it differs.
        idleUntil(() -> icon.isSelected() != liked);
        assertEquals(!liked, icon.isSelected());
        // A second click turns it back, leaving the like as the test found it.
        like.performClick();
        idleUntil(() -> icon.isSelected() == liked);
        assertEquals(liked, icon.isSelected());
        page.pause().stop().destroy();
    }

    @Test
    public void aTapOnTheFavouredArticlesCardOpensTheArticle() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.launch(app, null);
        // This test signs in before favouring, unlike the two above.
        Screens.signIn();
        AtomicBoolean done = new AtomicBoolean();
        ArticleInteractionApi.sendFavour("7001", "1", "0", new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                done.set(true);
            }
        });
        idleUntil(done::get);
        SmartRouter.buildRoute(main, "//myFavoriteList").open();
        Activity page = Screens.start(shadowOf(app).getNextStartedActivity());
        View card = scrollUntilText(page.getWindow().getDecorView(), "40平小户型的收纳思路");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // A null intent is mapped to null, so a tap that starts nothing fails this comparison
        // instead of throwing.
        assertEquals("https://p.example/article/7001", open == null ? null : open.getStringExtra("url"));
        Screens.close(page);
        // Sign-out runs only if the checks above pass.
        Screens.signOut();
    }

    /**
     * The deadline is ten seconds of wall time from the call; each pass runs the queued main
     * looper tasks and then checks again, so done is checked at least once.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A one-slot array lets the lambda hand the found view out; the result is null if the text
     * does not show within idleUntil's ten seconds.
     */
    static View scrollUntilText(View root, String text) {
        View[] found = new View[1];
        idleUntil(() -> {
            found[0] = Screens.find(root, text);
            // Only scrolls while the text is missing, so the list stops where the text was first
            // found.
            if (found[0] == null) {
                scroll(root);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Scrolls each RecyclerView in the tree by 100 pixels and does not look inside it, so lists
     * nested within it are not scrolled on their own.
     */
    private static void scroll(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, 100);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

}
