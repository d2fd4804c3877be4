/*
 * Implements the push library's interface a and adds no members of its own.
 */
package com.ss.android.homed.pm_push.handler

import com.bytedance.push.interfaze.a

class EmptyPushCallback : a
