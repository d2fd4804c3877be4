/*
 * Callback contract through which feed cards report their data and user actions to a host. Most
 * methods have empty or false defaults, so a host overrides only what it needs, while eight
 * methods (card actions and updates, card data, followable cards, tagged cards, cover items and
 * URL clicks) must be implemented. Many calls pass an ActionCallback, a no-argument hook,
 * alongside the data. FeedCardDelegateListener extends the contract with image-source and
 * interactive-card actions. WordListAdapter4Feed in this package reports link clicks through
 * onUrlClick.
 */
package com.ss.android.homed.pu_feed_card.feed.adapter;

import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CollectionCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedAdProvider;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedArticleTypesInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCoverInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDetailInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedImageInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedImageListInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedItemInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedMediaInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.ImageSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;

public interface FeedCardActionListener {
    default void onFeedCardData(FeedCardData<?> data) {
    }

    /**
     * Takes a raw FeedCardData, so any element type is accepted here, unlike the wildcard-typed
     * defaults.
     */
    void onFeedCardAction(FeedCardData data, ActionCallback actionCallback);

    void onFeedCardUpdate(FeedCardData data, ActionCallback actionCallback);

    default void onFeedCardCallback(FeedCardData<?> data, ActionCallback actionCallback) {
    }

    default void onFeedCardDataAt(FeedCardData<Feed> data, int index) {
    }

    void onCardData(CardData data);

    void onFollowableCard(FollowableCard card, ActionCallback actionCallback);

    void onFollowableCardUpdate(FollowableCard data, ActionCallback actionCallback);

    void onTaggedCard(TaggedCard taggedCard, ActionCallback actionCallback);

    void onCoverItem(CoverItem data, ActionCallback actionCallback);

    /**
     * WordListAdapter4Feed calls this with a null callback, so implementations must handle a null
     * callback.
     */
    void onUrlClick(String url, ActionCallback callback);

    default void onMediaInfo(FeedMediaInfo data) {
    }

    default void onCoverInfo(FeedCoverInfo data) {
    }

    default void onItemInfo(FeedItemInfo<?> data, IADLogParams iADLogParams) {
    }

    default void onArticleTypes(FeedArticleTypesInfo<Feed> provider, FeedArticleTypesInfo.ArticleType type, int id, int index) {
    }

    default void onDetailInfo(FeedDetailInfo<?> data) {
    }

    default void onImageInfo(FeedImageInfo<Feed> data) {
    }

    default void onImageListInfo(FeedImageListInfo<Feed> data) {
    }

    default void onMessage(String msg) {
    }

    default void onAdProvider(FeedAdProvider<Feed> provider) {
    }

    default void onFeedEvent(String feedId, FeedEventTag feedEventTag, ILogParams logParams) {
    }

    default void onCollectionCard(String userId, String cardId, String tabId, String itemId, String group, CollectionCard<Feed> card) {
    }

    /** The ad of this provider was shown. */
    default void onAdShow(FeedAdProvider<Feed> provider) {
    }

    /** Whether the host handles this ad itself; by default it does not. */
    default boolean shouldInterceptAd(FeedAdProvider<Feed> provider) {
        return false;
    }

    default void onAdProviderUpdate(FeedAdProvider<Feed> provider) {
    }

    default void onInteractiveCard(InteractiveCard card, ActionCallback actionCallback) {
    }

    default void onDecorationStageClick(String itemId, ActionCallback actionCallback, ILogParams logParams) {
    }

    /**
     * Hook with no arguments and no result; the listener decides whether and when to run it.
     */
    interface ActionCallback {
        void run();
    }

    /**
     * Implementers must provide these two methods in addition to every abstract method of the base
     * contract.
     */
    interface FeedCardDelegateListener extends FeedCardActionListener {
        void onImageSource(ImageSource data);

        void onInteractiveCardAction(InteractiveCard card, ActionCallback actionCallback);
    }

    /**
     * Marker type with no members, used only to tag the event passed to onFeedEvent.
     */
    interface FeedEventTag {
    }

    /**
     * Separate from shouldInterceptAd and takes the same provider type; it also returns false
     * unless overridden.
     */
    default boolean shouldInterceptAdProvider(FeedAdProvider<Feed> data) {
        return false;
    }
}
