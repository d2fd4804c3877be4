package com.bytedance.flutter.vessel.support;

/** The fragment base the vessel's Flutter fragments extend, so they build on AndroidX's Fragment. */
public class Fragment extends androidx.fragment.app.Fragment {
}
