package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.recyclerview.widget.DiffUtil;

import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelAwardList;
import com.evsaria.android.uikit.recyclerview.DiffHelper;
import com.evsaria.android.uikit.recyclerview.DiffHelper.RecyclerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds the award list of one reward tab and the rows the reward view holders draw from it.
 * buildDataResult works out the new rows and their diff; the rows are swapped in when the
 * result is taken on the main thread, so the adapter never sees a half-built list.
 */
public class RewardDataHelper {

    /** Award status the server gives to an award that has been used and can be looked at again. */
    private static final int STATUS_USED_VIEWABLE = 5;

    private final Context context;

    private LevelAwardList levelAwardList;

    private List<RewardItem> items = Collections.emptyList();

    public RewardDataHelper(Context context) {
        this.context = context;
    }

    /** One award row, as the unused, used and overdue cards show it. */
    public static class RewardItem {
        public String rewardId;
        public long groupId;
        public long taskId;
        public int status;
        public boolean isDirectUse;
        public boolean highlight;
        public String iconUrl;
        public String prizeName;
        public String prizeDesc;
        public String buttonText;
        public int buttonTextColor;
        public String title;
        public String price;
        public int priceTextColor;
        public float priceTextSize;
        public boolean showSecondary;
        public String subtitle;
        public String secondaryPrice;
        public String schemeUrl;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RewardItem)) {
                return false;
            }
            RewardItem that = (RewardItem) o;
            return groupId == that.groupId && taskId == that.taskId && status == that.status
                    && isDirectUse == that.isDirectUse && highlight == that.highlight
                    && buttonTextColor == that.buttonTextColor && priceTextColor == that.priceTextColor
                    && Float.compare(that.priceTextSize, priceTextSize) == 0 && showSecondary == that.showSecondary
                    && Objects.equals(rewardId, that.rewardId) && Objects.equals(iconUrl, that.iconUrl)
                    && Objects.equals(prizeName, that.prizeName) && Objects.equals(prizeDesc, that.prizeDesc)
                    && Objects.equals(buttonText, that.buttonText) && Objects.equals(title, that.title)
                    && Objects.equals(price, that.price) && Objects.equals(subtitle, that.subtitle)
                    && Objects.equals(secondaryPrice, that.secondaryPrice) && Objects.equals(schemeUrl, that.schemeUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(rewardId, groupId, taskId, status);
        }
    }

    /** Replaces the award list with data (null clears it) and returns the change for the adapter. */
    public DataResult<RecyclerItem> buildDataResult(LevelAwardList data) {
        final LevelAwardList newList = data;
        final List<RewardItem> oldItems = items;
        final List<RewardItem> newItems = new ArrayList<>();
        if (data != null) {
            for (LevelAwardList.LevelAward award : data) {
                if (award != null) {
                    newItems.add(toItem(award));
                }
            }
        }
        final DiffHelper.DiffResult diff = DiffHelper.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPos, int newPos) {
                return oldItems.get(oldPos).taskId == newItems.get(newPos).taskId;
            }

            @Override
            public boolean areContentsTheSame(int oldPos, int newPos) {
                return oldItems.get(oldPos).equals(newItems.get(newPos));
            }
        });
        return new DataResult<RecyclerItem>() {
            @Override
            public RecyclerItem getResult() {
                if (items != oldItems) {
                    // A newer list was applied in between; this diff no longer fits it.
                    return null;
                }
                levelAwardList = newList;
                items = newItems;
                return diff;
            }
        };
    }

    private RewardItem toItem(LevelAwardList.LevelAward award) {
        RewardItem item = new RewardItem();
        // As the cards' taps read them: an award with a link opens it (rewardId), one without is
        // used by its author award id (taskId) and award id (groupId).
        item.rewardId = award.getSchemeUrl();
        item.groupId = award.getAwardId();
        item.taskId = award.getAuthorAwardId();
        item.status = award.getStatus();
        item.isDirectUse = !TextUtils.isEmpty(award.getSchemeUrl());
        item.highlight = award.isExpiredSoon();
        item.iconUrl = award.getCardImg();
        item.prizeName = award.getContent();
        item.prizeDesc = award.getDisplayDate();
        item.buttonText = award.getDispalyWord();
        boolean active = award.getStatus() == STATUS_USED_VIEWABLE;
        item.buttonTextColor = active ? Color.parseColor("#FFFF6155") : Color.parseColor("#FF999999");
        item.title = award.getContent();
        item.price = award.getDispalyWord();
        item.priceTextColor = active ? Color.parseColor("#FF333333") : Color.parseColor("#FF999999");
        item.priceTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        item.subtitle = award.getDisplayDate();
        item.showSecondary = false;
        item.schemeUrl = award.getSchemeUrl();
        return item;
    }

    public RewardItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public int getItemCount() {
        return items.size();
    }

    public LevelAwardList getLevelAwardList() {
        return levelAwardList;
    }
}
