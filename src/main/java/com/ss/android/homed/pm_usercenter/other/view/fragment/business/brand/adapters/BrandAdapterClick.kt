/*
 * Combines ten listener interfaces into a single type, so one object can be handed to each
 * brand-page adapter that takes a listener, whatever kind of click or action that adapter reports.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.adapters

import com.ss.android.homed.pm_usercenter.other.adapter.business.GoodsClickCallback
import com.ss.android.homed.pm_usercenter.other.adapter.business.HeaderClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.SectionClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.TagClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnCardClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnItemClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnTitleClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.filter.FilterClickListener
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener

/**
 * Adds no members of its own; an implementing class must supply every abstract method of all ten
 * parent interfaces.
 */
interface BrandAdapterClick : GoodsClickCallback,
    TagClickListener,
    SectionClickListener,
    HeaderClickListener,
    OnCardClickListener,
    OnItemClickListener,
    OnTitleClickListener,
    CommentActionListener,
    FilterClickListener,
    FollowActionListener
