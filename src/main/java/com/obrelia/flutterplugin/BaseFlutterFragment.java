/*
 * Fragment variant of the Flutter host that always reports itself as showing, asks for a
 * screenshot when hidden, and renders through a texture. onCreate runs FlutterBootstrap.init() and
 * applies the refresh rate to the host activity before calling super.onCreate.
 */
package com.obrelia.flutterplugin;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.flutter.vessel.route.v2.DynamicFlutterFragment;
import com.bytedance.flutter.vessel.route.v2.DynamicFlutterViewBuilder;

import io.flutter.embedding.android.FlutterView;

public class BaseFlutterFragment extends DynamicFlutterFragment {
    @Override
    public boolean isShowing() {
        return true;
    }


    @Override
    public boolean showScreenShotWhenHide() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        FlutterBootstrap.init();
        FlutterHelper2.applyHighestRefreshRate(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public DynamicFlutterViewBuilder createFlutterViewBuilder() {
        return super.createFlutterViewBuilder().setRenderMode(FlutterView.RenderMode.texture);
    }

}
