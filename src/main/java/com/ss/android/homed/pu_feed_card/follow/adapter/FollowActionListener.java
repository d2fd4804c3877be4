/*
 * Defines the callbacks through which list items report user actions to their host: item and
 * follow actions, topic, tag, link, comment, share, digg, favor and collect clicks, and log
 * parameters. Every method has a default body, so a host overrides only the events it needs; all
 * defaults are empty except onMoreClick, which forwards to onTabUnselected2. Outcomes that arrive
 * later go back through the nested Callback2, which carries an extra string, an optional flag and
 * a page origin.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

/**
 * @description 用于点击事件回调
 */
public interface FollowActionListener {

    default void onItemAction(int action, FollowItemData data) {
    }

    default void onFollowResult(int action, boolean followed, String followStatus, Callback2 callback2, int pageOrigin) {
    }

    default void onItemActionWithCallback(int action, FollowItemData data, Callback2 callback2) {
    }

    default void onTopicUnfollowClick(FollowItemData data) {
    }

    default void onTopicUnfollowClickWithCallback(FollowItemData data, Callback2 callback2) {
    }

    default void onTopicTextClick(FollowItemData data, String tag) {
    }

    default void onTagClick(String tag) {
    }

    default void onTagClickWithCallback(String from, Callback2 callback2) {
    }

    default void onLinkClick(String from, String to, int index) {
    }

    default void onCommentClick(String to, String id, FollowItemData data) {
    }

    /**
     * Overloads the three-argument onCommentClick; Java picks by argument types, so a call with
     * data and a callback reaches only this one.
     */
    default void onCommentClick(FollowItemData data, Callback2 callback2) {
    }

    default void reportLogParams(ILogParams params) {
    }

    default void onTabUnselected2(FollowItemData data) {
    }

    default void onTopicFollowClickWithCallback(FollowItemData data, Callback2 callback2) {
    }

    default void onTopicUnfollowClickWithCallback2(FollowItemData data, Callback2 callback2) {
    }

    default void onTopicShareClick(FollowItemData data, Callback2 callback2) {
    }


    default void onSectionClick(FollowItemData data) {

    }

    /** The holders' own click entries; each does nothing unless the host overrides it. */
    default void onCardClick(FollowItemData data, Callback2 callback2) {
    }

    default void onAuthorClick(FollowItemData data, Callback2 callback2) {
    }

    default void onBadgeClick(FollowItemData data) {
    }

    /** The person cards' more icon (a name the interface lacked): the list's item menu, as the gallery card's more button calls it. */
    default void onMoreClick(FollowItemData data) {
        // A host that overrides only onTabUnselected2 therefore also receives more clicks;
        // overriding onMoreClick cuts that link.
        onTabUnselected2(data);
    }

    default void onShareClick(FollowItemData data) {
    }

    default void onCircleClick(FollowItemData data) {
    }

    default void onTopicClick(FollowItemData data) {
    }

    default void onTopicClickWithCallback(FollowItemData data, Callback2 callback2) {
    }

    default void onJoinClick(int position, FollowItemData data) {
    }

    default void onDiggClick(FollowItemData data, Callback2 callback2) {
    }

    default void onFavorClick(FollowItemData data, Callback2 callback2) {
    }

    default void onCollectClickWithCallback(FollowItemData data, Callback2 callback2) {
    }

    default void follow(FollowItemData data, Callback2 callback2) {
    }

    default void unfollow(FollowItemData data, Callback2 callback2) {
    }

    default void share(FollowItemData data, Callback2 callback2) {
    }

    default void comment(FollowItemData data, Callback2 callback2) {
    }

    /**
     * All three methods are abstract, so any implementation must supply success, flagged success
     * and failure handling; each also receives a page origin value.
     */
    public interface Callback2 {

        public void onSuccess(String extra, int pageOrigin);

        public void onSuccessWithFlag(String extra, boolean flag, int pageOrigin);

        public void onFailure(String extra, boolean flag, int pageOrigin);
    }
}
