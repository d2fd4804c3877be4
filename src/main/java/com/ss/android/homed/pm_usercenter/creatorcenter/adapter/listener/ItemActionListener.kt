/*
 * Declares the event callbacks for five kinds of item: ImageItem blocks, ProductItem items,
 * VideoItem tags, TopicItem groups and ArticleItem cards. Each event passes the item, which may be
 * null, together with its index. Events on a part of an item also pass that part, which is
 * nullable too, and its own index. onGroupNestedClicked goes one level deeper than the others.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.adapter.listener

import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ArticleItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ImageItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ProductItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.VideoItem

interface ItemActionListener {
    fun onBlockShown(item: ImageItem?, index: Int)
    fun onBlockHidden(item: ImageItem?, index: Int)
    fun onBlockRemoved(item: ImageItem?, index: Int)
    fun onItemShown(item: ProductItem?, index: Int)
    /**
     * Besides the item and its index, this passes a begin and end pair, and this interface does
     * not fix whether end is inclusive.
     */
    fun onItemRangeShown(item: ProductItem?, index: Int, begin: Int, end: Int)
    fun onItemChildShown(item: ProductItem?, index: Int, child: ProductItem.Sku?, childIndex: Int)
    fun onItemChildClicked(item: ProductItem?, index: Int, child: ProductItem.Link?, childIndex: Int)
    fun onItemChildChanged(item: ProductItem?, index: Int, child: ProductItem.Pair?, childIndex: Int)
    fun onItemChildHidden(item: ProductItem?, index: Int, child: ProductItem.Link?, childIndex: Int)
    fun onTagShown(item: VideoItem?, index: Int)
    fun onTagClicked(item: VideoItem?, index: Int, child: VideoItem.Detail?, childIndex: Int)
    fun onTagChildClicked(item: VideoItem?, index: Int, child: VideoItem.Chapter?, childIndex: Int)
    fun onTagChildHidden(item: VideoItem?, index: Int, child: VideoItem.Chapter?, childIndex: Int)
    fun onGroupShown(item: TopicItem?, index: Int)
    fun onGroupChildClicked(item: TopicItem?, index: Int, child: TopicItem.RankGroup?, childIndex: Int)
    /**
     * This is the only event with two nested levels: child is a RankGroup and nested is a
     * RankGroup.GroupEntry, so indices are given for the item, the child and the nested entry.
     */
    fun onGroupNestedClicked(item: TopicItem?, index: Int, child: TopicItem.RankGroup?, childIndex: Int, nested: TopicItem.RankGroup.GroupEntry?, nestedIndex: Int)
    fun onCardShown(item: ArticleItem?, index: Int)
    fun onCardChildClicked(item: ArticleItem?, index: Int, child: ArticleItem.Section?, childIndex: Int)
}
