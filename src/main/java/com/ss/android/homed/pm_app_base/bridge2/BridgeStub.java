/*
 * Declares an empty class that implements MallCallback and adds no members of its own.
 */
package com.ss.android.homed.pm_app_base.bridge2;

import com.ss.android.homed.mall.MallCallback;

public class BridgeStub implements MallCallback {
}
