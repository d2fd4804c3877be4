/*
 * Maps a numeric tail-card view type to a new view holder for that card, so an adapter can turn
 * the type it reports for a position into a row view. The type constants are handed out once, at
 * class load, from a shared counter. createViewHolder then compares the requested type against
 * each constant in turn. The theme string is reduced to a single dark/not-dark flag, which every
 * holder except the soft-ad one receives along with the parent, width and event listener.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder.factory;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener;
import com.ss.android.homed.pu_feed_card.tail.viewholder.BaseTailCardViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardAuthorViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardContentScoreViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardDecorationViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardFreeViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardSearchViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardServiceViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardSoftAdViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardSpecialViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardStrategyViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardTopicViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardType14ViewHolder;
import com.ss.android.homed.pu_feed_card.tail.viewholder.TailCardWikiViewHolder;

public class TailCardViewHolderFactory {

    /**
     * Hotfix hook: when PatchProxy reports a patch as supported, the patched result is returned in
     * place of the method body below.
     */
    public static ChangeQuickRedirect redirect;

    // View types are numbered from 1 in declaration order.
    private static int typeCounter = 1;
    /**
     * Worked values: topicType is 1, specialType 2, strategyType 3, and so on up to softAdType at
     * 12. Inserting or reordering a line here renumbers every constant after it.
     */
    public static final int topicType = typeCounter++;
    public static final int specialType = typeCounter++;
    public static final int strategyType = typeCounter++;
    public static final int searchType = typeCounter++;
    public static final int serviceType = typeCounter++;
    public static final int freeType = typeCounter++;
    public static final int authorType = typeCounter++;
    public static final int decorationType = typeCounter++;
    public static final int wikiType = typeCounter++;
    /**
     * Holds 10; the value comes from its position in this list, not from its name.
     */
    public static final int type14 = typeCounter++;
    public static final int contentScoreType = typeCounter++;
    public static final int softAdType = typeCounter++;

    public static BaseTailCardViewHolder createViewHolder(String theme, int type, ViewGroup viewGroup, int width, TailEventListener tailEventListener) {

        // If a hotfix patch claims this call, its holder is returned and none of the type checks
        // below run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{theme, type, viewGroup, width, tailEventListener}, null, redirect, true, 68624);
        if (proxyResult.isSupported) {
            return (BaseTailCardViewHolder) proxyResult.result;
        }

        // TextUtils.equals accepts null, so a null or any other theme gives false; only the exact
        // string "dark" turns the dark style on.
        boolean style = TextUtils.equals(theme, "dark");
        if (topicType == type) {
            return new TailCardTopicViewHolder(viewGroup, style, width, tailEventListener);
        } else if (specialType == type) {
            return new TailCardSpecialViewHolder(viewGroup, style, width, tailEventListener);
        } else if (strategyType == type) {
            return new TailCardStrategyViewHolder(viewGroup, style, width, tailEventListener);
        } else if (searchType == type) {
            return new TailCardSearchViewHolder(viewGroup, style, width, tailEventListener);
        } else if (serviceType == type) {
            return new TailCardServiceViewHolder(viewGroup, style, width, tailEventListener);
        } else if (freeType == type) {
            return new TailCardFreeViewHolder(viewGroup, style, width, tailEventListener);
        } else if (decorationType == type) {
            return new TailCardDecorationViewHolder(viewGroup, style, width, tailEventListener);
        } else if (wikiType == type) {
            return new TailCardWikiViewHolder(viewGroup, style, width, tailEventListener);
        } else if (authorType == type) {
            return new TailCardAuthorViewHolder(viewGroup, style, width, tailEventListener);
        } else if (type14 == type) {
            return new TailCardType14ViewHolder(viewGroup, style, width, tailEventListener);
        } else if (contentScoreType == type) {
            return new TailCardContentScoreViewHolder(viewGroup, style, width, tailEventListener);
        } else if (softAdType == type) {
            // Unlike the other holders, the soft-ad holder takes no style flag, so the theme has
            // no effect on it.
            return new TailCardSoftAdViewHolder(viewGroup, width, tailEventListener);
        } else {
            // Any type outside 1 to 12 falls through to here and yields no holder.
            return null;
        }

    }
}
