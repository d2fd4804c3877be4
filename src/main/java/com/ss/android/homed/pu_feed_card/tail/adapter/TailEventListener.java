/*
 * Defines the callbacks that the tail card adapter passes through TailCardViewHolderFactory to its
 * view holders. The events fall into clicks, header shows, exposures, dismissals and one long
 * click, and each carries the card or item model involved. Some clicks also carry a TailLabel, a
 * selected child or a position.
 */
package com.ss.android.homed.pu_feed_card.tail.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.tail.contract.SoftAdCard;
import com.ss.android.homed.pu_feed_card.tail.contract.TailButtonInfo;
import com.ss.android.homed.pu_feed_card.tail.contract.TailCard;
import com.ss.android.homed.pu_feed_card.tail.contract.TailCoverItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailDetail;
import com.ss.android.homed.pu_feed_card.tail.contract.TailEmptyItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailGroupItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailImageInfo;
import com.ss.android.homed.pu_feed_card.tail.contract.TailLabel;
import com.ss.android.homed.pu_feed_card.tail.contract.TailMediaItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailPlaceholderItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailSelectableItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailTextItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailVideoItem;

/**
 * All callbacks are optional no-ops by default.
 */
public interface TailEventListener {

    default void onLogParams(ILogParams params) {
    }

    default void onCardClick(TailCard card) {

    }

    /**
     * Same as onCardClick, but also carries a TailLabel.
     */
    default void onCardClickWithItem(TailCard card, TailLabel label) {

    }

    default void onHeaderShow(TailButtonInfo contents) {

    }

    /**
     * Same as onHeaderShow, with an extra int position.
     */
    default void onHeaderShowAt(TailButtonInfo contents, int pos) {

    }

    default void onCoverClick(TailCoverItem contents) {

    }

    default void onTextClick(TailTextItem contents) {

    }

    default void onSelectableClick(TailSelectableItem contents) {

    }

    /**
     * Carries both the group and one of its children; a group's children come from
     * TailGroupItem.getChildren.
     */
    default void onGroupItemClick(TailGroupItem content, TailSelectableItem item) {

    }

    default void onEmptyClick(TailEmptyItem contents) {

    }

    /**
     * Despite the placeholder naming, these placeholder callbacks take a SoftAdCard, not a
     * TailPlaceholderItem.
     */
    default void onPlaceholderClick(SoftAdCard contents) {

    }

    default void onPlaceholderClickWithItem(SoftAdCard card, TailLabel label) {

    }

    default void onMediaClick(TailMediaItem contents) {

    }

    default void onVideoClick(TailVideoItem contents) {

    }


    /**
     * onFooterClick takes a TailPlaceholderItem, while onFooterTap takes a TailDetail.
     */
    default void onFooterClick(TailPlaceholderItem contents) {

    }

    default void onFooterTap(TailDetail item) {

    }

    default void onActionClick(TailImageInfo item) {

    }


    /**
     * Exposure callbacks, one for each of the card, placeholder, footer and action models.
     */
    default void onCardExpose(TailCard card) {

    }

    default void onPlaceholderExpose(SoftAdCard card) {

    }

    default void onFooterExpose(TailDetail item) {

    }

    default void onActionExpose(TailImageInfo item) {

    }

    /**
     * Dismissal callbacks for the card, placeholder and footer models; there is none for actions.
     */
    default void onCardDismiss(TailCard token) {

    }

    default void onPlaceholderDismiss(SoftAdCard card) {

    }

    default void onFooterDismiss(TailDetail item) {

    }

    default void onPlaceholderLongClick(SoftAdCard contents) {

    }
}
