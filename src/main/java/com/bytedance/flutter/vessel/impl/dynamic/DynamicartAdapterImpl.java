/*
 * Supplies the dynamic library with the Application given at construction, and with the update
 * version code, which is read from VesselEnvironment on every call.
 */
package com.bytedance.flutter.vessel.impl.dynamic;

import android.app.Application;

import com.bytedance.flutter.dynamicart.DynamicartAdapter;
import com.bytedance.flutter.vessel.VesselEnvironment;

public class DynamicartAdapterImpl extends DynamicartAdapter {
  private Application mApplication;

  /**
   * Package-private, so only classes in this package can create it.
   */
  DynamicartAdapterImpl(Application application) {
    mApplication = application;
  }

  @Override
  public Application getApplication() {
    return mApplication;
  }

  @Override
  public int getUpdateVersionCode() {
    return VesselEnvironment.getUpdateVersionCode();
  }
}
