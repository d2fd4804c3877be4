/*
 * Hosts a Flutter view inside a fragment. The route, params and dill path are stored as fragment
 * arguments by applyArguments and read back in onCreate. onCreateView has a subclass build the
 * view, registers plugins on it and runs it. Later lifecycle callbacks forward to that view, and
 * onActivityCreated attaches page and app lifecycle listeners to the view's plugin registry.
 * onDestroy reports to the launch monitor, pops the route and tears the view down through
 * onFragmentDestroy.
 */
package com.bytedance.flutter.vessel.route.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.flutter.vessel.monitor.IPageInfo;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.flutter.vessel.route.PageLifecycleManager;
import com.bytedance.flutter.vessel.route.viewbuilder.IDynamicFlutterView;
import com.bytedance.flutter.vessel.support.Fragment;
import com.bytedance.flutter.vessel.utils.AdsLandingPagePatch;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.PluginRegistry;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment承载FlutterView
 */
public abstract class BaseFlutterFragment extends Fragment implements IPageInfo {
  /**
   * Each method first passes its arguments and a fixed id to PatchProxy.proxy. When the result
   * reports isSupported, the method returns at once, or returns that result, without running its
   * own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Built in onActivityCreated from the view's unique route name and plugin registry.
   */
  protected PageLifecycleManager mPageLifecycleManager;
  /**
   * Assigned only in onCreateView. onStart, onResume, onPause, onStop and onActivityCreated use it
   * without a null check, so they depend on onCreateView having run first.
   */
  protected IDynamicFlutterView mDynamicFlutterView;
  protected String mRoute; // 当前的页面路由
  protected Object mParams; // 当前的路由参数
  protected String mDynamicDillPath; // 动态Dill的路径

  /**
   * Writes the values under the keys "route", "params" and "package_dill_path", the same keys
   * onCreate reads back.
   */
  public static void applyArguments(BaseFlutterFragment fragment, String route, Serializable params, String dillPath) {
    if (PatchProxy.proxy(new Object[]{fragment, route, params, dillPath}, null, changeQuickRedirect, true, 9991).isSupported) {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("route", route);
    bundle.putSerializable("params", params);
    bundle.putString("package_dill_path", dillPath);
    fragment.setArguments(bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9987).isSupported) {
      return;
    }

    super.onCreate(savedInstanceState);
    // Without arguments, mRoute, mParams and mDynamicDillPath stay null, and getPageId then
    // returns "".
    if (getArguments() != null) {
      mRoute = getArguments().getString("route");
      mParams = getArguments().getSerializable("params");
      // Missing or non-Map params become an empty HashMap, so the monitor and the ad patch below
      // always receive a Map.
      if (mParams == null || !(mParams instanceof Map)) {
        mParams = new HashMap();
      }
      mDynamicDillPath = getArguments().getString("package_dill_path");
      // The map the monitor returns replaces mParams, and it is what createFlutterView later hands
      // to the view builder.
      mParams = PageLaunchMonitor.notifyOnCreate((Map) mParams, mRoute, this);

      // 一些广告特化逻辑
      AdsLandingPagePatch.appendAdsLandingPagePatch(getActivity(), mRoute, mParams, false);
    }


  }

  @Override
  public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9988).isSupported) {
      return;
    }

    super.onStart();
    mDynamicFlutterView.onStart();
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9989).isSupported) {
      return;
    }

    super.onResume();
    mDynamicFlutterView.onPostResume();
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9992).isSupported) {
      return;
    }

    super.onPause();
    mDynamicFlutterView.onPause();
  }


  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9985).isSupported) {
      return;
    }

    super.onStop();
    mDynamicFlutterView.onStop();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9990).isSupported) {
      return;
    }

    super.onDestroy();

    // Null here means onCreateView never ran, so there is no route to report or pop.
    if (mDynamicFlutterView != null) {
      // Reports whether the route was pushed before it is popped, since popping may change that
      // state.
      PageLaunchMonitor.notifyOnDestroy(mRoute, mDynamicFlutterView.isRoutePushed());
      mDynamicFlutterView.popCurrentRoute();
      if (mDynamicFlutterView.getFlutterNativeView() != null) {
        mDynamicFlutterView.getFlutterNativeView().scheduleBackgroundFrame();
      }
    }

    // Runs after the route is popped, removing the app lifecycle listener and destroying the view.
    onFragmentDestroy();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9993).isSupported) {
      return;
    }

    super.onActivityCreated(savedInstanceState);

    mPageLifecycleManager = new PageLifecycleManager(mDynamicFlutterView.getUniqueRouteName(), mDynamicFlutterView.getPluginRegistry());

    AppLifecycleManager.addAppLifecycleListener(getActivity(), mDynamicFlutterView.getPluginRegistry());
  }

  public void onFragmentDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9994).isSupported) {
      return;
    }

    if (mDynamicFlutterView != null) {
      AppLifecycleManager.removeAppLifecycleListener(mDynamicFlutterView.getPluginRegistry());
      mDynamicFlutterView.destroy();
    }

  }

  /**
   * Called from onCreateView only after onRegisterPlugins, so plugins are registered before the
   * app runs.
   */
  public void onFlutterViewCreated() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9986).isSupported) {
      return;
    }

    mDynamicFlutterView.runApp(null);
  }


  public abstract IDynamicFlutterView createFlutterView();

  /**
   * Empty hook called in onCreateView with the new view's registry, before the app is run.
   */
  public void onRegisterPlugins(final PluginRegistry registry) {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9995);
    if (patchProxyResult.isSupported) {
      return (View) patchProxyResult.result;
    }

    PageLaunchMonitor.recordTimestamp(mRoute, "start_create_container");
    // The returned object must also be a View, because it is cast and returned below.
    mDynamicFlutterView = createFlutterView();
    onRegisterPlugins(mDynamicFlutterView.getPluginRegistry());
    onFlutterViewCreated();
    PageLaunchMonitor.recordTimestamp(mRoute, "end_create_container");
    return (View) mDynamicFlutterView;
  }

  @Override
  public String getPageId() {
    // A null route maps to "" so callers never receive null.
    return (mRoute != null) ? mRoute : "";
  }

  @Override
  public String getDillPluginName() {
    return "";
  }
}
