package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.adapter

import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.ActivityClickCallback
import com.ss.android.homed.pm_usercenter.other.adapter.business.BannerActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.CardActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.FooterClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.GoodsActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.HeaderClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.ItemClickCallback
import com.ss.android.homed.pm_usercenter.other.adapter.business.QuoteActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.RefreshListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.LocalBusinessAdapterClick
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.OnCardClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness.OnSubItemClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.CommonAdapterListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnItemClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnTitleClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.filter.FilterClickListener
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener

/**
 * Combines all item callbacks needed by the adapters of the normal business page.
 */
interface NormalBusinessAdapter :
    ImageListAdapterListener,
    ItemClickCallback,
    ActivityClickCallback,
    CardActionListener,
    RefreshListener,
    GoodsActionListener,
    BannerActionListener,
    QuoteActionListener,
    HeaderClickListener,
    FooterClickListener,
    OnCardClickListener,
    OnSubItemClickListener,
    LocalBusinessAdapterClick,
    CommonAdapterListener,
    OnItemClickListener,
    OnTitleClickListener,
    CommentActionListener,
    FilterClickListener,
    FollowActionListener
