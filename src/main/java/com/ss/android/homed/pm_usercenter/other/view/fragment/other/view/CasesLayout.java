/*
 * Builds a vertical list of house case cards from an ArticleFeedList. setData stores the list, and
 * buildCards filters it by feed type into DesignCaseItem entries sized from the screen width.
 * setData then replaces its children with up to three HouseCaseCardLayout views, each given the
 * log params set earlier through setLogParams.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.designcase.model.DesignCaseItem;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import java.util.ArrayList;
import java.util.List;

public class CasesLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected FeedList feedList;
    /**
     * Feed types accepted by buildCards. Each constructor fills it with 1, 2, 3, 4 and 20 before
     * initView runs.
     */
    protected ArrayList<Integer> feedTypes = new ArrayList<>();

    private ArrayList<FollowItemData<Feed>> feedCards;
    private ILogParams logParams;
    /**
     * Width in pixels for each case item, fixed once in initView.
     */
    private int itemWidth;


    public CasesLayout(Context context) {
        super(context);
        feedTypes.add(1);
        feedTypes.add(2);
        feedTypes.add(3);
        feedTypes.add(4);
        feedTypes.add(20);
        initView(context);
    }

    public CasesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        feedTypes.add(1);
        feedTypes.add(2);
        feedTypes.add(3);
        feedTypes.add(4);
        feedTypes.add(20);
        initView(context);
    }

    public CasesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        feedTypes.add(1);
        feedTypes.add(2);
        feedTypes.add(3);
        feedTypes.add(4);
        feedTypes.add(20);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 63608).isSupported) {
            return;
        }

        int screenWidth = DimenUtils.getScreenWidth(context);
        int padding = (int) DimenUtils.dip2Px(context, 32f);
        // Screen width minus 32dp. For example, a 1080px screen at density 3 gives 1080 - 96 =
        // 984.
        itemWidth = screenWidth - padding;
        setOrientation(VERTICAL);
    }

    /**
     * Must be called before setData for the cards to receive the params, since each card is given
     * them when it is created.
     */
    public void setLogParams(ILogParams params) {
        this.logParams = params;
    }

    public void setData(ArticleFeedList articles) {
        if (PatchProxy.proxy(new Object[]{articles}, this, changeQuickRedirect, false, 63607).isSupported) {
            return;
        }
        // Null or empty input returns early, leaving feedList and any cards already shown
        // unchanged.
        if (articles == null || articles.size() == 0) {
            return;
        }

        this.feedList = articles;

        ArrayList<Integer> layouts = new ArrayList<>();
        buildCards(layouts);

        if (feedCards == null) return;

        // Cards from a previous setData are removed first, so repeated calls do not stack.
        removeAllViews();
        // at most three cases are shown
        for (int i = 0; i < 3 && i < feedCards.size(); i++) {
            HouseCaseCardLayout cardLayout = new HouseCaseCardLayout(getContext());
            cardLayout.setLogParams(logParams);
            cardLayout.bindFeed(feedCards.get(i));
            addView(cardLayout);
        }
    }

    private void buildCards(List<Integer> layouts) {
        if (PatchProxy.proxy(new Object[]{layouts}, this, changeQuickRedirect, false, 63609).isSupported) {
            return;
        }

        // With no feeds the cached cards are cleared to null, which setData treats as nothing to
        // show.
        if (feedList == null || feedList.size() <= 0) {
            feedCards = null;
            return;
        }

        ArrayList<FollowItemData<Feed>> feedCardList = new ArrayList<>();
        for (Feed feed : feedList) {
            // A feed passes only if its type is both in feedTypes and one of the five listed
            // values, so changing feedTypes in a subclass can only narrow the set. For types [1,
            // 7, 20, 3, 4], four items are built and setData shows the first three.
            if (feed != null && feedTypes.contains(feed.getFeedType()) && (feed.getFeedType() == 1
                    || feed.getFeedType() == 2
                    || feed.getFeedType() == 3
                    || feed.getFeedType() == 4
                    || feed.getFeedType() == 20)) {

                // The same itemWidth is passed twice, so every item gets equal width and height
                // values.
                DesignCaseItem itemData = new DesignCaseItem(feed, itemWidth, itemWidth, "");
                feedCardList.add(itemData);

                int layoutType = 1;
                // One entry is added to layouts per accepted feed, keeping it the same length as
                // the card list.
                layouts.add(layoutType);
            }
        }
        feedCards = feedCardList;
    }
}
