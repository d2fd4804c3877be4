/*
 * Gathers fifteen listener and callback interfaces into one type, so a single implementing object
 * can be passed wherever any of them is expected. It declares no members of its own, and
 * everything an implementer provides comes from the listed supertypes.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.view

import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.ActivityClickCallback
import com.ss.android.homed.pm_usercenter.other.adapter.business.GoodsActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.business.GoodsClickCallback
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnCardClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnItemClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.OnTitleClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.comment.CommentActionListener
import com.ss.android.homed.pm_usercenter.other.adapter.common.filter.FilterClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.designer.MapInfoCallback
import com.ss.android.homed.pm_usercenter.other.adapter.designer.ServiceCallback
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerAClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerBClickListener
import com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner.LocalDesignerBinder
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener

/**
 * A concrete implementer has to supply every abstract member declared across all fifteen
 * supertypes. Members with the same name and signature in different supertypes share one
 * implementation.
 */
interface HomepageView : ImageListAdapterListener, GoodsClickCallback, ActivityClickCallback, GoodsActionListener, OnCardClickListener, OnItemClickListener,
    OnTitleClickListener, CommentActionListener, FilterClickListener, ServiceCallback, MapInfoCallback, LocalDesignerAClickListener, LocalDesignerBClickListener,
    LocalDesignerBinder, FollowActionListener
