// Stand-in for the PIA SDK's feature names (outside code): the switches FeatureSwitch answers for.
package com.bytedance.pia.setting;

public enum Feature {
    Main,
    Loading,
    Metrics,
    NSR,
    Prefetch,
    SmartPolyfills,
    SnapShot
}
