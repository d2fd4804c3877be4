package com.ss.android.homed.pm_app_base.adservice.impl;

import com.ss.android.homed.qq.AdService;

/**
 * AdService 的空实现
 */
public class AdServiceImpl implements AdService {
}
