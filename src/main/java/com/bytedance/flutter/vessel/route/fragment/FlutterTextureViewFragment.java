/*
 * Builds a texture-view-backed Flutter view from the route, params and dill path the base fragment
 * read in onCreate, and keeps it in a typed field for getFlutterTextureView.
 */
package com.bytedance.flutter.vessel.route.fragment;

import com.bytedance.flutter.vessel.route.viewbuilder.DynamicFlutterTextureView;
import com.bytedance.flutter.vessel.route.viewbuilder.FlutterViewBuilder;
import com.bytedance.flutter.vessel.route.viewbuilder.IDynamicFlutterView;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FlutterTextureViewFragment extends BaseFlutterFragment {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null until onCreateView calls createFlutterView, and it stays null when a patched result is
   * returned instead.
   */
  protected DynamicFlutterTextureView mFlutterTextureView;

  public DynamicFlutterTextureView getFlutterTextureView() {
    return mFlutterTextureView;
  }

  @Override
  public IDynamicFlutterView createFlutterView() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9997);
    if (patchProxyResult.isSupported) {
      return (IDynamicFlutterView) patchProxyResult.result;
    }

    // setRunImmediately(false) leaves starting the app to the base class, which calls runApp(null)
    // in onFlutterViewCreated after plugins are registered.
    mFlutterTextureView = new FlutterViewBuilder(getActivity())
            .setRoute(mRoute)
            .setParams(mParams)
            .setDynamicDillPath(mDynamicDillPath)
            .setRunImmediately(false)
            .buildTextureView();
    return mFlutterTextureView;
  }
}
