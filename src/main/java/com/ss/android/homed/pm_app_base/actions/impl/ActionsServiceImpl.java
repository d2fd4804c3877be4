package com.ss.android.homed.pm_app_base.actions.impl;

/**
 * ActionsService 的空实现
 */
public class ActionsServiceImpl implements com.ss.android.homed.pi_actions.ActionsService {
}
