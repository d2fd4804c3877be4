package com.ss.android.homed.pi_basemodel.info.listener

import com.ss.android.homed.pi_basemodel.info.SpanHelper

/**
 * The span click listener, also reachable from this package.
 */
typealias SpanClickListener = SpanHelper.SpanClickListener
