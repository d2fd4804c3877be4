package com.ss.android.homed.pm_im.bean.message.activitycard

import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo

/**
 * @Description 活动卡片列表
 */
interface ActivityCardList : List<ActivityCardInfo>
