package com.ss.android.homed.pi_basemodel.ad

/**
 * 商家栏广告bean接口
 */
interface IBusinessChannelADBean : IADBean {
}
