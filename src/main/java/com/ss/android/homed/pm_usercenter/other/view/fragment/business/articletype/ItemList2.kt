/*
 * A read-only list of ItemInfo entries, used as the tags of a FeedDetail.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype

interface ItemList2 : List<ItemInfo>
