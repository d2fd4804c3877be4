/*
 * Implements FeedDetail by passing every List operation on to mFeedList, so size, indexing,
 * iteration and search all reflect that one list, while brand, shop and tags are simply held. The
 * list is stored, not copied, so feeds added to mFeedList later show up through this object.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.FeedList

class FeedDetailList(override val brand: BrandInfo?,
                     override val shop: AuthorDetail?,
                     override val mFeedList: FeedList,
                     override val tags: ItemList2?) : FeedDetail {

    /**
     * An index outside 0 until size fails the same way get on mFeedList does.
     */
    override fun get(index: Int): Feed {
        return mFeedList[index]
    }

    override fun contains(element: Feed): Boolean {
        return element in mFeedList
    }

    override fun indexOf(element: Feed): Int {
        return mFeedList.indexOf(element)
    }

    override fun lastIndexOf(element: Feed): Int {
        return mFeedList.lastIndexOf(element)
    }

    override fun containsAll(elements: Collection<Feed>): Boolean {
        return mFeedList.containsAll(elements)
    }

    /**
     * Read from mFeedList on each access, never cached.
     */
    override val size: Int
        get() = mFeedList.size

    override fun isEmpty(): Boolean {
        return mFeedList.isEmpty()
    }

    override fun iterator(): Iterator<Feed> {
        return mFeedList.iterator()
    }

    override fun listIterator(): ListIterator<Feed> {
        return mFeedList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<Feed> {
        return mFeedList.listIterator(index)
    }

    /**
     * The result comes straight from mFeedList and follows that list's subList rules.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<Feed> {
        return mFeedList.subList(fromIndex, toIndex)
    }
}
