/*
 * Feed list model that adds one set of filter items to the inherited FeedList. Equality is widened
 * to match: two lists are equal only when the parent comparison passes and their filter items also
 * match.
 */
package com.ss.android.homed.pm_usercenter.author.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.FeedList;

import java.util.Objects;

public class ArticleFeedList extends FeedList {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setFilterItems is called; equals counts two null values as equal.
     */
    private FilterItems mFilterItems;

    public FilterItems getFilterItems() {
        return mFilterItems;
    }

    public void setFilterItems(FilterItems filterItems) {
        mFilterItems = filterItems;
    }

    @Override
    public boolean equals(Object object) {
        // When the hotfix redirect reports the call as supported, its boxed result is returned and
        // none of the comparison below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 51249);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;

        if (this == object) {
            return true;
        }
        // 如果不是同一类，返回 false
        if (!(object instanceof ArticleFeedList)) {
            return false;
        }
        // 调用父类的equals方法
        if (!super.equals(object)) {
            return false;
        }
        ArticleFeedList feedList = (ArticleFeedList) object;
        // 字段比对
        return Objects.equals(mFilterItems, feedList.mFilterItems);
    }
}
