package com.ss.android.homed.pm_app_base.qq.depend;

import com.ss.android.homed.qq.QQListener;

/**
 * Host side of the QQ module: handed to QQService.initialize. QQListener declares no members, so
 * nothing is overridden here.
 */
public class QQCallbackImpl implements QQListener {
}
