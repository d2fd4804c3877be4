package com.ss.android.homed.pm_app_base.abservice.impl;

import com.ss.android.homed.player.AbService;

/**
 * AbService 的空实现
 */
public class AbServiceImpl implements AbService {
}
