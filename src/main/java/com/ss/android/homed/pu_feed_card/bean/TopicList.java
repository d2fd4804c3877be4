/*
 * A list of Topic objects that also carries a loadMore string, with all list behaviour inherited
 * from ArrayList. Equality needs the exact same class, the same topics in the same order by
 * Topic.equals, and an equal loadMore.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class TopicList extends ArrayList<Topic> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as "" rather than null. setLoadMore can still store null, which Objects.equals in
     * equals handles.
     */
    private String loadMore = "";

    public String getLoadMore() {
        return loadMore;
    }

    public void setLoadMore(String loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult chain = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65565);
        if (chain.isSupported) {
            return (boolean) chain.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // ArrayList.equals checks the size and each element in order with Topic.equals. The
        // inherited hashCode ignores loadMore, which keeps it consistent with this equals.
        if (!super.equals(o)) {
            return false;
        }
        TopicList topicList = (TopicList) o;
        return Objects.equals(getLoadMore(), topicList.getLoadMore());
    }
}
